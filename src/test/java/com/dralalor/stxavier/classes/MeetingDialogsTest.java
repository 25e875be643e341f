/*
 * Checks dialogs of the meeting SDK shown over its ConfActivity meeting screen, and the state each
 * choice leaves in the meeting manager. inMeeting initializes the SDK, joins a fixed meeting with
 * a fixed display name and password, and then builds the meeting activity. Each test then shows a
 * dialog, fetches it with shown, and clicks an item or a button. conf holds the manager returned
 * by ConfMgr.getInstance, and the later assertions read the meeting number, leave reason, end flag
 * and chat privilege from it.
 */
package com.dralalor.stxavier.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.zipow.videobox.ConfActivity;
import com.zipow.videobox.IntegrationActivity;
import com.zipow.videobox.confapp.ConfMgr;
import com.zipow.videobox.dialog.meeting.ChatPrivilegeDialog;
import com.zipow.videobox.dialog.meeting.InvitationDialog;
import com.zipow.videobox.dialog.meeting.MeetingRestrictedDialog;
import com.zipow.videobox.ptapp.PTAppProtos;
import com.zipow.videobox.view.sip.sms.SmsFragment;
import com.dralalor.stxavier.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/** The meeting SDK's own dialogs, shown by its meeting screen (stand-in ConfActivity) during a meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDialogsTest {

    /**
     * Held once per test instance, and read after each dialog choice.
     */
    final ConfMgr conf = ConfMgr.getInstance();

    /** Joins a meeting through the SDK, as the app does, and opens the SDK's meeting screen. */
    ConfActivity inMeeting() {
        Context app = RuntimeEnvironment.getApplication();
        // The listener's callbacks are empty: the join follows at once and does not wait for an
        // initialization result.
        ZoomSDK.getInstance().initialize(app, new ZoomSDKInitializeListener() {
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        }, new ZoomSDKInitParams());
        JoinMeetingParams params = new JoinMeetingParams();
        // These values come back in assertions: the number must stay after a declined invitation,
        // and the name must carry over into an accepted one.
        params.meetingNo = "85550001234";
        params.displayName = "Aarav Sharma";
        params.password = "club1";
        ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(app, params, new JoinMeetingOptions());
        // setup takes the activity through create, start and resume, so fragments can be shown on
        // its support fragment manager.
        return Robolectric.buildActivity(ConfActivity.class).setup().get();
    }

    /**
     * Returns the dialog shown last. Callers show one dialog right before each call, so the result
     * is the one just shown.
     */
    static AlertDialog shown() {
        Phone.waitFor(() -> true);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Labels are read from the list adapter, not from child views, so every item is counted even
     * when it is not laid out.
     */
    static List<String> rows(AlertDialog dialog) {
        ListView list = dialog.getListView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(list.getAdapter().getItem(i).toString());
        }
        return out;
    }

    @Test
    public void chosenChatPrivilegeReachesTheMeeting() {
        ConfActivity meeting = inMeeting();
        ChatPrivilegeDialog.show(meeting.getSupportFragmentManager(), ChatPrivilegeDialog.MODE_MEETING, 1);
        AlertDialog dialog = shown();
        assertEquals("Allow participants to chat with", shadowOf(dialog).getTitle().toString());
        assertEquals(List.of("No one", "Host only", "Host and public", "Everyone"), rows(dialog));
        // Item 1, Host only, is stored as privilege 3: the list position and the stored value
        // differ.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(3, conf.getConfStatusObj().getAttendeeChatPriviledge());       // host only
        // Webinar: "no one" turns attendee chat off; "all panelists" turns it on again with privilege 2.
        ChatPrivilegeDialog.show(meeting.getSupportFragmentManager(), ChatPrivilegeDialog.MODE_WEBINAR, 1);
        shadowOf(shown()).clickOnItem(0);
        assertFalse(conf.isAllowAttendeeChat());
        ChatPrivilegeDialog.show(meeting.getSupportFragmentManager(), ChatPrivilegeDialog.MODE_WEBINAR, 1);
        shadowOf(shown()).clickOnItem(1);
        assertTrue(conf.isAllowAttendeeChat());
        assertEquals(2, conf.getConfStatusObj().getAttendeeChatPriviledge());
    }

    @Test
    public void invitationIsDeclinedOrAcceptedIntoTheOtherMeeting() {
        ConfActivity meeting = inMeeting();
        // Besides the meeting number, the inviter becomes the dialog title, and the group name and
        // member count, 12 here, are used in the message.
        PTAppProtos.InvitationItem club = new PTAppProtos.InvitationItem(92345678901L, "Mrs. Anita Roy", "g1", "Maths club", 12);
        InvitationDialog.show(meeting, club);
        AlertDialog dialog = shown();
        assertEquals("Mrs. Anita Roy", shadowOf(dialog).getTitle().toString());
        assertEquals("is inviting you to a meeting with Maths club (12 members)", shadowOf(dialog).getMessage().toString());
        // Declining hands this same invitation object to IntegrationActivity and leaves the
        // current meeting number as it was.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> true);
        assertSame(club, IntegrationActivity.getDeclined());
        assertEquals("85550001234", conf.getMeetingNo());
        InvitationDialog.show(meeting, club);
        // Accepting switches meetings: the wait ends when the meeting number is the invitation's,
        // then the meeting screen must be finishing and the display name must equal the first
        // join's.
        shown().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.waitFor(() -> "92345678901".equals(conf.getMeetingNo()));
        assertTrue(meeting.isFinishing());
        assertEquals("Aarav Sharma", conf.getDisplayName());
    }

    @Test
    public void restrictedMeetingEndsTheOtherOrLeaves() {
        ConfActivity meeting = inMeeting();
        MeetingRestrictedDialog.show(meeting.getSupportFragmentManager());
        // The positive button ends the other meeting: leave reason 1, the ended flag set, and no
        // meeting number left.
        shown().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.waitFor(() -> true);
        assertEquals("1", conf.getLeaveReason());
        assertTrue(conf.isEnded());
        assertNull(conf.getMeetingNo());
        // A fresh join is needed because the first choice cleared the meeting number.
        meeting = inMeeting();
        MeetingRestrictedDialog.show(meeting.getSupportFragmentManager());
        // The negative button leaves instead: leave reason 20, the meeting not ended, and the
        // meeting screen finishing.
        shown().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> true);
        assertEquals("20", conf.getLeaveReason());
        assertFalse(conf.isEnded());
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void smsMessagesAndInputFocus() {
        ConfActivity meeting = inMeeting();
        SmsFragment sms = new SmsFragment();
        // DialogFragment.show commits asynchronously, so the test waits for the view before
        // calling any callback or touching any view.
        sms.show(meeting.getSupportFragmentManager(), "sms");
        Phone.waitFor(() -> sms.getView() != null);
        // Each callback raises its own alert, and shown returns the newest one. Each check
        // therefore comes before the next callback replaces it.
        sms.onSendRateLimited();
        assertEquals("Too many messages", shadowOf(shown()).getTitle().toString());
        sms.onDeleteMessageFailed();
        assertEquals("Please try again later.", shadowOf(shown()).getMessage().toString());
        // The test relies on the root's child order: child 0 is the text input and child 1 is the
        // panel.
        EditText input = (EditText) ((ViewGroup) sms.getView()).getChildAt(0);
        View panel = ((ViewGroup) sms.getView()).getChildAt(1);
        InputMethodManager keyboard = (InputMethodManager) meeting.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(input.requestFocus());
        keyboard.showSoftInput(input, 0);
        panel.setVisibility(View.VISIBLE);
        panel.setFocusable(true);
        panel.setFocusableInTouchMode(true);
        assertTrue(panel.requestFocus() && !input.hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());                // the panel is open: the keyboard stays
        input.requestFocus();
        assertEquals(View.GONE, panel.getVisibility());                     // the keyboard takes the panel's place
        input.clearFocus();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());               // panel hidden: focus loss closes the keyboard
    }
}
