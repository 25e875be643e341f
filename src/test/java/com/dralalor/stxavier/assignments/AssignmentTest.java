/*
 * Drives the student app's assignment screens under Robolectric against the stub school server
 * reached through Phone, and checks both what each screen shows and what lands in the server's
 * stored records. The helpers chain into one path: menu logs in and opens the assignments tile,
 * list taps one of its three tiles and waits for the result, and filter, remarks, answer and
 * picture then act on the screen that list returns. Answers written by an upload are read back
 * from Phone.SERVER's database through answers. Spinner selection runs in the real, layout-driven
 * mode for the whole class, switched on before the first test and cleared after the last.
 */
package com.dralalor.stxavier.assignments;

import static com.dralalor.stxavier.Phone.shown;
import static com.dralalor.stxavier.notices.NoticeTest.minDay;
import static com.dralalor.stxavier.notices.NoticeTest.pick;
import static com.dralalor.stxavier.notices.NoticeTest.row;
import static com.dralalor.stxavier.notices.NoticeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.AssignmentActivity;
import com.dralalor.stxavier.Activities.AssignmentModule.AssignmentRemarks;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkActivity;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkDetail;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.AssignmentModule.Projects_Assignment;
import com.dralalor.stxavier.Activities.AssignmentModule.ShowRemarkActivity;
import com.dralalor.stxavier.Activities.AssignmentModule.Stu_AssignmentActivity;
import com.dralalor.stxavier.Gallery;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import schoolserver.Records;

/** The assignments menu, the three task lists, filter, remarks, images and the answer upload. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {

    /** Logs in as Aarav and opens the assignments menu from its dashboard tile. */
    private static Activity menu() {
        // Asserting the class here makes every test that starts from the menu fail at once if the
        // tile opens some other screen.
        Activity menu = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Assignments");
        assertEquals(AssignmentActivity.class, menu.getClass());
        return menu;
    }

    /** Taps one of the menu's three tiles and waits for the list it opens. */
    private static Activity list(Activity menu, int tile) {
        Activity list = Phone.tap(menu, tile);
        // Loading is asynchronous, so this waits for either outcome: at least one row in the
        // recycler, or the ll_nofound panel shown. Returning earlier would let callers read a list
        // that is still empty only because it is loading.
        Phone.waitFor(() -> !rows(tasks(list)).isEmpty() || list.findViewById(R.id.ll_nofound).isShown());
        return list;
    }

    /**
     * Shortcut for tests that need one list and no second tile from the same menu.
     */
    private static Activity list(int tile) {
        return list(menu(), tile);
    }

    /**
     * All three lists, filtered or not, use the same rv_HomeWorks recycler, so every row check
     * goes through here.
     */
    private static RecyclerView tasks(Activity list) {
        return list.findViewById(R.id.rv_HomeWorks);
    }

    // Spinners fire their selection as on a phone (in layout), not at once for any position.
    @BeforeClass
    public static void realSpinners() {
        // A system property is process-wide, so it stays in force for every later test in the JVM
        // until shadowSpinners clears it.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinners() {
        // Clearing restores the default shadow spinner behaviour, so test classes run later are
        // not affected.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void menuOpensEachListWithItsOwnTasks() {
        // One menu instance serves all three tiles, so each list is shown to come from its own
        // tile rather than from a fresh login.
        Activity menu = menu();
        Activity homework = list(menu, R.id.ll_homework);
        assertEquals(HomeWorkActivity.class, homework.getClass());
        List<String> rows = rows(tasks(homework));
        // The row list goes into the failure message so that a wrong count shows which rows
        // arrived. Each row string holds its visible texts separated by '|', and rows are checked
        // by prefix or substring.
        assertEquals(rows.toString(), 3, rows.size());
        // No last date: no dates shown.
        assertTrue(rows.get(0), rows.get(0).startsWith("Science|Read chapter 9: Soil|Read chapter 9 at home"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Mathematics|Fractions: exercise 4.2|08-01-2025|Solve questions"));
        // The dated Mathematics task carries a last date plus a Remarks and Submit bar, which the
        // offline Science task lacks.
        assertTrue(rows.get(1), rows.get(1).contains("Last date: |13-01-2025|Remarks|Submit"));
        assertTrue(rows.get(2), rows.get(2).startsWith("English|Essay: My favourite festival|06-01-2025"));
        // An offline task has no Remarks/Submit bar.
        assertTrue(rows.get(0), !rows.get(0).contains("Submit"));

        // The activity list's class is not checked here;
        // filterWithoutSubjectKeepsAllSubjectsAndAnEmptyResultShowsNothingFound asserts that it is
        // Stu_AssignmentActivity.
        List<String> activities = rows(tasks(list(menu, R.id.ll_activity)));
        assertTrue(activities.toString(), activities.size() == 2 && activities.get(0).startsWith("Social Science|Map activity")
                && activities.get(1).startsWith("Science|Model of the water cycle"));
        Activity projects = list(menu, R.id.ll_project);
        assertEquals(Projects_Assignment.class, projects.getClass());
        List<String> project = rows(tasks(projects));
        assertTrue(project.toString(), project.size() == 2 && project.get(0).startsWith("English|Class magazine article")
                && project.get(1).startsWith("Science|Solar system chart"));
    }

    /** Opens the filter, picks the subject at that spinner position and the dates, and applies it. */
    private static void filter(Activity list, int subject, int[] from, int[] to) {
        // The filter dialog is looked up as the latest dialog, so no other dialog may open between
        // this click and the lookup.
        list.findViewById(R.id.filter_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner subjects = dialog.findViewById(R.id.sp_Subjects);
        // The subjects load asynchronously. All 6 entries must be present before setSelection, or
        // the chosen position could be missing or point to another subject.
        Phone.waitFor(() -> subjects.getCount() == 6);
        subjects.setSelection(subject);
        Phone.waitFor(() -> true);
        // from and to are {year, month, day} with months counted from 1. minDay of the filled
        // to-date picker must equal the from-date written as yyyy-MM-dd; for example, {2025, 1, 7}
        // gives 2025-01-07.
        pick(dialog.findViewById(R.id.fromdatetv), from[0], from[1], from[2]);
        // The to-date picker offers no day before the from-date.
        assertEquals(String.format("%d-%02d-%02d", from[0], from[1], from[2]),
                minDay(pick(dialog.findViewById(R.id.todatetv), to[0], to[1], to[2])));
        // yesbutton applies the filter. The list reloads asynchronously, so callers wait for the
        // new row count rather than reading it at once.
        dialog.findViewById(R.id.yesbutton).performClick();
    }

    @Test
    public void filterBySubjectAndDates() {
        Activity homework = list(R.id.ll_homework);
        // Subject position 1 over all of January 2025 leaves only the Mathematics task out of the
        // three homework rows.
        filter(homework, 1, new int[]{2025, 1, 1}, new int[]{2025, 1, 31});
        Phone.waitFor(() -> rows(tasks(homework)).size() == 1);
        assertTrue(rows(tasks(homework)).get(0).startsWith("Mathematics|Fractions: exercise 4.2"));
    }

    @Test
    public void filterWithoutSubjectKeepsAllSubjectsAndAnEmptyResultShowsNothingFound() {
        Activity menu = menu();
        Activity homework = list(menu, R.id.ll_homework);
        // Position 0 keeps every subject. Starting on 7 January drops the English essay, whose row
        // shows 06-01-2025, and leaves the Science and Mathematics tasks in that order.
        filter(homework, 0, new int[]{2025, 1, 7}, new int[]{2025, 1, 31});
        Phone.waitFor(() -> rows(tasks(homework)).size() == 2);
        assertTrue(rows(tasks(homework)).toString(), rows(tasks(homework)).get(0).startsWith("Science|")
                && rows(tasks(homework)).get(1).startsWith("Mathematics|"));

        Activity activity = list(menu, R.id.ll_activity);
        assertEquals(Stu_AssignmentActivity.class, activity.getClass());
        // Subject position 3 in December 2024 matches nothing, so the list empties and ll_nofound
        // is shown instead of rows.
        filter(activity, 3, new int[]{2024, 12, 1}, new int[]{2024, 12, 31});
        Phone.waitFor(() -> activity.findViewById(R.id.ll_nofound).isShown());
        assertTrue(rows(tasks(activity)).isEmpty());
    }

    private static Activity remarks(Activity list, String task) {
        // row finds the row by its task title, and tapping that row's tv_remarks starts the
        // remarks screen that Phone.follow then returns.
        row(tasks(list), task).findViewById(R.id.tv_remarks).performClick();
        Activity remarks = Phone.follow(list);
        assertEquals(AssignmentRemarks.class, remarks.getClass());
        return remarks;
    }

    @Test
    public void remarksShowTheTaskAndTheTeachersFilesAndOpenAnImage() {
        Activity remarks = remarks(list(R.id.ll_homework), "Essay: My favourite festival");
        RecyclerView files = remarks.findViewById(R.id.attechfiletypes);
        // The teacher's files arrive after the screen opens; the essay has two of them.
        Phone.waitFor(() -> files.getAdapter().getItemCount() == 2);
        assertTrue(shown(remarks), shown(remarks).contains("Essay: My favourite festival|10-01-2025|Write 200 words"));

        // The result is unused. The call comes before getChildAt(0) so that the file rows are in
        // place to be clicked.
        rows(files);
        files.getChildAt(0).findViewById(R.id.pdfimage).performClick();
        // The first file's pdfimage opens ShowRemarkActivity, which shows the file title and the
        // teacher's note and then loads the picture.
        Activity image = Phone.follow(remarks);
        assertEquals(ShowRemarkActivity.class, image.getClass());
        assertTrue(shown(image), shown(image).contains("My festival essay|Well written. Check the spelling of festival names."));
        picture(image);
    }

    /** Waits until Picasso has put the downloaded picture into the screen's image view (Imageid). */
    private static void picture(Activity screen) {
        // Picasso hands decoded images on after a delay: let the (paused) clock run meanwhile.
        Phone.waitFor(() -> {
            // Each poll moves the paused clock on by 50 ms, so the total advance depends on how
            // many polls the image needs.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return ((ImageView) screen.findViewById(R.id.Imageid)).getDrawable() != null;
        });
    }

    @Test
    public void taskWithoutRemarksSaysNoRecordFound() {
        // This project has no remarks on the server, so the screen answers with a toast and keeps
        // its detail panel GONE.
        Activity remarks = remarks(list(R.id.ll_project), "Solar system chart");
        Phone.waitFor(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, remarks.findViewById(R.id.ll_remarkdetail).getVisibility());
    }

    @Test
    public void attachmentImageOpensInTheZoomView() {
        Activity homework = list(R.id.ll_homework);
        // The attachment strip sits inside the list row itself, so its image opens straight from
        // the list, not through the remarks screen.
        RecyclerView files = row(tasks(homework), "Fractions: exercise 4.2").findViewById(R.id.attechfiletypes);
        rows(files);
        files.getChildAt(0).findViewById(R.id.pdfimage).performClick();
        Activity image = Phone.follow(homework);
        assertEquals(HomeWorkImageview.class, image.getClass());
        // Only the end of the URL is compared, which keeps the stub server's host and port out of
        // the check.
        assertTrue(image.getIntent().getStringExtra("HomeWork_imageurl").endsWith("/files/assignments/fractions_chart.png"));
        picture(image);
    }

    /** Opens a task's answer screen from its row, with camera access already granted. */
    private static HomeWorkDetail answer(Activity list, String task) {
        // Granting CAMERA first keeps the permission request out of the flow;
        // answerPictureComesFromTheGalleryWithoutCameraAccess covers the case where it is not
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(tasks(list), task).findViewById(R.id.homedetail).performClick();
        return (HomeWorkDetail) Phone.follow(list);
    }

    private static List<JsonObject> answers(String task) {
        // Reads the stored answers straight from the stub server's database and keeps those whose
        // task_id matches, such as 502 for the Fractions homework.
        return Records.each(Records.filter(Phone.SERVER.db.list("assignments", "answers"),
                a -> Records.str(a, "task_id").equals(task)));
    }

    @Test
    public void answerWithAnImageIsStoredAndShowsInTheRemarks() throws Exception {
        // Registers the test's Gallery provider and feeds it a real PNG from the stub server
        // files, so the picked picture can be opened as image data.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(Gallery.PICTURE,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/server/files/assignments/essay_outline.png"))));
        HomeWorkDetail detail = answer(list(R.id.ll_homework), "Fractions: exercise 4.2");
        assertTrue(shown(detail), shown(detail).contains("Homework Detail"));
        detail.findViewById(R.id.ll_uploadfile).performClick();
        // The upload tile starts an ACTION_PICK intent. The test answers that intent itself, with
        // Gallery.PICTURE as the chosen data.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.PICTURE));
        // Once an image has been chosen, the upload tile is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_uploadfile).getVisibility());
        ((EditText) detail.findViewById(R.id.notice_Tittle)).setText("Exercise 4.2 answers");
        // With both a title and an image set, submit uploads the answer. Success shows in a dialog
        // whose success_topic text is checked exactly as the app spells it.
        detail.findViewById(R.id.submit_button).performClick();
        Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.success_topic) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("HomeworkUploaded Sucessfully", ((TextView) done.findViewById(R.id.success_topic)).getText().toString());
        // The server stores the file under a name ending Image_event.png, not under the picked
        // file's name.
        assertTrue(Records.str(answers("502").get(0), "file").endsWith("Image_event.png"));

        // The success dialog's yesbutton leads to a fresh homework list. Waiting for all 3 rows
        // makes sure the reload has ended before the remarks tap.
        done.findViewById(R.id.yesbutton).performClick();
        Activity again = Phone.follow(detail);
        Phone.waitFor(() -> rows(tasks(again)).size() == 3);
        Activity remarks = remarks(again, "Fractions: exercise 4.2");
        RecyclerView files = remarks.findViewById(R.id.attechfiletypes);
        Phone.waitFor(() -> files.getAdapter().getItemCount() == 1);
        rows(files);
        files.getChildAt(0).findViewById(R.id.pdfimage).performClick();
        String note = shown(Phone.follow(remarks));
        // The submission date is matched as any dd-MM-yyyy, so the test does not depend on the day
        // it runs.
        assertTrue(note, note.matches(".*Exercise 4\\.2 answers\\|Submitted on \\d\\d-\\d\\d-\\d{4}, not checked yet.*"));
    }

    @Test
    public void answerNeedsATitleAndAnImage() {
        // The project list opens the same HomeWorkDetail screen, titled Project Detail here.
        HomeWorkDetail detail = answer(list(R.id.ll_project), "Class magazine article");
        assertTrue(shown(detail), shown(detail).contains("Project Detail"));
        EditText title = detail.findViewById(R.id.notice_Tittle);
        detail.findViewById(R.id.submit_button).performClick();
        // An empty title is caught first, as an error set on the field, before the image is
        // checked.
        assertEquals("Title is required", title.getError().toString());

        // A title without a picture is not sent.
        title.setText("My article");
        // The dialog is captured so the assertSame below can prove that no new dialog, such as the
        // success dialog, opened.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.submit_button).performClick();
        assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        Phone.waitFor(() -> true);
        // The wait before this check gives any stray request a chance to reach the server; no
        // answer for task 702 may be stored.
        assertTrue(answers("702").isEmpty());
    }

    /** Camera access is refused (or its request cut short): the gallery still opens for the answer's picture. */
    @Test
    public void answerPictureComesFromTheGalleryWithoutCameraAccess() {
        Activity list = list(R.id.ll_homework);
        row(tasks(list), "Fractions: exercise 4.2").findViewById(R.id.homedetail).performClick();
        HomeWorkDetail detail = (HomeWorkDetail) Phone.follow(list);
        // Without a prior grant, opening the detail screen asks for camera access. Answering with
        // empty arrays mimics a cut-short request, and the screen must still start the gallery
        // picker.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals(Intent.ACTION_PICK, shadowOf(detail).getNextStartedActivity().getAction());

        detail.findViewById(R.id.ll_uploadfile).performClick();
        // After the upload tile's dialog is confirmed, the last permission request is read again
        // and answered with PERMISSION_DENIED, and the gallery picker must still start.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Intent.ACTION_PICK, shadowOf(detail).getNextStartedActivity().getAction());
    }
}
