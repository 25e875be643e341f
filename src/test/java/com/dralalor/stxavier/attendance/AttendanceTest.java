/*
 * Exercises the attendance screens as a logged-in student against the stub school server: calendar
 * marks, monthly percentages, the leave form and the leave list. Each test logs in through menu
 * and taps a tile; screens load asynchronously, so reads wait through Phone.waitFor. Leave records
 * are read straight from the server's attendance leaves collection through leaves, and a count
 * taken before a submit shows whether a new record arrived. cells reads the monthly grid's adapter
 * rather than its drawn views, so cells that are off screen are included.
 */
package com.dralalor.stxavier.attendance;

import static com.dralalor.stxavier.Phone.shown;
import static com.dralalor.stxavier.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.AttendanceModule.CustomYearlyPercents;
import com.dralalor.stxavier.Activities.AttendanceModule.LeaveApplicationActivity;
import com.dralalor.stxavier.Activities.AttendanceModule.LeaveStatusActivity;
import com.dralalor.stxavier.Activities.AttendanceModule.customcalender;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import schoolserver.Records;

/** Attendance menu, monthly marks, yearly percentage, leave application and leave status. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Both credentials go straight to login. The second student used here, STU1004, has no
     * attendance records.
     */
    private static Activity menu(String user, String password) {
        return Phone.tile(Phone.login("sxsd", user, password), "Attendance");
    }

    /**
     * Reads the adapter's items, so the result does not depend on which cells are laid out. Each
     * item is a String: a weekday name, an empty filler, a bare day number, or a day and its mark
     * separated by a newline.
     */
    private static List<String> cells(Activity calendar) {
        GridView grid = calendar.findViewById(R.id.gv_calendar);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add((String) grid.getAdapter().getItem(i));
        }
        return out;
    }

    /**
     * Keeps the leaves whose Student_Id matches, in the server list's order. The tests pass 1001
     * for the STU1001 login.
     */
    private static List<JsonObject> leaves(String studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Records.each(Phone.SERVER.db.list("attendance", "leaves"))) {
            if (Records.str(l, "Student_Id").equals(studentId)) {
                out.add(l);
            }
        }
        return out;
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        Activity menu = menu("STU1001", "pass123");
        // The menu class is compared by simple name only, since it is not imported.
        assertEquals("AttendanceActivity", menu.getClass().getSimpleName());
        assertEquals(customcalender.class, tap(menu, R.id.ll_monthlyattendance).getClass());
        assertEquals(CustomYearlyPercents.class, tap(menu, R.id.ll_yearlyPercentage).getClass());
        assertEquals(LeaveApplicationActivity.class, tap(menu, R.id.ll_leaveApplication).getClass());
        assertEquals(LeaveStatusActivity.class, tap(menu, R.id.ll_leaveStatus).getClass());
    }

    @Test
    public void monthlyCalendarMarksDaysAndStaysInTheSession() {
        Activity calendar = tap(menu("STU1001", "pass123"), R.id.ll_monthlyattendance);
        View previous = calendar.findViewById(R.id.previous), next = calendar.findViewById(R.id.next);
        TextView month = calendar.findViewById(R.id.tv_monthname);
        // A cell holding a newline is a marked day, so attendance has loaded before the test
        // starts paging.
        Phone.waitFor(() -> cells(calendar).stream().anyMatch(c -> c.contains("\n")));
        // previous stays visible until the first month of the session, so clicking until it hides
        // reaches that month whatever today's date is.
        while (previous.getVisibility() == View.VISIBLE) {
            previous.performClick();
        }
        assertEquals("April 2024", month.getText().toString());
        List<String> april = cells(calendar);
        // Mon at position 1 puts the Sunday header at 0, so positions 0 to 6 are the headers.
        // Position 7 is the blank Sunday before Monday 1 April, and position 8 holds day 1 marked
        // P.
        assertEquals("Mon", april.get(1));
        assertEquals("", april.get(7));                     // 1 April 2024 is a Monday
        assertEquals("1\nP", april.get(8));
        // The plain "7" is a day with no mark.
        assertTrue(april.contains("17\nH") && april.contains("22\nA") && april.contains("7"));
        // Eleven steps forward from April reach March 2025, the last month, where next turns
        // INVISIBLE rather than GONE.
        for (int i = 0; i < 11; i++) {
            next.performClick();
        }
        assertEquals("March 2025", month.getText().toString());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertTrue(cells(calendar).containsAll(List.of("14\nH", "20\nA", "21\nA", "31\nP")));
    }

    @Test
    public void yearlyPercentageListsEachMonthOfTheSession() {
        Activity yearly = tap(menu("STU1001", "pass123"), R.id.ll_yearlyPercentage);
        Phone.waitFor(() -> shown(yearly).contains("April"));
        // Each percentage is present days over present plus absent: 24 / 25 gives 96.0% and 15 /
        // 16 gives 93.75%, while a month with neither shows 0.0%.
        String rows = shown(yearly);
        // April 2024: 24 present, 1 absent; May: 15 present, 1 absent; June: vacation.
        assertTrue(rows, rows.contains("April|96.0%|Absent: |1|Present: |24|May|93.75%|Absent: |1|Present: |15|June|0.0%"));
    }

    @Test
    public void leaveWithReasonRemarkAndPhotoIsStoredAndShownAsApplied() throws Exception {
        LeaveApplicationActivity form = (LeaveApplicationActivity) tap(menu("STU1001", "pass123"), R.id.ll_leaveApplication);
        Phone.waitFor(() -> true);
        // Submitting with no reason chosen must only show APPConstants.leaveReasonToast.
        form.findViewById(R.id.submit_button).performClick();
        assertEquals(APPConstants.leaveReasonToast, ShadowToast.getTextOfLatestToast());
        // The count is taken now, so the new record can be found by index once the submit
        // completes.
        int before = leaves("1001").size();

        ((Spinner) form.findViewById(R.id.sp_leavereason)).setSelection(5);
        // Reason position 5 is stored as Others and reveals the remark field, which must be shown
        // before text is entered.
        Phone.waitFor(() -> form.findViewById(R.id.ll_remarks).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.et_remark_id)).setText("Cousin's wedding");
        form.findViewById(R.id.iv_attechment).performClick();
        // llCameraId in the attachment dialog starts the camera for a result, and the test then
        // supplies the photo itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.llCameraId).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form has already created its photo file in the app's pictures directory. Copying the
        // stub PNG over photos[0] gives that file a real image to upload; this relies on it being
        // the first file listed.
        File[] photos = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Files.copy(new File("stubs/server/files/attendance/1001_doctor_note.png").toPath(), photos[0].toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data intent, so the form has to use the file it prepared.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        form.findViewById(R.id.submit_button).performClick();

        // Waits for both the stored record and a showing dialog with a yesbutton, since either may
        // come first.
        Phone.waitFor(() -> leaves("1001").size() > before && ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // Index before is the first record beyond the earlier count.
        JsonObject stored = leaves("1001").get(before);
        assertEquals("Others", Records.str(stored, "Leave_Reason"));
        // School_Id is not entered on the form. The upload must exist in the server's uploads
        // under the name stored in Filename.
        assertEquals("1", Records.str(stored, "School_Id"));
        assertTrue(Phone.SERVER.db.uploads.containsKey(Records.str(stored, "Filename")));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        Activity status = Phone.follow(form);
        // Confirming the dialog opens the leave status list and finishes the form.
        assertTrue(form.isFinishing());
        Phone.waitFor(() -> shown(status).contains("Cousin's wedding"));
        // The untouched date fields leave both dates at today, formatted dd-MM-yyyy as the list
        // shows them.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertTrue(shown(status), shown(status).contains("Class-VII A/12|From: |" + today + "|  To: |" + today
                + "|Applied|Others|Cousin's wedding|From: "));
    }

    @Test
    @Config(qualifiers = "h1600dp")                                               // a tall phone: every row on screen
    public void leaveStatusShowsOnlyTheStudentsLeavesWithStatusAndNote() {
        Activity status = tap(menu("STU1001", "pass123"), R.id.ll_leaveStatus);
        Phone.waitFor(() -> shown(status).contains("Denied"));
        String rows = shown(status);
        assertTrue(rows, rows.contains("20-03-2025|  To: |21-03-2025|Applied|Family-Function|From: "));
        assertTrue(rows, rows.contains("21-10-2024|  To: |25-10-2024|Denied|Vacation|Family trip"));
        assertTrue(rows, rows.contains("02-09-2024|  To: |03-09-2024|Approved|Sick|Fever, doctor's note attached"));
        // No row may show the reason Bereaved, because the list must hold only this student's own
        // leaves.
        assertFalse(rows, rows.contains("Bereaved"));
        RecyclerView list = status.findViewById(R.id.rv_LeaveStatus);
        // The tall screen keeps every row laid out. The loop keeps the last row whose pdfimage is
        // shown, and the checks below expect that row to be the leave with the doctor's note.
        View note = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.pdfimage);
            if (icon.isShown()) {
                note = icon;
            }
        }
        note.performClick();
        Intent image = shadowOf(status).getNextStartedActivity();
        // The intent is checked by component name rather than followed. Leave files open in the
        // assignment module's image viewer.
        assertEquals(HomeWorkImageview.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("HomeWork_imageurl").endsWith("/files/attendance/1001_doctor_note.png"));
    }

    @Test
    public void leaveEndingBeforeItStartsIsRefusedOnTheForm() {
        LeaveApplicationActivity form = (LeaveApplicationActivity) tap(menu("STU1001", "pass123"), R.id.ll_leaveApplication);
        int before = leaves("1001").size();
        ((Spinner) form.findViewById(R.id.sp_leavereason)).setSelection(1);
        // A from-date three days ahead, with the to-date left at today, makes the to-date earlier
        // than the from-date.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        // Calendar.MONTH is zero-based and is passed to pickDate as it is.
        Phone.pickDate(form.findViewById(R.id.fromdatetv), later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        // The field shows the day first, followed by '/', so waiting on that prefix confirms that
        // the pick has landed.
        String from = later.get(Calendar.DAY_OF_MONTH) + "/";
        Phone.waitFor(() -> ((TextView) form.findViewById(R.id.fromdatetv)).getText().toString().startsWith(from));
        form.findViewById(R.id.submit_button).performClick();

        // The leave is refused on the form itself: a toast, no new record after a wait, and the
        // form left open.
        assertEquals("To date must not be before From date", ShadowToast.getTextOfLatestToast());
        Phone.waitFor(() -> true);
        assertEquals(before, leaves("1001").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void studentWithoutRecordsSeesNoneFound() {
        Activity menu = menu("STU1004", "pass456");
        // Each of the three list screens must show ll_nofound for a student with no records; the
        // leave form has no list and is not checked.
        for (int tile : new int[]{R.id.ll_monthlyattendance, R.id.ll_yearlyPercentage, R.id.ll_leaveStatus}) {
            Activity screen = tap(menu, tile);
            Phone.waitFor(() -> screen.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        }
    }
}
