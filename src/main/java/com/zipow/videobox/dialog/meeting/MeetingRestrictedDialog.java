/*
 * Alert dialog fragment that offers to end the other meeting or to cancel. Each outcome first
 * reports a leave reason code to the conference manager, then ends or leaves the meeting through
 * the leave helper. Cancelling by back press or an outside touch follows the same path as the
 * cancel button.
 */
package com.zipow.videobox.dialog.meeting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zipow.videobox.ConfActivity;
import com.zipow.videobox.conf.helper.ConfLeaveHelper;
import com.zipow.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class MeetingRestrictedDialog extends ZMDialogFragment {
    public MeetingRestrictedDialog() {
        setCancelable(true);
    }   

    /**
     * Passes an empty argument bundle; the dialog's text is fixed and takes no parameters.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        MeetingRestrictedDialog meetingRestrictedDialog = new MeetingRestrictedDialog();


        meetingRestrictedDialog.setArguments(bundle);
        meetingRestrictedDialog.show(fragmentManager, MeetingRestrictedDialog.class.getName());
    }

    @Nullable
    @SuppressLint({"WrongConstant"})
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        @SuppressLint("RestrictedApi") Dialog dialog = new ZMAlertDialog.Builder(getLifecycleActivity())
                .setTitle(R.string.zm_alert_meeting_alert)
                .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
                .setPositiveButton(R.string.zm_btn_end_other_meeting, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface _this, int i) {
                        // Acts only when an activity is returned, and reports reason code 1 before
                        // ending the meeting rather than just leaving it.
                        ConfActivity confActivity = (ConfActivity) getLifecycleActivity();
                        if (confActivity != null) {
                            ConfMgr.getInstance()
                                    .notifyConfLeaveReason("1", true);
                            ConfLeaveHelper.endMeeting();
                        }
                    }

                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface _this, int i) {
                        // Reports reason code 20, the same as onCancel, then leaves the meeting
                        // rather than ending it.
                        ConfActivity confActivity = (ConfActivity) getLifecycleActivity();
                        if (confActivity != null) {
                            ConfMgr.getInstance().notifyConfLeaveReason("20",
                                    true);
                            ConfLeaveHelper.leaveMeeting(confActivity);
                        }
                    }
                })
                .create();

        return dialog;

    }

    /**
     * Mirrors the cancel button, so dismissing by back press or an outside touch also leaves the
     * meeting with reason 20.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ConfActivity confActivity = (ConfActivity) getLifecycleActivity();
        if (confActivity != null) {
            ConfMgr.getInstance()
                    .notifyConfLeaveReason("20", true);
            ConfLeaveHelper.leaveMeeting(confActivity);
        }
    }

}
