/*
 * Alert dialog fragment that shows an incoming call invitation during a conference and lets the
 * user accept or decline it. The invitation travels as a serializable argument, is restored into a
 * field in onCreateDialog, and is then used by the button handlers and onCancel. Declining goes
 * through cancel, so onCancel sends the decline. Accepting either joins within the current
 * meeting, or accepts through the integration activity and leaves the meeting, depending on a
 * feature check.
 */
package com.zipow.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zipow.videobox.ConfActivity;
import com.zipow.videobox.IntegrationActivity;
import com.zipow.videobox.conf.helper.ConfFeatureCheck;
import com.zipow.videobox.conf.helper.ConfLeaveHelper;
import com.zipow.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class InvitationDialog extends ZMDialogFragment {

    private static final String KEY_INVITATION = "invitation";

    /**
     * Set only in onCreateDialog and null until then, a state that dismissForMeeting and onCancel
     * both handle.
     */
    private PTAppProtos.InvitationItem invitation;

    public InvitationDialog() {
        setCancelable(true);
    }

    public static void show(@NonNull ConfActivity fragment, PTAppProtos.InvitationItem invitation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INVITATION, invitation);

        InvitationDialog dialog = new InvitationDialog();
        dialog.setArguments(bundle);
        dialog.show(fragment.getSupportFragmentManager(), InvitationDialog.class.getName());
    }

    /**
     * Dismisses the showing dialog only when its invitation has the given meeting number; if no
     * dialog or invitation exists, nothing changes.
     */
    public static void dismissForMeeting(@NonNull ConfActivity fragment, long meetingNumber) {
        FragmentManager fm = fragment.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        InvitationDialog dialog = (InvitationDialog)fm.findFragmentByTag(InvitationDialog.class.getName());
        if (dialog == null) {
            return;
        }

        PTAppProtos.InvitationItem invitation = dialog.invitation;
        if (invitation == null || (invitation.getMeetingNumber() != meetingNumber)) {
            return;
        }

        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments no invitation is read, so the field stays null and a later cancel
        // sends no decline.
        if (bundle == null) {
            return createEmptyDialog();
        }

        invitation = (PTAppProtos.InvitationItem) bundle.getSerializable(KEY_INVITATION);
        if (invitation == null) {
            return new ZMAlertDialog.Builder(getLifecycleActivity()).create();
        }

        String msg;
        // The group wording, with group name and member count, is used only when both the group ID
        // and the name are non-empty; otherwise the one-to-one message is shown.
        if (!TextUtils.isEmpty(invitation.getGroupID()) &&
                !TextUtils.isEmpty(invitation.getGroupName())) {
            msg = getResources().getString(R.string.zm_msg_calling_new_group_54639,
                    invitation.getGroupName(), invitation.getGroupmembercount());
        } else {
            msg = getResources().getString(R.string.zm_msg_calling_new_11_54639);
        }

        return new ZMAlertDialog.Builder(getLifecycleActivity())
                .setTitle(invitation.getFromUserScreenName())
                .setMessage(msg)
                .setNegativeButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling rather than dismissing triggers onCancel, which sends the
                        // decline.
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.zm_btn_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        acceptInvitation(invitation);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (invitation != null) {
            ConfActivity confActivity = (ConfActivity) getLifecycleActivity();
            if (confActivity != null) {
                IntegrationActivity.declineInvitation(confActivity.getApplicationContext(), invitation);
            }
        }
    }

    private void acceptInvitation(@Nullable PTAppProtos.InvitationItem invitation) {
        ConfActivity confActivity = (ConfActivity) getLifecycleActivity();
        if (confActivity == null){
            return;
        }

        // When the current meeting cannot take the call in place, the invitation is passed to the
        // integration activity and this meeting is left; otherwise the conference activity accepts
        // it directly.
        if (!ConfFeatureCheck.canAcceptInCurrentMeeting()) {
            IntegrationActivity.acceptInvitation(confActivity, invitation);
            ConfLeaveHelper.leaveMeeting(confActivity);
        } else {
            confActivity.onClickAccept(invitation);
        }
    }

    /**
     * Sends a decline through the application context, the same call onCancel makes directly.
     */
    private void declineInvitation(@Nullable PTAppProtos.InvitationItem invitation) {
        ConfActivity confActivity = (ConfActivity) getLifecycleActivity();
        if (confActivity == null){
            return;
        }

        IntegrationActivity.declineInvitation(confActivity.getApplicationContext(), invitation);
    }
}
