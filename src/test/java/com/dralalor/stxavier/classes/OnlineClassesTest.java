/*
 * Tests the online-class screens: the menu that splits upcoming and past classes, both lists, the
 * filter dialog, joining, and a push message that opens the upcoming list. Each test logs in as
 * the same student through onlineClasses and taps down from the tile. rows waits until a
 * RecyclerView has exactly n rows, both as adapter items and as laid-out children, which is why
 * the h2000dp qualifier makes the screen tall. Some tests change a meeting record in the server
 * data through meeting and undo the change in a finally block. filter drives the dialog in a fixed
 * order: open it, wait for six subject entries, select one, pick the dates, then Apply.
 */
package com.dralalor.stxavier.classes;

import static com.dralalor.stxavier.Phone.shown;
import static com.dralalor.stxavier.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zipow.videobox.confapp.ConfMgr;
import com.dralalor.stxavier.Activities.OnlineClassModule.MainOnlineClassActivity;
import com.dralalor.stxavier.Activities.OnlineClassModule.OnlineClassesActivity;
import com.dralalor.stxavier.Activities.OnlineClassModule.OverClassesActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import schoolserver.Records;

/** Online classes of VII-A (data/classes.json; times relative to now), joined through the meeting SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OnlineClassesTest {

    @Before
    public void setUp() {
        // As on a phone: the spinner reports its selection after layout (not at once, even for -1).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Bluetooth access was granted earlier, so the screen asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so without this the setting would stay in place for
        // later tests.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs Aarav in and opens the online classes tile (module 25). */
    static Activity onlineClasses() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Phone.waitFor(() -> true);
        return Phone.tile(home, "Online Classes");
    }

    /**
     * Overload for this screen's rv_onlineclasses list. ContentTest calls the RecyclerView
     * overload for its own lists.
     */
    static List<View> rows(Activity screen, int n) {
        return rows(screen.findViewById(R.id.rv_onlineclasses), n);
    }

    /** Waits for the list to show n rows (the screen is tall enough for all) and returns them. */
    static List<View> rows(RecyclerView list, int n) {
        // Both counts must equal n. The item count shows the data arrived and the child count
        // shows the rows are laid out; if there were fewer children, higher indexes would be
        // missing from the result.
        Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * Matching is by substring of the row's shown text, so the first row containing the topic
     * wins. With no match, an AssertionError fails the test.
     */
    static View row(List<View> rows, String topic) {
        return rows.stream().filter(r -> shown(r).contains(topic)).findFirst().orElseThrow(AssertionError::new);
    }

    /**
     * The olc_id is compared in its string form. Tests change the returned record in place and
     * expect later server replies to reflect it.
     */
    static JsonObject meeting(int olcId) {
        return Records.find(Phone.SERVER.db.list("classes", "meetings"), "olc_id", String.valueOf(olcId));
    }

    /** Opens the filter, waits for the subjects, picks one (position 0 = "Select Subject") and the dates (null = keep). */
    static void filter(Activity screen, int subject, LocalDate from, LocalDate to) {
        screen.findViewById(R.id.filter_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner subjects = dialog.findViewById(R.id.sp_Subjects);
        // Six entries are the placeholder plus five subjects. Selecting earlier would pick from an
        // incomplete list.
        Phone.waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 6);
        subjects.setSelection(subject);
        // The spinner reports its selection after layout (see setUp), so the wait comes before the
        // date fields are touched.
        Phone.waitFor(() -> true);
        pick(dialog.findViewById(R.id.fromdatetv), from);
        pick(dialog.findViewById(R.id.todatetv), to);
        dialog.findViewById(R.id.yesbutton).performClick();
    }

    static void pick(View field, LocalDate date) {
        if (date != null) {
            // The month is passed zero-based: for a date in March, getMonthValue gives 3, and 2 is
            // passed.
            Phone.pickDate(field, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        }
    }

    @Test
    public void choosesUpcomingOrPastClasses() {
        Activity menu = onlineClasses();
        assertEquals(MainOnlineClassActivity.class, menu.getClass());
        assertEquals(OnlineClassesActivity.class, tap(menu, R.id.ll_futureclasses).getClass());
        assertEquals(OverClassesActivity.class, tap(menu, R.id.ll_Classover).getClass());
    }

    @Test
    public void listsUpcomingClassesWithCountdownOrJoin() {
        List<View> rows = rows(tap(onlineClasses(), R.id.ll_futureclasses), 5);
        // Soonest first: English (began 10 min ago), Mathematics (in 2 min), Science (tomorrow), English, blocked Mathematics.
        assertTrue(shown(rows.get(0)), shown(rows.get(0)).startsWith("English|Topic: |Reported speech|Teacher: |Ms. Priya Menon"));
        assertTrue(shown(rows.get(1)), shown(rows.get(1)).contains("Linear equations") && shown(rows.get(1)).endsWith("Join"));
        String science = shown(row(rows, "Acids and bases"));
        // The countdown may read 0 to 2 days, depending on the hour the test runs. Either way the
        // row must offer no Join.
        assertTrue(science, science.matches(".*Starts in: \\|[0-2] Day \\d+:\\d+:\\d+.*") && !science.contains("Join"));
        assertTrue(shown(row(rows, "Ratio and proportion")).endsWith("You are blocked from this class"));
    }

    @Test
    public void filtersBySubjectOrByDates() {
        Activity screen = tap(onlineClasses(), R.id.ll_futureclasses);
        rows(screen, 5);
        // With Science moved to six minutes ahead, the filtered row must still show no Join, as
        // checked below.
        meeting(502).addProperty("in_minutes", 6);                      // Science now starts in 6 minutes
        try {
            filter(screen, 3, null, null);                              // Science
            String science = shown(rows(screen, 1).get(0));             // the row showed a class to join before
            assertTrue(science, science.contains("Acids and bases") && !science.contains("Join"));
            LocalDate today = LocalDate.now();
            // Position 0 is the placeholder, so only the range from two to three days ahead
            // applies.
            filter(screen, 0, today.plusDays(2), today.plusDays(3));    // placeholder: by dates
            List<View> rows = rows(screen, 2);
            assertTrue(shown(rows.get(0)).contains("Poetry recitation") && shown(rows.get(1)).contains("Ratio and proportion"));
            // a minute on, the countdown the first row began for Science is over; Poetry's is not
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertFalse(shown(rows.get(0)), shown(rows.get(0)).contains("Join"));
        } finally {
            // The record is restored even when an assertion fails, so the tests that follow see
            // the original start time.
            meeting(502).remove("in_minutes");
        }
        // With no class to show, the screen leaves the list without an adapter and shows a toast,
        // so the wait checks for a null adapter rather than zero rows.
        filter(screen, 4, null, null);                                  // Hindi: none upcoming
        Phone.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_onlineclasses)).getAdapter() == null);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingAtOnceFiltersByTheShownDates() {
        Activity menu = onlineClasses();
        Activity upcoming = tap(menu, R.id.ll_futureclasses);
        rows(upcoming, 5);
        // Apply is pressed before the subjects load, so the filter uses the dates the dialog shows
        // by default, and the result is today's two classes.
        upcoming.findViewById(R.id.filter_icon).performClick();         // Apply before the subjects come: today as shown
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        List<View> today = rows(upcoming, 2);
        assertTrue(shown(today.get(0)).contains("Reported speech") && shown(today.get(1)).contains("Linear equations"));
        // The same shortcut on the past list gives No record found: none of the past classes falls
        // on the default dates.
        Activity past = tap(menu, R.id.ll_Classover);
        rows(past, 2);
        past.findViewById(R.id.filter_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        Phone.waitFor(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void joinPostsAttendanceThenJoinsTheMeeting() {
        Activity screen = tap(onlineClasses(), R.id.ll_futureclasses);
        // This class is joined through the SDK. The meeting number and password come from its
        // record, and the display name comes from the logged-in student.
        row(rows(screen, 5), "Linear equations").findViewById(R.id.buttonjoin).performClick();
        ConfMgr meeting = ConfMgr.getInstance();
        Phone.waitFor(() -> "81234567890".equals(meeting.getMeetingNo()));
        assertEquals("Aarav Sharma", meeting.getDisplayName());
        assertEquals("lin7A", meeting.getPassword());
        // Attendance is checked as a substring of the stored list's JSON, so olc_id must come
        // right before Student_Id with these exact values.
        assertTrue(Phone.SERVER.db.list("classes", "attendance").toString().contains("\"olc_id\":\"501\",\"Student_Id\":\"1001\""));
    }

    @Test
    public void otherMeetingsOpenTheirLinkAndAClosedClassSaysSo() {
        Activity screen = tap(onlineClasses(), R.id.ll_futureclasses);
        List<View> rows = rows(screen, 5);
        // This class is not joined through the SDK: its link opens through an ACTION_VIEW intent.
        row(rows, "Reported speech").findViewById(R.id.buttonjoin).performClick();
        Phone.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://meet.example/eng-7a", link.getDataString());
        // The teacher ends the English class after the list came: joining it now shows the popup.
        meeting(503).addProperty("ended", true);
        try {
            row(rows, "Reported speech").findViewById(R.id.buttonjoin).performClick();
            Phone.waitFor(() -> Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This class is over or not available."));
            // No intent may be started for the closed class. The earlier link intent was already
            // taken off the queue by getNextStartedActivity.
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            meeting(503).remove("ended");
        }
    }

    @Test
    public void offlineSaysSoAndAsksNothing() {
        Activity menu = onlineClasses();
        // With no active network, opening the upcoming list directly must end in the connectivity
        // toast.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Phone.open(OnlineClassesActivity.class);
        Phone.waitFor(() -> true);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsPastClassesLatestFirst() {
        List<View> rows = rows(tap(onlineClasses(), R.id.ll_Classover), 2);
        // The newest past class comes first, and its row text ends with Class Over.
        assertTrue(shown(rows.get(0)), shown(rows.get(0)).startsWith("Mathematics|Topic: |Integers") && shown(rows.get(0)).endsWith("Class Over"));
        assertTrue(shown(rows.get(1)).startsWith("Hindi|Topic: |Kabir ke dohe"));
    }

    @Test
    public void filtersShowWhyNothingCame() {
        Activity screen = tap(onlineClasses(), R.id.ll_Classover);
        rows(screen, 2);
        // Subject 3 is Science. An empty subject result here gives the toast No classes found,
        // while an empty date range below gives No record found.
        filter(screen, 3, null, null);                                  // Science: none over
        Phone.waitFor(() -> "No classes found".equals(ShadowToast.getTextOfLatestToast()));
        LocalDate today = LocalDate.now();
        // From three days back to yesterday only the Integers class is in range. From twenty to
        // fifteen days back none is.
        filter(screen, 0, today.minusDays(3), today.minusDays(1));
        assertTrue(shown(rows(screen, 1).get(0)).contains("Integers"));
        filter(screen, 0, today.minusDays(20), today.minusDays(15));
        Phone.waitFor(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushMessageNotifiesAndOpensUpcomingClasses() {
        onlineClasses();
        Context app = RuntimeEnvironment.getApplication();
        // The message has an empty data map, only a title and a body. The notification it raises
        // must carry the body as its text and an intent for the upcoming list.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.emptyMap(), "Online class", "Maths starts in 5 minutes"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Maths starts in 5 minutes", shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OnlineClassesActivity.class.getName(), open.getComponent().getClassName());
        // Opening that saved intent gives the same five upcoming rows as the tile path.
        assertEquals(5, rows(Phone.open(OnlineClassesActivity.class, open), 5).size());
    }
}
