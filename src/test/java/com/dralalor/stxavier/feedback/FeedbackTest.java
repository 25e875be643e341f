/*
 * Covers the feedback area after a student login: appreciations and complaints, writing to the
 * school and listing earlier letters by type, SMS and app messages, voice calls filtered by date,
 * and the drawer's messages and events. Each test logs in through Phone and opens a dashboard tile
 * or a menu row. It then waits for the server's reply by polling the screen text, a list adapter
 * or the latest toast. The assertions check both what is shown and what must be absent, such as
 * other sessions, other letter types and other students.
 */
package com.dralalor.stxavier.feedback;

import static com.dralalor.stxavier.Phone.shows;
import static com.dralalor.stxavier.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Teacher feedback, letters to the school, SMS / app messages and voice-call history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static void waitToast(String text) {
        // Polls until the latest toast is exactly text; an earlier toast of the same text in the
        // same test would satisfy it at once.
        Phone.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void appreciationsOfTheSession() {
        Activity menu = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Academic Feedback");
        // The checks below search the string that shows returns.
        String shown = shows(tap(menu, R.id.ll_Appreciation), "Excellent score in the mathematics unit test.");
        assertTrue(shown, shown.contains("Helped classmates prepare for the inter-house quiz."));
        assertFalse(shown, shown.contains("science project"));    // another session
        assertFalse(shown, shown.contains("homework"));           // a complaint
    }

    @Test
    public void complaintsNotAppreciations() {
        Activity menu = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Academic Feedback");
        String shown = shows(tap(menu, R.id.ll_complain), "English homework was not submitted on time.");
        assertTrue(shown, shown.contains("Came to school without the diary twice this week."));
        assertFalse(shown, shown.contains("Excellent score"));
        assertFalse(shown, shown.contains("Late to the morning assembly."));  // another student
    }

    /** The write screen asks for the camera at start; the user allows it. */
    private static Activity writeToSchool() {
        // Because CAMERA is granted beforehand, the screen's request at start is already
        // satisfied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Write To School");
    }

    @Test
    public void writtenSuggestionIsListedWithEarlierOnes() {
        Activity write = writeToSchool();
        EditText text = write.findViewById(R.id.et_remark_id);
        write.findViewById(R.id.submit_button).performClick();                 // nothing written
        assertEquals("Please Write Some Suggetion", String.valueOf(text.getError()));
        text.setText("   ");                                                  // only blanks: the school refuses
        // Only blanks pass the empty-field check, but the server refuses the text: an error toast
        // appears and no new screen opens.
        write.findViewById(R.id.submit_button).performClick();
        waitToast(APPConstants.errorTryLater);
        assertNull(shadowOf(write).peekNextStartedActivity());
        text.setText("Please start a chess club on Saturdays.");
        // A real text submits and opens the list of letters, which must hold the new one and an
        // earlier suggestion.
        Activity letters = tap(write, R.id.submit_button);
        String shown = shows(letters, "Please start a chess club on Saturdays.");
        assertTrue(shown, shown.contains("Please add a second bus stop near Hinoo."));
        assertFalse(shown, shown.contains("bonafide"));                        // a request
    }

    @Test
    public void earlierLettersOfTheChosenType() {
        Activity letters = tap(writeToSchool(), R.id.viewstatus);
        Spinner type = letters.findViewById(R.id.spViewwritetoschool);
        type.setSelection(3);                                                  // Request
        String shown = shows(letters, "Please issue a bonafide certificate for Aarav.");
        assertTrue(shown, shown.contains("Leave for a family function on 2 December."));
        assertFalse(shown, shown.contains("second bus stop"));
        type.setSelection(2);                                                  // Feedback: none written
        RecyclerView list = letters.findViewById(R.id.ViewRequests);
        // the reply detached the list; the screen asks once more for the type (the spinner reports
        // it twice), so the test also waits out that reply's progress dialog
        Phone.waitFor(() -> list.getAdapter() == null && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.getOwnerActivity() == letters));
        // With no letters of that type, the not-found toast is the last one shown.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsAndAppMessages() {
        Activity menu = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "SMS History");
        Activity sms = tap(menu, R.id.ll_smshistory);
        String shown = shows(sms, "Dear parent, the October fee is due on 10-10-2024.");  // HTML shown as text
        // A row shows its fields joined by |: the message, the Mobile label, the number and the
        // date.
        assertTrue(shown, shown.contains("The school stays closed on 1 November for Diwali.|Mobile: |9800000001|28-10-2024"));
        assertTrue(shown, shown.contains("Parent-teacher meeting on Saturday"));
        // Messages of another student must not appear.
        assertFalse(shown, shown.contains("Diya"));
    }

    @Test
    public void studentWithoutMessagesSeesNotFound() {
        Activity menu = Phone.tile(Phone.login("sxsd", "STU1004", "pass456"), "SMS History");
        Activity sms = tap(menu, R.id.ll_smshistory);
        // Student 1004 has no messages, so a toast appears and the not-found panel is visible.
        waitToast("No messages found");
        assertEquals(View.VISIBLE, sms.findViewById(R.id.ll_nofound).getVisibility());
    }

    @Test
    public void voiceCallsOfTheChosenDates() {
        Activity menu = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "SMS History");
        Activity calls = tap(menu, R.id.ll_voicecall);
        // Opens on today: no calls, and the reply's message is the text to show.
        Phone.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No voice calls from"));
        assertEquals(View.VISIBLE, calls.findViewById(R.id.ll_nofound).getVisibility());
        callsIn(calls, 10);                                                   // November
        String shown = shows(calls, "Unit test schedule");
        assertTrue(shown, shown.contains("Parent-teacher meeting|9800000001|2024-11-28 18:05:00|Status :- Not answered"));
        assertFalse(shown, shown.contains("Diwali"));
        assertFalse(shown, shown.contains("Winter vacation"));
        callsIn(calls, 11);                                                   // December: none
        // The toast names the chosen range as dd/MM/yyyy, here the 1st to the 30th of December,
        // and the November rows must be gone from the screen.
        waitToast("No voice calls from 01/12/2024 to 30/12/2024");
        assertFalse(Phone.shown(calls), Phone.shown(calls).contains("Unit test schedule"));
    }

    /** Filters the calls to the days 1 to 30 of a month of 2024 (from 0). */
    private static void callsIn(Activity calls, int month) {
        // The latest dialog is taken as the filter, so no other dialog may open between this click
        // and the next line.
        calls.findViewById(R.id.issuedbookfilter).performClick();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        // month counts from 0, as in Calendar: 10 is November. Day 30 is the last day picked, even
        // in a month of 31 days.
        Phone.pickDate(filter.findViewById(R.id.fromdatetv), 2024, month, 1);
        Phone.pickDate(filter.findViewById(R.id.todatetv), 2024, month, 30);
        filter.findViewById(R.id.yesbutton).performClick();
    }


    /** The drawer's rows show the app messages and the session's events in the dashboard. */
    @Test
    public void drawerShowsAppMessagesAndEvents() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        // Each drawer item replaces what the dashboard shows, so each check follows its own item.
        drawer(home, R.id.nav_appmessages);
        shows(home, "The school stays closed on 1 November for Diwali.");
        drawer(home, R.id.nav_events);
        // The events list only exists in the layout once the events view has loaded; its adapter
        // must then hold seven events.
        Phone.waitFor(() -> home.findViewById(R.id.rv_holiday) != null
                && ((RecyclerView) home.findViewById(R.id.rv_holiday)).getAdapter().getItemCount() == 7);
        // An event row shows its title, From:, the start date, To: and the end date.
        shows(home, "Science Exhibition|From: |2024-08-30|  To: |2024-08-30");
    }

    @Test
    public void schoolWithoutEventsIsToldSo() {
        Activity home = Phone.login("sxhs", "STU3001", "pass789");
        // Counting toasts first makes the wait need a new one, so no older toast can pass it.
        int toasts = ShadowToast.shownToastCount();
        drawer(home, R.id.nav_events);
        Phone.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // sxhs has no events and shows the general toast message.
        assertEquals(APPConstants.ToastMessage, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs the menu item's action as if it had been tapped, without opening the drawer.
     */
    private static void drawer(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }
}
