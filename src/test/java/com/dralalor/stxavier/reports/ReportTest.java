package com.dralalor.stxavier.reports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.ExamReportModule.pdfac;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Term report card, exam-wise report card, marks against the class-highest. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    // Spinners report a pick after layout, as on a phone (so the screens' setSelection(-1) does nothing).
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The class's terms; a term opens the student's card for it; a term with no card yet says so. */
    @Test
    public void termReportCard() throws IOException {
        Activity cards = menu(R.id.ll_reportcard);
        Spinner terms = cards.findViewById(R.id.sp_Term);
        assertEquals(List.of("Select Term", "Term 1", "Term 2", "Term 3"), items(terms));
        assertNull(shadowOf(cards).peekNextStartedActivity());             // the placeholder opens nothing
        pick(terms, 1);
        assertCard(Phone.follow(cards), "TTL_Id=11&TEL_Id=&", "1001_term11.pdf");
        pick(terms, 3);
        Activity none = Phone.follow(cards);
        Phone.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.pdf_layout)).getChildCount());
    }

    /** Search asks for a term, then an exam; a term without exams says so; term and exam open that exam's card. */
    @Test
    public void examWiseReportCard() throws IOException {
        Activity search = menu(R.id.examwise_reportcard);
        Spinner terms = search.findViewById(R.id.sp_Term), exams = search.findViewById(R.id.sp_examwiseRP);
        Phone.waitFor(() -> terms.getAdapter() != null);
        search.findViewById(R.id.search_button).performClick();
        assertEquals("Please select a term", ShadowToast.getTextOfLatestToast());
        pick(terms, 3);
        Phone.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        pick(terms, 1);
        Phone.waitFor(() -> exams.getAdapter() != null);
        assertEquals(List.of("Select Exam", "Periodic Test 1", "Half Yearly Examination"), items(exams));
        search.findViewById(R.id.search_button).performClick();
        assertEquals("Please select an exam", ShadowToast.getTextOfLatestToast());
        pick(exams, 2);
        search.findViewById(R.id.search_button).performClick();
        assertCard(Phone.follow(search), "TTL_Id=11&TEL_Id=112&", "1001_exam112.pdf");
        pick(terms, 3);                                                     // no exams: Term 1's exam is not kept
        Phone.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(exams.getSelectedItem());
        search.findViewById(R.id.search_button).performClick();
        assertEquals("Please select an exam", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).peekNextStartedActivity());
    }

    /** Per subject the student's marks beside the class-highest the server works out; a term without marks says so. */
    @Test
    public void marksAgainstClassHighest() {
        Activity chart = menu(R.id.ll_reportananlyis);
        Spinner terms = chart.findViewById(R.id.sp_Term);
        RecyclerView grid = chart.findViewById(R.id.rv_reportcardanalysis);
        Phone.waitFor(() -> terms.getAdapter() != null);
        assertEquals(View.GONE, chart.findViewById(R.id.bar).getVisibility());
        pick(terms, 1);
        Phone.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // subject, own marks, class-highest: Aarav (1001) against Ishaan (1004) of VII-A
        assertEquals(List.of("English|78|84", "Hindi|71|71", "Mathematics|88|91", "Science|69|73"), rows(grid));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.bar).getVisibility());
        pick(terms, 3);
        Phone.waitFor(() -> grid.getAdapter() == null);
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        pick(terms, 1);                                                     // back to a term with marks: they show again
        Phone.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals("English|78|84", rows(grid).get(0));
    }

    // ---- the phone's part ----

    /** Dashboard → Exam Report → one of its tiles (through ModuleId); waits for the terms. */
    private static Activity menu(int tile) {
        Activity reports = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Exam Report");
        Activity screen = Phone.tap(reports, tile);
        Spinner terms = screen.findViewById(R.id.sp_Term);
        Phone.waitFor(() -> terms.getAdapter() != null);
        return screen;
    }

    /** The card screen has downloaded this record's placeholder PDF and shows the pager. */
    private static void assertCard(Activity card, String query, String placeholder) throws IOException {
        assertEquals(pdfac.class, card.getClass());
        ViewGroup pdf = card.findViewById(R.id.pdf_layout);
        Phone.waitFor(() -> pdf.getChildCount() > 0);
        File[] saved = card.getCacheDir().listFiles((dir, name) -> name.startsWith("RCReportCardApis.php") && name.contains(query));
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/reports", placeholder).toPath()), Files.readAllBytes(saved[0].toPath()));
        assertTrue(Phone.texts(card.getWindow().getDecorView()).contains("Aarav Sharma"));
    }

    private static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return out;
    }

    private static List<String> rows(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            settle();
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            out.add(text(row, R.id.sub) + "|" + text(row, R.id.bartotal) + "|" + text(row, R.id.barclassmax));
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
