// Stand-in for the meeting SDK's IntegrationActivity (SDK internals, not served): answers
// invitations; an accepted one is joined, under the same name, once the current screen has gone (posted
// to the main looper); the last declined one is kept.
package com.zipow.videobox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zipow.videobox.confapp.ConfMgr;
import com.zipow.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.app.ZMActivity;

public class IntegrationActivity extends ZMActivity {

    private static final String TAG = "IntegrationActivity";
    private static PTAppProtos.InvitationItem declined;

    public static void acceptInvitation(Context context, final PTAppProtos.InvitationItem invitation) {
        Log.i(TAG, "accept invitation to " + invitation.getMeetingNumber() + " from " + invitation.getFromUserScreenName());
        final String name = ConfMgr.getInstance().getDisplayName();
        new Handler(Looper.getMainLooper()).post(() ->
                ConfMgr.getInstance().joinConf(String.valueOf(invitation.getMeetingNumber()), name, null));
    }

    /** The decline would go to the inviter through Zoom's servers; here it is kept. */
    public static void declineInvitation(Context context, PTAppProtos.InvitationItem invitation) {
        Log.i(TAG, "decline invitation to " + invitation.getMeetingNumber() + " from " + invitation.getFromUserScreenName());
        declined = invitation;
    }

    /** The invitation declined last, or null. */
    public static PTAppProtos.InvitationItem getDeclined() {
        return declined;
    }
}
