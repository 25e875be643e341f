// Stand-in for the meeting SDK's ConfLeaveHelper (SDK internals, not served): leaving or ending
// the conference in progress.
package com.zipow.videobox.conf.helper;

import com.zipow.videobox.ConfActivity;
import com.zipow.videobox.confapp.ConfMgr;

public class ConfLeaveHelper {

    /** Ends the meeting for everyone. */
    public static void endMeeting() {
        ConfMgr.getInstance().leaveConf(true);
    }

    /** Leaves the meeting and closes its screen. */
    public static void leaveMeeting(ConfActivity confActivity) {
        ConfMgr.getInstance().leaveConf(false);
        confActivity.finish();
    }
}
