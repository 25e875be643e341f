package com.dralalor.stxavier.onlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralalor.stxavier.Activities.OnlineTestmodule.OnlineTestActivity;
import com.dralalor.stxavier.Activities.OnlineTestmodule.Online_Test_Objective;
import com.dralalor.stxavier.Activities.OnlineTestmodule.SubmitExamActivity;
import com.dralalor.stxavier.Activities.OnlineTestmodule.TestImageView;
import com.dralalor.stxavier.Activities.OnlineTestmodule.TestInstructionPage;
import com.dralalor.stxavier.Activities.OnlineTestmodule.TestSetsActivity;
import com.dralalor.stxavier.Activities.OnlineTestmodule.ThanksActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import schoolserver.Records;

/** Test sets, instructions, answering under the countdown, review and submit, skipped questions. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestTest {

    @Before
    public void freshRecords() throws IOException {
        JsonObject tests = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/onlinetests.json"))).getAsJsonObject();
        synchronized (Phone.SERVER.db) {
            Phone.SERVER.db.areas.put("onlinetests", tests);
        }
    }

    /** The session's sets of the student; a locked set can't be joined, one not opened gives the server's word, join opens the instructions. */
    @Test
    public void testSetsAndStartCheck() {
        TestSetsActivity sets = sets();
        List<String> shown = Phone.texts(sets.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Unit Test 1", "Mathematics", "10:0 Minute", "16-09-2024", "Science Quiz")));
        RecyclerView list = sets.findViewById(R.id.Rv_Testsets);
        assertEquals(5, list.getAdapter().getItemCount());                  // the 2023-2024 quiz is not listed
        assertEquals("Revision Test", text(row(list, 3), R.id.tv_subjectname));
        assertFalse(row(list, 3).findViewById(R.id.buttonjoin).hasOnClickListeners());   // already submitted
        row(list, 2).findViewById(R.id.buttonjoin).performClick();
        Phone.waitFor(() -> popup(R.id.tvmessage) != null);
        assertEquals("This test has not been opened yet", popup(R.id.tvmessage));
        assertEquals(null, shadowOf(sets).peekNextStartedActivity());
        Activity instructions = join(sets, 0);
        assertEquals(TestInstructionPage.class, instructions.getClass());
        assertTrue(Phone.texts(instructions.getWindow().getDecorView()).contains("The test has 3 questions of 5 marks each."));
    }

    /** Scrolled down one row at a time, the submitted test at the end shows in a row that held a test to join. */
    @Test
    @Config(qualifiers = "h360dp")
    public void submittedTestFurtherDownCannotBeJoined() {
        RecyclerView list = sets().findViewById(R.id.Rv_Testsets);
        do {
            settle(list);
            list.scrollBy(0, 40);
        } while (list.canScrollVertically(1));
        assertEquals("Spelling Test", text(row(list, 4), R.id.tv_subjectname));
        assertFalse(row(list, 4).findViewById(R.id.buttonjoin).hasOnClickListeners());
    }

    /** The instructions, then begin: the server records the start and the questions open under the clock. */
    @Test
    public void instructionsBeginTheTest() {
        Online_Test_Objective test = begin(sets(), 0);
        assertEquals("STARTED", sitting(9011).get("status").getAsString());
        assertTrue(sitting(9011).has("Start_Time"));
        assertEquals("3", text(test.getWindow().getDecorView(), R.id.Tv_Totalquestion));
        assertEquals("10 M", text(test.getWindow().getDecorView(), R.id.tv_totaltime));
        assertEquals("What is 7 × 8?", text(page(test, 1), R.id.tv_question).trim());
    }

    /** Each option ticked is one post the server keeps; the remaining time goes up every 30 s; the picture opens. */
    @Test
    public void answersAndTimeAreStored() {
        Online_Test_Objective test = begin(sets(), 0);
        page(test, 1).findViewById(R.id.tv_questionB).performClick();
        Phone.waitFor(() -> answers(9011).has("5011"));
        page(test, 1).findViewById(R.id.tv_questionA).performClick();      // changing one's mind replaces the answer
        Phone.waitFor(() -> answers(9011).get("5011").getAsInt() == 50111);
        test.findViewById(R.id.ll_next_question).performClick();
        settle(test.findViewById(R.id.vp_QuestionPapers));
        View second = page(test, 2);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_Questionimage).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ll_question4).getVisibility());   // no fourth option
        second.findViewById(R.id.questionimg).performClick();
        Intent image = shadowOf(test).getNextStartedActivity();
        assertEquals(TestImageView.class.getName(), image.getComponent().getClassName());
        assertEquals("files/onlinetests/triangle.png", image.getStringExtra("Image"));
        tick(30);
        Phone.waitFor(() -> sitting(9011).get("Remaining_duration").getAsInt() <= 570);
        assertEquals(1, answers(9011).size());
    }

    /** An answer given before and changed now stays changed after paging away and back, is not sent again, and counts once. */
    @Test
    public void changedAnswerStaysAfterPagingAway() {
        Online_Test_Objective test = begin(sets(), 0);
        page(test, 1).findViewById(R.id.tv_questionB).performClick();
        Phone.waitFor(() -> answers(9011).has("5011"));
        test.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        Online_Test_Objective again = begin(sets(menu(test)), 0);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        page(again, 1).findViewById(R.id.tv_questionA).performClick();
        Phone.waitFor(() -> answers(9011).get("5011").getAsInt() == 50111);
        ViewPager pages = again.findViewById(R.id.vp_QuestionPapers);
        Dialog lastSent = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.ll_next_question).performClick();
        settle(pages);
        again.findViewById(R.id.ll_next_question).performClick();
        settle(pages);
        again.findViewById(R.id.ll_back_question).performClick();
        settle(pages);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((RadioButton) page(again, 1).findViewById(R.id.tv_questionA)).isChecked());
        assertSame("the rebuilt page sends its answer again", lastSent, ShadowDialog.getLatestDialog());
        assertEquals(50111, answers(9011).get("5011").getAsInt());
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.tv_attemptedquestion));
    }

    /** The review counts what the server holds, then submit ends the test, which is then locked in the list. */
    @Test
    public void reviewAndSubmit() {
        Online_Test_Objective test = begin(sets(), 0);
        page(test, 1).findViewById(R.id.tv_questionC).performClick();
        Phone.waitFor(() -> answers(9011).has("5011"));
        SubmitExamActivity review = review(test);
        assertEquals("1", text(review.getWindow().getDecorView(), R.id.tv_attemptedquestion));
        assertTrue(text(review.getWindow().getDecorView(), R.id.tv_Skippedquestiondetail).startsWith("You have Answered 1 Out Of 3"));
        review.findViewById(R.id.submit_button).performClick();
        Phone.waitFor(() -> popup(R.id.message) != null && popup(R.id.message).startsWith("Thank you"));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        assertEquals("ENDED", sitting(9011).get("status").getAsString());
        RecyclerView list = sets(menu(review)).findViewById(R.id.Rv_Testsets);
        assertFalse(row(list, 0).findViewById(R.id.buttonjoin).hasOnClickListeners());
    }

    /** Time spent on the review counts: submit sends the time left on the review's clock. */
    @Test
    public void submitSendsTheTimeLeftOnTheReview() {
        SubmitExamActivity review = review(begin(sets(), 0));
        tick(40);
        int left = Integer.parseInt(text(review.getWindow().getDecorView(), R.id.gonetimer));
        review.findViewById(R.id.submit_button).performClick();
        Phone.waitFor(() -> sitting(9011).get("status").getAsString().equals("ENDED"));
        assertEquals(left, sitting(9011).get("Remaining_duration").getAsInt());
    }

    /** Only the skipped questions come back; their answers are posted as forms; then nothing is left to revisit. */
    @Test
    public void answerOnlyTheSkipped() {
        Online_Test_Objective test = begin(sets(), 0);
        page(test, 1).findViewById(R.id.tv_questionB).performClick();
        Phone.waitFor(() -> answers(9011).has("5011"));
        SubmitExamActivity review = review(test);
        review.findViewById(R.id.buttonrevistskipped).performClick();
        ThanksActivity skipped = (ThanksActivity) Phone.follow(review);
        Phone.waitFor(() -> ((ViewPager) skipped.findViewById(R.id.vp_QuestionPapers)).getAdapter() != null);
        settle(skipped.findViewById(R.id.vp_QuestionPapers));
        assertEquals(2, ((ViewPager) skipped.findViewById(R.id.vp_QuestionPapers)).getAdapter().getCount());
        page(skipped, 2).findViewById(R.id.tv_questionB).performClick();
        skipped.findViewById(R.id.ll_next_question).performClick();
        settle(skipped.findViewById(R.id.vp_QuestionPapers));
        page(skipped, 3).findViewById(R.id.tv_questionB).performClick();
        Phone.waitFor(() -> answers(9011).size() == 3);
        assertEquals(50132, answers(9011).get("5013").getAsInt());
        skipped.findViewById(R.id.ll_submit_question).performClick();
        SubmitExamActivity again = (SubmitExamActivity) Phone.follow(skipped);
        Phone.waitFor(() -> "3".equals(text(again.getWindow().getDecorView(), R.id.tv_attemptedquestion)));
        again.findViewById(R.id.buttonrevistskipped).performClick();
        assertEquals("You have not skipped any question", ShadowToast.getTextOfLatestToast());
    }

    /** The clock: the alert at Alert_duration, then at zero the test ends with no time left and the list opens. */
    @Test
    public void timeRunsOut() {
        Online_Test_Objective test = begin(sets(), 1);
        tick(61);
        assertEquals("You have only 1 minute to complete the exam.", popup(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        tick(60);
        Phone.waitFor(() -> popup(R.id.message) != null && popup(R.id.message).startsWith("Time is over"));
        assertEquals("ENDED", sitting(9012).get("status").getAsString());
        assertEquals(0, sitting(9012).get("Remaining_duration").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        menu(test);
    }

    /** Leaving mid-test keeps the answers and the time left: the list offers the rest of the time and the answer is ticked again. */
    @Test
    public void leavingAndComingBackResumes() {
        Online_Test_Objective test = begin(sets(), 0);
        page(test, 1).findViewById(R.id.tv_questionD).performClick();
        Phone.waitFor(() -> answers(9011).has("5011"));
        tick(30);
        // the app's own report of the time left, sent 30 s after the start
        Phone.waitFor(() -> sitting(9011).get("Remaining_duration").getAsInt() <= 570);
        int left = sitting(9011).get("Remaining_duration").getAsInt();
        test.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        TestSetsActivity sets = sets(menu(test));
        assertEquals(left / 60 + ":" + left % 60 + " Minute", text(row(sets.findViewById(R.id.Rv_Testsets), 0), R.id.iv_time));
        Online_Test_Objective again = begin(sets, 0);
        assertTrue(((RadioButton) page(again, 1).findViewById(R.id.tv_questionD)).isChecked());
    }

    // ---- the phone's part ----

    private static TestSetsActivity sets() {
        return sets(Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Online Test"));
    }

    /** From the online test menu to the list of sets. */
    private static TestSetsActivity sets(Activity menu) {
        TestSetsActivity sets = (TestSetsActivity) Phone.tap(menu, R.id.ll_testsets);
        Phone.waitFor(() -> ((RecyclerView) sets.findViewById(R.id.Rv_Testsets)).getAdapter() != null);
        return sets;
    }

    private static Activity join(TestSetsActivity sets, int index) {
        return Phone.tap(sets, row(sets.findViewById(R.id.Rv_Testsets), index).findViewById(R.id.buttonjoin));
    }

    private static Online_Test_Objective begin(TestSetsActivity sets, int index) {
        Activity instructions = join(sets, index);
        Online_Test_Objective test = (Online_Test_Objective) Phone.tap(instructions, R.id.ll_submitanswers);
        Phone.waitFor(() -> ((ViewPager) test.findViewById(R.id.vp_QuestionPapers)).getAdapter() != null);
        settle(test.findViewById(R.id.vp_QuestionPapers));
        return test;
    }

    /** From the test screen: to the last question, then submit opens the review once its counts arrive. */
    private static SubmitExamActivity review(Online_Test_Objective test) {
        ViewPager pages = test.findViewById(R.id.vp_QuestionPapers);
        while (pages.getCurrentItem() < pages.getAdapter().getCount() - 1) {
            test.findViewById(R.id.ll_next_question).performClick();
            settle(pages);
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.ll_submit_question).getVisibility());
        test.findViewById(R.id.ll_submit_question).performClick();
        SubmitExamActivity review = (SubmitExamActivity) Phone.follow(test);
        Phone.waitFor(() -> review.findViewById(R.id.ll_end).getVisibility() == View.VISIBLE);
        return review;
    }

    /** The online test menu that an exam screen went back to. */
    private static Activity menu(Activity from) {
        Activity menu = Phone.follow(from);
        assertEquals(OnlineTestActivity.class, menu.getClass());
        return menu;
    }

    private static View row(RecyclerView list, int index) {
        list.scrollToPosition(index);
        settle(list);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** The built page of the question with this number. */
    private static View page(Activity screen, int number) {
        ViewGroup pages = screen.findViewById(R.id.vp_QuestionPapers);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (text(pages.getChildAt(i), R.id.tv_questionnumber).equals(String.valueOf(number))) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page for question " + number);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view in the dialog shown last, or null. */
    private static String popup(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Lets layout, drawing and page scrolling happen for a second (the exam clock moves on by as much). */
    private static void settle(View screen) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.getRootView().draw(canvas);
        }
    }

    /** The exam clock moves on by that many seconds. */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static JsonObject sitting(int semId) {
        synchronized (Phone.SERVER.db) {
            return Records.find(Phone.SERVER.db.list("onlinetests", "sittings"), "SEM_Id", String.valueOf(semId)).deepCopy();
        }
    }

    private static JsonObject answers(int semId) {
        return sitting(semId).getAsJsonObject("answers");
    }
}
