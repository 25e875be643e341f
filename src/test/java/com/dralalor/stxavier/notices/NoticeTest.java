/*
 * Exercises the E-Notice screens of a logged-in student under Robolectric: the notice list, its
 * date filter dialog, the attachment actions on each row, the notice detail screen and the PDF
 * viewer. notices() opens the list and waits for all four notices. rows() and row() lay the
 * RecyclerView out by hand and then read or find its child rows. pick() and minDay() wrap the date
 * pickers. filter() opens the filter dialog, picks both dates and applies them, in that order. The
 * public helpers are static so other test classes can reuse them on their own lists.
 */
package com.dralalor.stxavier.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.EnoticeModule.ENoticeActivity;
import com.dralalor.stxavier.Activities.EnoticeModule.ENoticepdfview;
import com.dralalor.stxavier.Activities.EnoticeModule.NoticeDetailActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Notices of the student's class, date filter, attachments, a notice's detail and its PDF. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Logs in, opens the E-Notice tile and checks that it landed on ENoticeActivity before waiting
     * for the rows.
     */
    private static Activity notices() {
        Activity list = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "E-Notice");
        assertEquals(ENoticeActivity.class, list.getClass());
        // all four: the screen's list is static and may still hold an earlier test's filtered rows
        Phone.waitFor(() -> rows(list).size() == 4);
        return list;
    }

    static List<String> rows(Activity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.rv_notices));
    }

    /** The shown rows of a list, laid out, each as its visible texts joined by "|". */
    public static List<String> rows(RecyclerView rv) {
        // A RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand at 1080 px wide. AT_MOST 8000 lets it grow to fit every row, but rows past that
        // height would not be created or read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each child is a bound row; Phone.shown gives its visible texts joined by "|".
            out.add(Phone.shown(rv.getChildAt(i)));
        }
        return out;
    }

    static View row(Activity screen, String title) {
        return row((RecyclerView) screen.findViewById(R.id.rv_notices), title);
    }

    /** The row of a list that shows this text. */
    public static View row(RecyclerView rv, String title) {
        // Called only to lay the list out; the returned texts are not used.
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // contains on the row's list of texts matches a row only when one text equals the
            // title exactly, not when it holds it as a substring.
            if (Phone.texts(rv.getChildAt(i)).contains(title)) {
                return rv.getChildAt(i);
            }
        }
        // An AssertionError naming the title fails the test when no laid-out row shows it.
        throw new AssertionError("no row " + title);
    }

    /** Phone.pickDate with the month from 1. */
    public static DatePicker pick(View field, int year, int month, int day) {
        // Phone.pickDate takes a 0-based month as Calendar does, so pick(field, y, 6, d) passes
        // month 5.
        return Phone.pickDate(field, year, month - 1, day);
    }

    /** The day of a picker's earliest date, as yyyy-MM-dd. */
    public static String minDay(DatePicker picker) {
        // getMinDate is epoch milliseconds; SimpleDateFormat turns it into a day in the JVM's
        // default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(picker.getMinDate()));
    }

    /** Opens the filter, picks the dates (to-date picked after the from-date) and applies it. */
    static Dialog filter(Activity list, int[] from, int[] to) {
        list.findViewById(R.id.noticefilter).performClick();
        // The latest dialog is the filter that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.fromdatetv), from[0], from[1], from[2]);
        // The to-date is picked second because picking a later from-date moves the to-date along
        // with it.
        pick(dialog.findViewById(R.id.todatetv), to[0], to[1], to[2]);
        // The yes button applies the range and closes the dialog; the list then reloads on its own
        // schedule, so callers wait for the rows.
        dialog.findViewById(R.id.yesbutton).performClick();
        return dialog;
    }

    @Test
    public void listShowsTheClassNoticesNewestFirst() {
        List<String> rows = rows(notices());
        assertEquals(rows.toString(), 4, rows.size());
        // Rows come newest first; startsWith is used because each row shows more texts after the
        // description.
        assertTrue(rows.get(0), rows.get(0).startsWith("Final examination schedule|25-02-2025|The final examinations"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Annual sports day|15-01-2025"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Winter vacation|20-12-2024"));
        // A long description is cut to 100 characters (markup counted) plus "....", shown whole.
        assertTrue(rows.get(3), rows.get(3).startsWith("Parent-teacher meeting|09-11-2024|A parent-teacher meeting for class VII is held on Saturday 16 November 2024 from 9 am to 12 noon ...."));
    }

    @Test
    public void filterKeepsNoticesBetweenTheDates() {
        Activity list = notices();
        filter(list, new int[]{2025, 1, 1}, new int[]{2025, 1, 31});
        // A one-month range leaves a single notice, so the test waits until only one row remains.
        Phone.waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("Annual sports day|15-01-2025"));
        // the row showed the PDF notice before: its icon is not kept
        assertEquals(View.GONE, row(list, "Annual sports day").findViewById(R.id.pdfimage).getVisibility());
    }

    @Test
    public void toDateCannotBeBeforeFromDateAndAnEmptyRangeShowsNothingFound() {
        Activity list = notices();
        // The to-date picker starts at the from-date and offers no earlier day.
        list.findViewById(R.id.noticefilter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.fromdatetv), 2025, 6, 1);
        // The to-date picker's earliest selectable day equals the from-date picked just before it.
        assertEquals("2025-06-01", minDay(pick(dialog.findViewById(R.id.todatetv), 2025, 6, 30)));
        // A from-date picked after the to-date takes the to-date along; a to-date shows as dd-MM-yyyy.
        TextView to = dialog.findViewById(R.id.todatetv);
        pick(dialog.findViewById(R.id.fromdatetv), 2025, 7, 2);
        assertEquals("02-07-2025", to.getText().toString());
        pick(to, 2025, 7, 5);
        assertEquals("05-07-2025", to.getText().toString());
        dialog.findViewById(R.id.yesbutton).performClick();
        // With no notice in range the list is emptied and the "nothing found" layout is made
        // visible.
        Phone.waitFor(() -> list.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void rowAttachmentsOpenByTheirFileType() throws Exception {
        Activity list = notices();
        // This row's attachment is an image, so the generic file button opens HomeWorkImageview
        // with the image URL rather than a viewer app.
        row(list, "Annual sports day").findViewById(R.id.anyfile).performClick();
        Intent image = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeWorkImageview.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("HomeWork_imageurl").endsWith("/files/notices/sports_day.png"));

        // A PDF is downloaded to the cache and handed to a PDF viewer app.
        row(list, "Final examination schedule").findViewById(R.id.pdfimage).performClick();
        // The PDF is downloaded off the main thread before the view intent starts, so the test
        // polls with peek, which leaves the intent in place, and then takes it with get.
        Phone.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        File saved = new File(list.getCacheDir(), "exam_schedule.pdf");
        assertTrue(pdf.getData().toString().endsWith("/exam_schedule.pdf"));
        // Both files are decoded with the same default charset, so equal strings mean the saved
        // copy has the same bytes as the served file.
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/files/notices/exam_schedule.pdf").toPath())),
                new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void noticeDetailShowsTheNoticeAndOpensItsPdf() {
        Activity list = notices();
        row(list, "Final examination schedule").findViewById(R.id.viewDetail).performClick();
        Activity detail = Phone.follow(list);
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        // The detail screen fetches the notice after opening, so the test waits for the title
        // before reading the screen.
        Phone.waitFor(() -> Phone.texts(detail.getWindow().getDecorView()).contains("Final examination schedule"));
        String shown = Phone.shown(detail);
        assertTrue(shown, shown.contains("25-02-2025|The final examinations of class VII begin on 10 March 2025."));
        // This notice has a PDF and no image, so the image view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.imageid).getVisibility());
        detail.findViewById(R.id.pdfimage).performClick();
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(ENoticepdfview.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("noticepdf_url").endsWith("/files/notices/exam_schedule.pdf"));
    }

    @Test
    public void detailOfImageOrNoAttachmentOrUnknownNotice() {
        Phone.login("sxsd", "STU1001", "pass123");
        // The ids cover three cases: 302 has an image, 304 has no attachment and 999 matches no
        // notice.
        Activity image = detail("302");
        Phone.waitFor(() -> image.findViewById(R.id.ll_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, image.findViewById(R.id.pdfimage).getVisibility());
        image.findViewById(R.id.ll_image).performClick();
        assertTrue(shadowOf(image).getNextStartedActivity().getStringExtra("HomeWork_imageurl").endsWith("/files/notices/sports_day.png"));

        Activity plain = detail("304");
        Phone.waitFor(() -> Phone.texts(plain.getWindow().getDecorView()).contains("Parent-teacher meeting"));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_image).getVisibility());

        detail("999");
        // An unknown id gives no notice data, only the "No data found" toast.
        Phone.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Activity detail(String id) {
        // The detail screen is opened directly with a notice id and a fixed date extra, without
        // going through the list.
        return Phone.open(NoticeDetailActivity.class, new Intent().putExtra("notice_id", id).putExtra("notice_date", "01-01-2025"));
    }

    @Test
    public void pdfScreenDownloadsAndShowsThePages() throws Exception {
        Phone.login("sxsd", "STU1001", "pass123");
        String url = Phone.SERVER.schoolUrl("sxsd") + "files/notices/winter_vacation.pdf";
        Activity pdf = Phone.open(ENoticepdfview.class, new Intent().putExtra("noticepdf_url", url));
        ViewGroup layout = pdf.findViewById(R.id.pdf_layout);
        // One child appears once the download ends: a ViewPager that holds the pages.
        Phone.waitFor(() -> layout.getChildCount() == 1);
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/files/notices/winter_vacation.pdf").toPath())),
                new String(Files.readAllBytes(new File(pdf.getCacheDir(), "winter_vacation.pdf").toPath())));
        // PdfRenderer's native part is missing under Robolectric: the stand-in counts the pages itself.
        assertEquals(2, ((ViewPager) layout.getChildAt(0)).getAdapter().getCount());
        // Each page shows a "Page n of total" label; the first one confirms rendering started.
        Phone.waitFor(() -> Phone.texts(layout).contains("Page 1 of 2"));
    }

    @Test
    public void pdfThatCannotBeDownloadedShowsNoPages() {
        Phone.login("sxsd", "STU1001", "pass123");
        String url = Phone.SERVER.schoolUrl("sxsd") + "files/notices/missing.pdf";
        Activity pdf = Phone.open(ENoticepdfview.class, new Intent().putExtra("noticepdf_url", url));
        // The progress dialog closes when the failed download ends, so the test waits for that
        // before checking.
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewGroup) pdf.findViewById(R.id.pdf_layout)).getChildCount());
        // A download that fails adds no pages and shows only this toast.
        assertEquals("Unable to load the notice. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
