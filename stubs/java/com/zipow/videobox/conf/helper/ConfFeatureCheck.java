// Stand-in for the meeting SDK's ConfFeatureCheck (SDK internals, not served): what the current
// conference allows.
package com.zipow.videobox.conf.helper;

import com.zipow.videobox.confapp.ConfMgr;

public class ConfFeatureCheck {

    /** An invitation can be taken in the meeting screen only when no conference is in progress. */
    public static boolean canAcceptInCurrentMeeting() {
        return ConfMgr.getInstance().getConfContext() == null;
    }
}
