/*
 * Dialog fragment that lets the user choose who attendees may chat with, in either meeting or
 * webinar mode. The static show method packs the mode and the current privilege code into the
 * fragment arguments. onCreateDialog reads them back, builds a single-choice list with the current
 * option selected, and wraps it in an alert dialog. Tapping a row passes the row index to
 * applyChatPrivilege, which maps it back to a privilege code or webinar command and records a
 * tracking event, so row order must stay aligned between the list building and that mapping.
 */
package com.zipow.videobox.dialog.meeting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zipow.videobox.confapp.CmmConfContext;
import com.zipow.videobox.confapp.CmmConfStatus;
import com.zipow.videobox.confapp.ConfMgr;
import com.zipow.videobox.tracking.ConfTracker;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMChoiceAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

public class ChatPrivilegeDialog extends ZMDialogFragment {

    private static final String KEY_MODE = "MODE";
    private static final String KEY_CURRENT_PRIVILEDGE = "CURRENT_PRIVILEDGE";
    /**
     * Reused if onCreateDialog runs again on the same instance: the adapter is cleared and
     * refilled instead of being created again.
     */
    private ZMChoiceAdapter<ZMSimpleMenuItem> choiceAdapter;
    /**
     * Privilege code read from the arguments; it defaults to 1 when the key is absent, and stays 0
     * when there are no arguments at all.
     */
    private int currentPrivilege;
    /**
     * Any value other than MODE_MEETING is handled as webinar mode, both when building rows and
     * when applying a choice.
     */
    private int mode;
    public static final int MODE_MEETING = 0;
    public static final int MODE_WEBINAR = 1;

    public ChatPrivilegeDialog() {
        setCancelable(true);
    }

    /**
     * The class name is used as the tag, which dismissIfShowing uses to find this fragment again.
     */
    public static void show(@NonNull FragmentManager fragmentManager, int mode, int currentPriviledge) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MODE, mode);
        bundle.putInt(KEY_CURRENT_PRIVILEDGE, currentPriviledge);

        ChatPrivilegeDialog chatPrivilegeDialog = new ChatPrivilegeDialog();
        chatPrivilegeDialog.setArguments(bundle);
        chatPrivilegeDialog.show(fragmentManager, ChatPrivilegeDialog.class.getName());
    }

    /**
     * A null manager is accepted and ignored; otherwise only a fragment registered under this
     * class's tag is dismissed.
     */
    public static void dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        } else {
            ChatPrivilegeDialog chatPrivilegeDialog = (ChatPrivilegeDialog) fragmentManager.findFragmentByTag(ChatPrivilegeDialog.class.getName());
            if (chatPrivilegeDialog != null) {
                chatPrivilegeDialog.dismiss();
            }

        }
    }


    @SuppressLint({"WrongConstant"})
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getLifecycleActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt(KEY_MODE, MODE_MEETING);
            currentPrivilege = bundle.getInt(KEY_CURRENT_PRIVILEDGE, 1);
        }

        List<ZMSimpleMenuItem> items = new ArrayList<>();

        if (mode == MODE_MEETING) {
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_65892), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_only_11380), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_and_public_65892), null));
            // The fourth row appears only when a conference context exists and private chat is not
            // turned off, so the meeting list has three or four rows.
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();

            if (confContext != null && !confContext.isPrivateChatOFF()) {
                items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_everyone_122046), null));
            }

            // privilege values: 4 no one, 3 host only, 5 host and public, 1 everyone
            switch (currentPrivilege) {
                case 4:
                    items.get(0).setSelected(true);
                    break;
                case 3:
                    items.get(1).setSelected(true);
                    break;
                case 5:
                    items.get(2).setSelected(true);
                    break;
                case 1:
                    // Repeats the row-count check so index 3 is read only when the fourth row
                    // exists; with private chat off, privilege 1 leaves no row selected.
                    if (confContext != null && !confContext.isPrivateChatOFF()) {
                        items.get(3).setSelected(true);
                    }
                    break;
                default:
                    break;
            }
        } else {
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_11380), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_webinar_txt_all_panelists), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_panelists_and_attendees_11380), null));
            ConfMgr confMgr = ConfMgr.getInstance();
            // When attendee chat is disabled, the first row is selected whatever the privilege;
            // otherwise code 2 selects the panelists row and every other code selects the
            // panelists-and-attendees row.
            if (!confMgr.isAllowAttendeeChat()) {
                items.get(0).setSelected(true);
            } else {
                if (currentPrivilege == 2) {
                    items.get(1).setSelected(true);
                } else {
                    items.get(2).setSelected(true);
                }
            }
        }

        // The adapter's selection icon and accessibility text are set only when it is first
        // created; later builds keep them and only swap the items.
        if (this.choiceAdapter == null) {
            this.choiceAdapter = new ZMChoiceAdapter<ZMSimpleMenuItem>(this.getLifecycleActivity(), R.drawable.zm_group_type_select, context.getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else {
            this.choiceAdapter.clear();
        }

        this.choiceAdapter.addAll(items);
        this.choiceAdapter = this.choiceAdapter;

        // The title follows the live conference context, not the mode argument, so a webinar
        // context shows the attendees wording.
        int title = R.string.zm_mi_allow_participants_chat_75334;
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null && confContext.isWebinar()) {
            title = R.string.zm_mi_allow_attendees_chat_75334;
        }

        @SuppressLint("RestrictedApi") Dialog dialog = new ZMAlertDialog.Builder(context).setTitle(title)
                .setAdapter(this.choiceAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, matching the order in which the rows
                        // were added above.
                        ChatPrivilegeDialog.this.applyChatPrivilege(which);
                    }
                })
                .create();
        // Cancelable is set in the constructor, so a touch outside also cancels the dialog without
        // applying a choice.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;

    }


    /**
     * Builds the same rows and selection as onCreateDialog, then returns the shared adapter after
     * clearing and refilling it.
     */
    private ZMChoiceAdapter<ZMSimpleMenuItem> buildChoiceAdapter(Context context) {
        List<ZMSimpleMenuItem> items = new ArrayList<>();

        if (mode == MODE_MEETING) {
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_65892), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_only_11380), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_and_public_65892), null));
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();

            if (confContext != null && !confContext.isPrivateChatOFF()) {
                items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_everyone_122046), null));
            }

            switch (currentPrivilege) {
                case 4:
                    items.get(0).setSelected(true);
                    break;
                case 3:
                    items.get(1).setSelected(true);
                    break;
                case 5:
                    items.get(2).setSelected(true);
                    break;
                case 1:
                    if (confContext != null && !confContext.isPrivateChatOFF()) {
                        items.get(3).setSelected(true);
                    }
                    break;
                default:
                    break;
            }
        } else {
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_11380), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_webinar_txt_all_panelists), null));
            items.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_panelists_and_attendees_11380), null));
            ConfMgr confMgr = ConfMgr.getInstance();
            if (!confMgr.isAllowAttendeeChat()) {
                items.get(0).setSelected(true);
            } else {
                if (currentPrivilege == 2) {
                    items.get(1).setSelected(true);
                } else {
                    items.get(2).setSelected(true);
                }
            }
        }

        if (this.choiceAdapter == null) {
            this.choiceAdapter = new ZMChoiceAdapter<ZMSimpleMenuItem>(this.getLifecycleActivity(), R.drawable.zm_group_type_select, context.getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else {
            this.choiceAdapter.clear();
        }

        this.choiceAdapter.addAll(items);
        return this.choiceAdapter;

    }

    /**
     * Returns without change when there is no conference status object. In meeting mode, rows 0 to
     * 3 map to privilege codes 4, 3, 5 and 1, each with its own tracking event; any other index
     * does nothing.
     */
    private void applyChatPrivilege(int which) {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfStatus confStatus = confMgr.getConfStatusObj();
        if (confStatus == null) {
            return;
        } else {
            if (mode == MODE_MEETING) {
                switch (which) {
                    case 0:
                        confStatus.changeAttendeeChatPriviledge(4);
                        ConfTracker.trackEvent(53);
                        break;
                    case 1:
                        confStatus.changeAttendeeChatPriviledge(3);
                        ConfTracker.trackEvent(54);
                        break;
                    case 2:
                        confStatus.changeAttendeeChatPriviledge(5);
                        ConfTracker.trackEvent(55);
                        break;
                    case 3:
                        confStatus.changeAttendeeChatPriviledge(1);
                        ConfTracker.trackEvent(56);
                        break;
                    default:
                        break;
                }

            } else {
                // In webinar mode each row first switches attendee chat off with command 117 or on
                // with command 116, only when its current state differs. Row 1 then sets privilege
                // 2, any index other than 0 and 1 sets 1, and row 0 leaves the privilege
                // unchanged.
                switch (which) {
                    case 0:
                        if (confMgr.isAllowAttendeeChat()) {
                            confMgr.handleConfCmd(117);
                        }

                        ConfTracker.trackEvent(53);
                        break;
                    case 1:
                        if (!confMgr.isAllowAttendeeChat()) {
                            confMgr.handleConfCmd(116);
                        }

                        confStatus.changeAttendeeChatPriviledge(2);
                        ConfTracker.trackEvent(57);
                        break;
                    default:
                        if (!confMgr.isAllowAttendeeChat()) {
                            confMgr.handleConfCmd(116);
                        }

                        confStatus.changeAttendeeChatPriviledge(1);
                        ConfTracker.trackEvent(58);
                        break;
                }

            }

        }
    }
}
