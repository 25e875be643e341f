/*
 * Drives the app's demo-video and e-content screens from a logged-in student's dashboard and
 * checks what each list shows. Two helpers log in with the same credentials and open an entry
 * point: demoVideos through a dashboard tile, and eContent through the drawer row ll_video. Each
 * test starts from one of them and taps its way down, with tap returning the activity that was
 * started. Lists are read through OnlineClassesTest.rows, which waits until a list holds exactly
 * the given number of rows, and through titles, which turns each row into its shown text.
 */
package com.dralalor.stxavier.classes;

import static com.dralalor.stxavier.Phone.tap;
import static com.dralalor.stxavier.classes.OnlineClassesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralalor.stxavier.Activities.DemoVideosModule.DemoSubVideosActitvity;
import com.dralalor.stxavier.Activities.DemoVideosModule.PlayYoutubeVideo;
import com.dralalor.stxavier.Activities.Econtent.EContentMain;
import com.dralalor.stxavier.Activities.Econtent.School.SchoolEContent;
import com.dralalor.stxavier.Activities.Econtent.School.SubjectDetailActivity;
import com.dralalor.stxavier.Activities.Econtent.TopicPDF;
import com.dralalor.stxavier.Activities.Econtent.dralaLor.DralaLorEcontent;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/** Demo videos (directory host) and e-content (school and DralaLor subjects, topics, the topic PDF). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContentTest {

    /**
     * Each call logs in afresh, so tests share no screen. The wait's condition is already true, so
     * the call is made only for the waiting it does itself.
     */
    static Activity demoVideos() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Phone.waitFor(() -> true);
        return Phone.tile(home, "Demo Videos");
    }

    /** E-content from the dashboard drawer's row (module 47). */
    static Activity eContent() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Phone.waitFor(() -> true);
        return tap(home, R.id.ll_video);
    }

    /**
     * Row order is kept, so comparing the result with a list also checks the order the adapter
     * gave.
     */
    static List<String> titles(List<View> rows) {
        return rows.stream().map(Phone::shown).collect(Collectors.toList());
    }

    @Test
    public void listsTheDemoModules() {
        Activity modules = demoVideos();
        // The app asks for the modules a teacher sees (Module_View_To=Teacher).
        assertEquals(List.of("Getting Started", "Fees and Payments", "Online Classes", "Marks Entry"),
                titles(rows(modules.findViewById(R.id.Rv_Recyclerview), 4)));
    }

    @Test
    public void listsAModulesVideos() {
        Activity modules = demoVideos();
        // Row 0 is the first module. The header of the next screen reads that module's title
        // followed by Video, and its list holds two entries.
        Activity videos = tap(modules, rows(modules.findViewById(R.id.Rv_Recyclerview), 4).get(0));
        assertEquals(DemoSubVideosActitvity.class, videos.getClass());
        assertEquals("Getting Started Video", ((TextView) videos.findViewById(R.id.subvideo)).getText().toString());
        assertEquals(List.of("Log in with your school code", "Find your way round the dashboard"),
                titles(rows(videos.findViewById(R.id.Rv_DemoSubRecyclerview), 2)));
    }

    @Test
    public void aTeachersOnlyModuleHasNoVideosForAStudent() {
        Activity modules = demoVideos();
        // Row 3 is Marks Entry. The test passes only once the latest toast reads No data found, so
        // for this login the module ends in a toast instead of rows.
        tap(modules, rows(modules.findViewById(R.id.Rv_Recyclerview), 4).get(3));
        Phone.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playsTheChosenVideo() {
        Activity modules = demoVideos();
        Activity videos = tap(modules, rows(modules.findViewById(R.id.Rv_Recyclerview), 4).get(2));
        // Online Classes (row 2) has a single video. The player's view then reports the video id
        // and the start second it was opened at.
        Activity player = tap(videos, rows(videos.findViewById(R.id.Rv_DemoSubRecyclerview), 1).get(0));
        assertEquals(PlayYoutubeVideo.class, player.getClass());
        View view = player.findViewById(R.id.youtube_player_view);
        Phone.waitFor(() -> Phone.texts(view).contains("Video M7lc1UVf-VE from 0 s"));
        assertEquals(List.of("Video M7lc1UVf-VE from 0 s"), Phone.texts(view));    // YouTube button hidden
    }

    @Test
    public void choosesSchoolOrDralaLorContent() {
        Activity menu = eContent();
        assertEquals(EContentMain.class, menu.getClass());
        // Both taps start from the same menu activity, and each asserts the class of the screen it
        // starts.
        assertEquals(SchoolEContent.class, tap(menu, R.id.ll_school).getClass());
        assertEquals(DralaLorEcontent.class, tap(menu, R.id.ll_dralaLor).getClass());
    }

    @Test
    public void listsTheSchoolsSubjectsOfTheClass() {
        // School and DralaLor subjects fill the same Rv_subject id: five school subjects here,
        // against three in the DralaLor test.
        Activity subjects = tap(eContent(), R.id.ll_school);
        assertEquals(List.of("Mathematics", "English", "Science", "Hindi", "Social Science"),
                titles(rows(subjects.findViewById(R.id.Rv_subject), 5)));
    }

    @Test
    public void listsDralaLorSubjectsFromItsPortal() {
        Activity subjects = tap(eContent(), R.id.ll_dralaLor);
        assertEquals(List.of("IT", "Sanskrit", "Drawing"), titles(rows(subjects.findViewById(R.id.Rv_subject), 3)));
    }

    @Test
    public void openASubjectsTopicsAndATopicsNotes() throws Exception {
        Activity subjects = tap(eContent(), R.id.ll_school);
        // Row 2 is Science. The tap targets the row's ll_linearlayout child rather than the row
        // view itself.
        Activity topics = tap(subjects, rows(subjects.findViewById(R.id.Rv_subject), 5).get(2).findViewById(R.id.ll_linearlayout));
        assertEquals(SubjectDetailActivity.class, topics.getClass());
        // The wait is for exactly ten topics, and the first topic's iv_read icon opens its notes.
        List<View> rows = rows(topics.findViewById(R.id.Rv_subject), 10);
        Activity notes = tap(topics, rows.get(0).findViewById(R.id.iv_read));
        assertEquals(TopicPDF.class, notes.getClass());
        LinearLayout pdf = notes.findViewById(R.id.pdf_layout);
        // The PDF view is added to pdf_layout after loading, so the test waits for one child
        // before it checks the child's type.
        Phone.waitFor(() -> pdf.getChildCount() == 1);
        assertTrue(pdf.getChildAt(0) instanceof RemotePDFViewPager);
        // Besides showing the notes, the screen leaves the downloaded file in the cache directory
        // under this name, and its content must begin with the PDF header marker.
        File saved = new File(notes.getCacheDir(), "JAN-JUNE_2022_BCA_4_SEM_V7_BCA401_NOTES_UNIT_I_BCA401_MIS.pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath())).startsWith("%PDF-1.4"));
    }
}
