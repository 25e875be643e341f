// Stand-in for the meeting SDK's ConfMgr (SDK internals, not served): holds the conference in
// progress (joined through us.zoom.sdk.MeetingService) and takes conference commands; it keeps the
// meeting number, name and password joined, the leave reason and whether the meeting was ended.
package com.zipow.videobox.confapp;

import android.util.Log;

public class ConfMgr {

    public static final int CMD_ALLOW_ATTENDEE_CHAT = 116;
    public static final int CMD_DISALLOW_ATTENDEE_CHAT = 117;
    private static final String TAG = "ConfMgr";
    private static final ConfMgr INSTANCE = new ConfMgr();

    private CmmConfContext confContext;
    private CmmConfStatus confStatus;
    private boolean allowAttendeeChat = true;
    private String meetingNo, displayName, password, leaveReason;
    private boolean ended;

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
        leaveReason = reason;
    }

    /** Starts the conference of meetingNo, replacing any conference in progress. */
    public void joinConf(String meetingNo, String displayName, String password) {
        Log.i(TAG, "join meeting " + meetingNo + " as " + displayName);
        confContext = new CmmConfContext(false, false);
        confStatus = new CmmConfStatus();
        allowAttendeeChat = true;
        this.meetingNo = meetingNo;
        this.displayName = displayName;
        this.password = password;
        leaveReason = null;
    }

    /** Leaves the conference in progress, or ends it for everyone. */
    public void leaveConf(boolean end) {
        confContext = null;
        confStatus = null;
        meetingNo = null;
        ended = end;
    }

    /** The meeting number, name and password of the conference in progress (null when none). */
    public String getMeetingNo() {
        return meetingNo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPassword() {
        return password;
    }

    /** The reason given for the last leave, and whether that conference was ended for everyone. */
    public String getLeaveReason() {
        return leaveReason;
    }

    public boolean isEnded() {
        return ended;
    }
}
