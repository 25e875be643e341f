// Stand-in for the meeting SDK's ConfActivity (SDK internals, not served): the meeting screen that
// hosts the in-meeting dialogs.
package com.zipow.videobox;

import com.zipow.videobox.confapp.ConfMgr;
import com.zipow.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.app.ZMActivity;

public class ConfActivity extends ZMActivity {

    /** Takes the invitation in this screen: its meeting becomes the conference in progress, under the same name. */
    public void onClickAccept(PTAppProtos.InvitationItem invitation) {
        ConfMgr confMgr = ConfMgr.getInstance();
        confMgr.joinConf(String.valueOf(invitation.getMeetingNumber()), confMgr.getDisplayName(), null);
    }
}
