/*
 * Drives the academic screens from login through the dashboard tiles against the school server and
 * checks what they show. Helpers find a calendar cell by its day, walk the month arrows to a
 * session bound, read a day's popup and compare a downloaded PDF with the file the server serves.
 * The calendar, syllabus, time table and lesson plan tests each log in afresh. The sxhs account
 * covers classes with no time table or syllabus.
 */
package com.dralalor.stxavier.academic;

import static com.dralalor.stxavier.Phone.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Month calendar of holidays and events, syllabus PDFs, time table PDF, lesson plan progress. */
@RunWith(RobolectricTestRunner.class)
public class AcademicTest {

    // As on a device, a spinner reports a selection after layout and ignores setSelection(-1)
    // (LessonPlanStatusActivity calls it); Robolectric's default calls the listener at once.
    @BeforeClass
    public static void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinnerSelection() {
        // Cleared so that test classes run afterwards get Robolectric's immediate spinner
        // callbacks again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The calendar cell of a day, as the grid's adapter builds it. */
    private static View day(Activity calendar, String day) {
        GridView grid = calendar.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh cell that reflects its current
            // data. The first cell whose date text matches is returned.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.date)).getText().toString().equals(day)) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Taps an arrow while it shows and waits for each month's reply; returns the last month's title. */
    private static String toSessionBound(Activity calendar, int arrow) {
        GridView grid = calendar.findViewById(R.id.gridview);
        // Waits until the month has cells and the latest dialog is closed before reading the
        // arrow.
        Phone.waitFor(() -> grid.getAdapter().getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        // The arrow is hidden at the session bound, which ends the loop. Each tap loads a month
        // and waits for its dialog to close.
        while (calendar.findViewById(arrow).getVisibility() == View.VISIBLE) {
            calendar.findViewById(arrow).performClick();
            Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        return ((TextView) calendar.findViewById(R.id.title)).getText().toString();
    }

    private static String popup(View cell) {
        cell.findViewById(R.id.ll_items).performClick();
        // Read without waiting, so the tap must show the popup on the main thread at once.
        Dialog popup = ShadowDialog.getLatestDialog();
        String text = shown(popup.getWindow().getDecorView());
        // Dismissed because later waits on the latest dialog would otherwise see it still showing.
        popup.dismiss();
        return text;
    }

    /** Waits until the PDF screen has downloaded its file and shows the pager; returns the file. */
    private static byte[] downloaded(Activity screen, String name) throws Exception {
        ViewGroup pages = screen.findViewById(R.id.pdf_layout);
        // The pager gets children only after the download, so the cached file is complete when it
        // is read.
        Phone.waitFor(() -> pages.getChildCount() > 0);
        return Files.readAllBytes(new File(screen.getCacheDir(), name).toPath());
    }

    private static byte[] served(String name) throws Exception {
        // The path is relative to the working directory and holds the files the server hands out.
        return Files.readAllBytes(new File("stubs/server/files/academic", name).toPath());
    }

    @Test
    public void calendarColoursHolidaysAndEventsWithinTheSession() {
        Activity calendar = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Calendar");
        // The forward bound is March and the backward bound is April, so a session runs from April
        // to March.
        assertTrue(toSessionBound(calendar, R.id.next).startsWith("March "));
        assertTrue(popup(day(calendar, "14")).contains("Holi|The school remains closed."));
        assertTrue(popup(day(calendar, "29")).contains("Result Day"));
        // A day without holidays or events gets no click listener.
        assertFalse(day(calendar, "13").findViewById(R.id.ll_items).hasOnClickListeners());

        assertTrue(toSessionBound(calendar, R.id.previous).startsWith("April "));
        // At the April bound, only the previous arrow is hidden.
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.next).getVisibility());
        String opening = popup(day(calendar, "1"));
        assertTrue(opening, opening.contains("New Session Begins|Classes begin at 7:30 am. Assembly in the main hall."));
        assertTrue(day(calendar, "17").findViewById(R.id.ll_items).hasOnClickListeners());
    }

    /** An arrow shows the new month's days at once, before its holidays and events come. */
    @Test
    public void calendarArrowShowsTheNewMonthsDaysAtOnce() {
        Activity calendar = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Calendar");
        GridView grid = calendar.findViewById(R.id.gridview);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View next = calendar.findViewById(R.id.next);
        (next.getVisibility() == View.VISIBLE ? next : calendar.findViewById(R.id.previous)).performClick();
        YearMonth month = YearMonth.parse(((TextView) calendar.findViewById(R.id.title)).getText(),
                DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
        // Leading blanks plus days: getValue gives Monday 1 through Sunday 7, and %7 maps Sunday
        // to 0, so weeks start on Sunday. A 31-day month starting on a Wednesday needs 3 + 31 = 34
        // cells.
        int cells = month.atDay(1).getDayOfWeek().getValue() % 7 + month.lengthOfMonth();
        assertEquals(cells, grid.getAdapter().getCount());
        View last = grid.getAdapter().getView(cells - 1, null, grid);
        assertEquals(String.valueOf(month.lengthOfMonth()), ((TextView) last.findViewById(R.id.date)).getText().toString());
        // Lets the month's reply finish before the test ends.
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void syllabusSubjectFilesOpenTheTappedPdf() throws Exception {
        Activity syllabus = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Syllabus");
        RecyclerView subjects = syllabus.findViewById(R.id.rv_syllabus);
        // The three subjects arrive asynchronously, and the rows exist only after the reply.
        Phone.waitFor(() -> subjects.getChildCount() == 3);
        assertEquals("Mathematics|Science|English", shown(subjects));
        subjects.getChildAt(0).findViewById(R.id.ll_linearlayout).performClick();
        Activity files = Phone.follow(syllabus);
        RecyclerView rows = files.findViewById(R.id.rv_pdflist);
        Phone.waitFor(() -> rows.getChildCount() == 2);
        // Each file row shows its number and the PDF label.
        assertEquals("1|PDF|2|PDF", shown(rows));
        rows.getChildAt(1).findViewById(R.id.ll_urllist).performClick();
        Activity pdf = Phone.follow(files);
        // The bytes on disk must equal the served file byte for byte.
        assertArrayEquals(served("VII_mathematics_term2.pdf"), downloaded(pdf, "VII_mathematics_term2.pdf"));

        // A subject with one file opens it straight away
        subjects.getChildAt(1).findViewById(R.id.ll_linearlayout).performClick();
        Activity science = Phone.follow(syllabus);
        assertEquals("PdfViewActivity", science.getClass().getSimpleName());
        assertArrayEquals(served("VII_science.pdf"), downloaded(science, "VII_science.pdf"));
    }

    @Test
    public void timeTableOfTheClassIsDownloadedAndShown() throws Exception {
        Activity table = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Time Table");
        // The cached file is named after the request's path and query, so the expected name
        // carries the class, section, session and school ids.
        assertArrayEquals(served("timetable_VII_A.pdf"), downloaded(table,
                "TimeTableNewAppApi.php?classid=7&secid=71&Client_Type=APP&Session=2024-2025&School_Id=1"));
    }

    @Test
    public void classWithoutTimeTableIsToldSo() {
        Phone.tile(Phone.login("sxhs", "STU3001", "pass789"), "Time Table");
        // The sxhs class has no time table, and the screen reports this with a toast.
        Phone.waitFor(() -> "Unable to load the time table".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lessonPlanShowsTopicsAndTicksCompletedOnes() {
        Activity plan = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Lesson Plan");
        Spinner subjects = plan.findViewById(R.id.sp_subjects);
        // Index 0 is not a subject: searching with it shows the select-subject toast.
        Phone.waitFor(() -> subjects.getCount() == 6);
        plan.findViewById(R.id.search_button).performClick();
        assertEquals("Please Select Subject", ShadowToast.getTextOfLatestToast());

        subjects.setSelection(1);
        // With real spinner selection the choice is reported only after layout, so the test waits
        // for it.
        Phone.waitFor(() -> "Mathematics".equals(subjects.getSelectedItem()));
        plan.findViewById(R.id.search_button).performClick();
        RecyclerView lessons = plan.findViewById(R.id.lessonList_rv);
        Phone.waitFor(() -> lessons.getChildCount() == 2);
        // Two lessons, each title followed by its topics, flattened in layout order.
        assertEquals("Integers|Properties of addition and subtraction|Multiplication of integers|Division of integers"
                + "|Fractions and Decimals|Multiplication of fractions|Division of decimals", shown(lessons));
        RecyclerView topics = lessons.getChildAt(0).findViewById(R.id.topics_rv);
        int[] ticks = new int[3];
        for (int i = 0; i < 3; i++) {
            ticks[i] = topics.getChildAt(i).findViewById(R.id.rightTick_iv).getVisibility();
        }
        // Only the first two topics of the first lesson carry the completed tick.
        assertArrayEquals(new int[]{View.VISIBLE, View.VISIBLE, View.GONE}, ticks);

        subjects.setSelection(2);
        Phone.waitFor(() -> "English".equals(subjects.getSelectedItem()));
        plan.findViewById(R.id.search_button).performClick();
        // English has no lesson plan, so the no-found view shows.
        Phone.waitFor(() -> plan.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        assertFalse(shown(plan), shown(plan).contains("Integers"));    // Mathematics' lessons are gone
    }

    @Test
    public void classWithoutSyllabusSeesNoneFound() {
        Activity syllabus = Phone.tile(Phone.login("sxhs", "STU3001", "pass789"), "Syllabus");
        // The sxhs class has no syllabus, so the no-found view shows.
        Phone.waitFor(() -> syllabus.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
    }
}
