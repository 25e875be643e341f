// Stand-in for the meeting SDK's ConfMgr (SDK internals, not served): holds the conference in
// progress (joined through us.zoom.sdk.MeetingService) and takes conference commands.
package com.belrozo.videobox.confapp;

import android.util.Log;

public class ConfMgr {

    public static final int CMD_ALLOW_ATTENDEE_CHAT = 116;
    public static final int CMD_DISALLOW_ATTENDEE_CHAT = 117;
    private static final String TAG = "ConfMgr";
    private static final ConfMgr INSTANCE = new ConfMgr();

    private CmmConfContext confContext;
    private CmmConfStatus confStatus;
    private boolean allowAttendeeChat = true;

    public static ConfMgr getInstance() {
        return INSTANCE;
    }

    /** Null when no conference is in progress. */
    public CmmConfContext getConfContext() {
        return confContext;
    }

    /** Null when no conference is in progress. */
    public CmmConfStatus getConfStatusObj() {
        return confStatus;
    }

    public boolean isAllowAttendeeChat() {
        return allowAttendeeChat;
    }

    public void handleConfCmd(int cmd) {
        if (cmd == CMD_ALLOW_ATTENDEE_CHAT) {
            allowAttendeeChat = true;
        } else if (cmd == CMD_DISALLOW_ATTENDEE_CHAT) {
            allowAttendeeChat = false;
        }
    }

    /** Reports why the user is leaving; the SDK sends it with the leave. */
    public void notifyConfLeaveReason(String reason, boolean notify) {
        Log.i(TAG, "leave reason " + reason + (notify ? " (notify)" : ""));
    }

    /** Starts the conference of meetingNo, replacing any conference in progress. */
    public void joinConf(String meetingNo, String displayName) {
        Log.i(TAG, "join meeting " + meetingNo + " as " + displayName);
        confContext = new CmmConfContext(false, false);
        confStatus = new CmmConfStatus();
        allowAttendeeChat = true;
    }

    /** Ends the conference in progress. */
    public void leaveConf() {
        confContext = null;
        confStatus = null;
    }
}
