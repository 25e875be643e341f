/*
 * Runs a second pass of an online exam that shows only the questions the server still reports as
 * unanswered, with a countdown clock and a horizontal strip of question numbers. On create it
 * reads the saved student login from shared preferences and the exam values from the launching
 * intent. It then requests the question set, starts a CountDownTimer from the remaining seconds,
 * and schedules a runnable that reports the latest tick to the server every 30 seconds. Picking an
 * option posts that answer through SubmitAnswers and repaints the strip. The screen is left
 * through callnest to SubmitExamActivity, or at time-out through EndExam back to
 * OnlineTestActivity. Both adapters hold the activity's questionsModelLists, and the remaining
 * seconds kept in timerseconds and gonetimer are attached to every request.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the exam state: the timer, the reporting runnable, the question list and the
 * attempted count that later screens receive as intent extras.
 */
public class ThanksActivity extends AppCompatActivity {
    ImageView backicon;
    Online_test_adapter online_test_adapter;
    Dialog dialog2;
    ViewPager vp_QuestionPapers;
    /**
     * Created and started in onCreate, and cancelled in callnest and onDestroy so that no tick or
     * onFinish fires after the screen is gone.
     */
    CountDownTimer countDownTimer;
    String Exam_Duration;
    /**
     * Starts as the number of questions the server already marks as answered, then grows by one
     * for each question id that is newly saved here. It is passed on as the "attemted_question"
     * extra.
     */
    public int attempted_qus;
    LinearLayout ll_submitanswers;
    String Alert_duration;
    ImageView iv_goforward;
    LinearLayout ll_next_question, ll_back_question, ll_submit_question;
    String Exam_name;
    String ExamSem_id;
    String Student_id;
    /**
     * Remaining exam time in whole seconds, as a decimal string read from the intent. It is parsed
     * with Integer.valueOf, so it must be numeric.
     */
    String Remainnig_time;
    TextView examname;
    String question_img;
    String a_image, b_image, c_image, d_image;
    CircleImageView home_profile_image;
    /**
     * Counts the questions in the response whose ans_option is non-empty; it seeds attempted_qus.
     */
    int answeredCount = 0;
    TextView timertv, tv_totaltime, Tv_Totalquestion, tv_studentname;
    String Ed_id;
    String JWTToken;
    ImageView IV_Submit;
    LinearLayout submit;
    TextView sectionid;
    /**
     * Holds only the questions that are still unanswered. The pager and strip adapters keep this
     * same list object, so changes made through one are seen by the other.
     */
    ArrayList<SkippedQuestionModel> questionsModelLists = new ArrayList<>();
    /**
     * Its text is the remaining time in raw whole seconds, for example "570". Answer submissions
     * and callnest read it as their Duration value.
     */
    TextView gonetimer;
    RecyclerView questions_Position;
    int Total_Questions;
    TextView picname;
    int Question_id;
    String Remaining_duraion;
    String s;
    TextView tv_attemptedquestion;
    /**
     * Written on every tick and read by the reporting runnable, so a report carries the value from
     * the most recent tick.
     */
    int timerseconds;
    private Runnable myRunnable;
    int imageIndex = 0;
    /**
     * Option id of the latest pick, as a string; it is reset to "" after each successful save.
     */
    String Selected_Ans = "";
    /**
     * Assigned in RefreshTimer. onFinish, callnest and onDestroy all call removeCallbacks on it,
     * so RefreshTimer must have run before any of them.
     */
    private Handler handler;
    /**
     * Question ids already counted into attempted_qus; the boolean from add() keeps a re-answered
     * question from being counted twice.
     */
    private final HashSet<String> attemptedIds = new HashSet<>();
    /**
     * Shared queue, created lazily by getRequestQueue and stopped in onDestroy. CallUpdateApi and
     * SubmitAnswers use it, while getQuestionAccordingSet and EndExam each build a fresh queue.
     */
    private RequestQueue mRequestQueue;

    /**
     * Wires the views, fills the student header and the exam values from the saved login and the
     * intent, starts the question fetch, the countdown and the periodic report, and sets up
     * navigation. A stored StudentDetails login and numeric Exam_Duration, Remaining_duraion and
     * Alert_duration extras are preconditions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the exam is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_thanks);
        backicon = findViewById(R.id.backicon);
        vp_QuestionPapers = findViewById(R.id.vp_QuestionPapers);
        ll_submitanswers = findViewById(R.id.ll_submitanswers);
        examname = findViewById(R.id.examname);

        ll_next_question = findViewById(R.id.ll_next_question);
        ll_back_question = findViewById(R.id.ll_back_question);
        ll_submit_question = findViewById(R.id.ll_submit_question);
        iv_goforward = findViewById(R.id.iv_goforward);
        gonetimer = findViewById(R.id.gonetimer);
        questions_Position = findViewById(R.id.questions_Position);
        tv_totaltime = findViewById(R.id.tv_totaltime);
        Tv_Totalquestion = findViewById(R.id.Tv_Totalquestion);

        tv_attemptedquestion = findViewById(R.id.tv_attemptedquestion);
        IV_Submit = findViewById(R.id.IV_Submit);
        submit = findViewById(R.id.submit);
        iv_goforward = findViewById(R.id.iv_goforward);
        sectionid = findViewById(R.id.sectionid);
        backicon = findViewById(R.id.backicon);
        timertv = findViewById(R.id.timertv);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);

        // The login saved at sign-in is stored as Gson JSON under StudentDetails and mapped back
        // into LoginModel here.
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("StudentDetails", "");
        LoginModel obj = gson.fromJson(json, LoginModel.class);

        Student_id = obj.getDetails().getStudentid();
        JWTToken = obj.getDetails().getJWTToken();
        // The token stored under its own JWTToken key replaces the one read from the details on
        // the line above. An absent key leaves an empty token, which is then sent as the TOKEN
        // header.
        JWTToken = prefs.getString("JWTToken", "");
        // Logs only a mask, never the token value itself.
        Log.e("Sam", "Token::" + (JWTToken.isEmpty() ? "" : "****"));

        String studentImage = obj.getDetails().getImage();
        String studentName = obj.getDetails().getName();
        String studentClass = obj.getDetails().getClassname();
        String studentSection = obj.getDetails().getSection();
        String rollNo = obj.getDetails().getRoll_No();
        String gender = obj.getDetails().getGender();
        // Builds "Class-" plus class, a space, section, "/" and roll number; class 8, section B
        // and roll 12 give "Class-8 B/12".
        sectionid.setText("Class-" + studentClass + " " + studentSection + "/" + rollNo);
        tv_studentname.setText(studentName);
        Utils.profileCheck(ThanksActivity.this, gender, studentImage, home_profile_image);
        Intent intent = getIntent();
        // The remaining seconds arrive under the extra key "Remaining_duraion", spelled exactly as
        // the sending screen uses it.
        Remainnig_time = intent.getStringExtra("Remaining_duraion");
        Log.e("", "Remainning_time_Thanks" + Remainnig_time);
        Exam_Duration = intent.getStringExtra("Exam_Duration");
        Exam_name = intent.getStringExtra("Exam_name");
        ExamSem_id = intent.getStringExtra("ExamSem_id");
        // Alert_duration is a number of seconds that onTick compares against each tick to decide
        // when to show the warning.
        Alert_duration = intent.getStringExtra("Alert_duration");

        Log.e("", "Remainnig_time" + Remainnig_time);
        Log.e("", "Exam_Duration" + Exam_Duration);
        Log.e("", "ExamSem_id" + ExamSem_id);

        // Exam_Duration is in seconds, and integer division gives whole minutes: 5400 shows "90
        // M", and 100 shows "1 M".
        int time = Integer.valueOf(Exam_Duration) / 60;
        tv_totaltime.setText(String.valueOf(time) + " M");

        examname.setText(Exam_name);

        // The fetch is asynchronous; its response fills the pager and strip some time after the
        // timer below has started.
        getQuestionAccordingSet();

        // Seconds become milliseconds for the timer, so "600" gives 600000.
        long count = Integer.valueOf(Remainnig_time) * 1000;
        // Ticks every 1000 ms, and each tick refreshes the clock text and gonetimer.
        countDownTimer = new CountDownTimer(count, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncates to whole seconds; 3725999 ms left gives 3725.
                timerseconds = (int) (millisUntilFinished / 1000);
                Log.e("", "TimerSecond" + timerseconds);
                // Despite its name, minutes holds the seconds left after whole hours are removed.
                // For 3725: hours is 1, minutes is 125, mins is 2 and secs is 5, which displays
                // "01:02:05".
                int hours = timerseconds / 3600;
                int minutes = timerseconds - (hours * 60 * 60);
                int mins = minutes / 60;
                int secs = minutes - (mins * 60);
                // The warning opens only on a tick whose whole-second value equals Alert_duration
                // exactly. The message uses the mins part of that value, so an alert at 300 s
                // reads "You have only 5 minute".
                if (timerseconds == Integer.valueOf(Alert_duration)) {
                    final Dialog dialog2 = new Dialog(ThanksActivity.this, R.style.dialogstyle);
                    // Touching outside does not close the warning; only its button does.
                    dialog2.setCanceledOnTouchOutside(false);
                    dialog2.setContentView(R.layout.alerttimerbox);
                    Button yesbutton = dialog2.findViewById(R.id.yesbutton);
                    TextView message = dialog2.findViewById(R.id.message);
                    message.setText("You have only " + mins + " minute to complete the exam.");
                    dialog2.show();
                    yesbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                }
                timertv.setText(String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs));
                // Mirrors the raw seconds into gonetimer, which later submissions read as their
                // Duration.
                gonetimer.setText(String.valueOf(timerseconds));
            }

            // At time-out the 30-second report is removed first, then the exam is closed on the
            // server with end_exam "1" and remain_duration "0".
            @Override
            public void onFinish() {
                timertv.setText("Completed");
                handler.removeCallbacks(myRunnable);
                EndExam(ExamSem_id, "1", "0");
            }
        };
        // Reporting is scheduled only after the timer is running; its first report comes 30 s
        // later and uses that tick's timerseconds.
        countDownTimer.start();

        RefreshTimer();

        // The strip of question numbers scrolls horizontally.
        questions_Position.setLayoutManager(new LinearLayoutManager(ThanksActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // While a fake drag is in progress, ViewPager consumes touch events. The student therefore
        // cannot swipe, and pages change only through setCurrentItem calls from the buttons and
        // the strip.
        vp_QuestionPapers.beginFakeDrag();
        // Runs during every page transition, including those started by setCurrentItem. On the
        // last page of the unanswered list it swaps Next for Submit: with 3 questions left,
        // position 2 shows Submit and positions 0 and 1 show Next.
        vp_QuestionPapers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if ((questionsModelLists.size() - 1) == position) {
                    Log.e("", "Current_Items" + vp_QuestionPapers.getCurrentItem());
                    ll_submit_question.setVisibility(View.VISIBLE);
                    ll_next_question.setVisibility(View.GONE);
                } else {
                    ll_submit_question.setVisibility(View.GONE);
                    ll_next_question.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Leaves the exam for OnlineTestActivity in a cleared task. Timer and reporting are
        // stopped by onDestroy once this activity is destroyed.
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThanksActivity.this, OnlineTestActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                questionsModelLists.clear();
            }
        });
    }

    /**
     * Reports the given remaining seconds to the server. SEMID, Duration and Client_Type travel in
     * the URL query, and the POST body is empty. The reply is only logged, and errors are passed
     * to Utils.ErrorResponse.
     */
    private void CallUpdateApi(int timerseconds) {
        Log.e("", "Update_time" + Const.RemainnigTimeUpdate + "UpdateExamTime.php?SEMID=" + ExamSem_id + "&Duration=" + timerseconds + "&Client_Type=APP");
        // For example, with 570 seconds left the query ends in
        // "SEMID=<id>&Duration=570&Client_Type=APP", appended directly to MAIN_HOST_URL plus
        // RemainnigTimeUpdate.
        StringRequest request = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.RemainnigTimeUpdate + "SEMID=" + ExamSem_id + "&Duration=" + timerseconds + "&Client_Type=APP", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("", "TimeUpdateApi" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.ErrorResponse(error, ThanksActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Each request sends the login token in a TOKEN header.
                params.put("TOKEN", JWTToken);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Each request gets its own policy, so retry counts are never shared between requests. The
        // timeout stays at 50 s, and the third failure is rethrown: the first and second failures
        // leave retries at 1 and 2, and the third makes it 3, which is greater than 2. That allows
        // at most three attempts before the error listener runs.
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            private int retries = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                if (++retries > getCurrentRetryCount()) {
                    throw error;
                }
            }
        };
        request.setRetryPolicy(policy);
        // All calls share one queue, and its cache is cleared before adding the request.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    /**
     * Fetches every question of the exam attempt identified by ExamSem_id. Answered ones are only
     * counted, and the unanswered ones are kept as models for the pager and strip. A progress
     * dialog covers the screen until the reply or an error arrives.
     */
    private void getQuestionAccordingSet() {
        final Dialog dialog = Utils.initProgressDialog(ThanksActivity.this);
        Log.e("", "ExamQuestions" + Const.Questions + "sem_id=" + ExamSem_id);
        StringRequest request = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.Questions, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is closed first in both the success and the error path, so
                // it never stays open after a reply.
                dialog.dismiss();
                Log.e("", "TestSeries" + response);
                try {
                    // The list is emptied before refilling, so the adapters never see stale
                    // questions.
                    questionsModelLists.clear();
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    String message = object.getString("message");
                    // Questions are read only when status is 200. For any other status the list
                    // stays empty, and the adapters below are still attached, with zero pages.
                    if (status == 200) {
                        JSONArray jsonArray = object.getJSONArray("Online_test_objectives");
                        Log.e("", "questions_Length" + jsonArray.length());
                        // Total_Questions counts every question in the response, while the list
                        // keeps only unanswered ones. With 10 questions of which 4 are answered,
                        // the total shows 10, attempted shows 4 and the pager gets 6 pages.
                        Total_Questions = jsonArray.length();
                        Tv_Totalquestion.setText(String.valueOf(Total_Questions));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject subject_array = jsonArray.getJSONObject(i);
                            SkippedQuestionModel model = new SkippedQuestionModel();
                            String question = subject_array.getString("question");
                            int question_id = subject_array.getInt("question_id");
                            int question_sn = subject_array.getInt("question_sn");
                            // A JSON null image becomes "", so the adapter's equals("") checks can
                            // hide absent images.
                            if (!subject_array.isNull("question_img")) {
                                question_img = subject_array.getString("question_img");
                            } else {
                                question_img = "";
                            }
                            String ans_option = subject_array.getString("ans_option");
                            // A non-empty ans_option means the server already holds an answer for
                            // this question.
                            if (!ans_option.equals("")) {
                                answeredCount = answeredCount + 1;
                                Log.e("", "p" + answeredCount);
                            }
                            // Refreshed on every pass of the loop, so the final count of
                            // already-answered questions is what remains on screen.
                            tv_attemptedquestion.setText(String.valueOf(answeredCount));
                            attempted_qus = answeredCount;

                            String A = subject_array.getString("A");
                            String B = subject_array.getString("B");
                            String C = subject_array.getString("C");
                            String D = subject_array.getString("D");
                            int A_id = subject_array.getInt("A_id");
                            int B_id = subject_array.getInt("B_id");
                            int C_id = subject_array.getInt("C_id");
                            int D_id = subject_array.getInt("D_id");
                            // The image fields are overwritten on each pass of the loop and copied
                            // into the model before the next pass, so every model keeps its own
                            // paths.
                            if (!subject_array.isNull("A_image")) {
                                a_image = subject_array.getString("A_image");
                            } else {
                                a_image = "";
                            }

                            if (!subject_array.isNull("B_image")) {
                                b_image = subject_array.getString("B_image");
                            } else {
                                b_image = "";
                            }
                            if (!subject_array.isNull("C_image")) {
                                c_image = subject_array.getString("C_image");
                            } else {
                                c_image = "";
                            }

                            if (!subject_array.isNull("D_image")) {
                                d_image = subject_array.getString("D_image");
                            } else {
                                d_image = "";
                            }
                            // Only unanswered questions are shown again
                            if (ans_option.equals("")) {
                                model.setQuestion(question);
                                model.setQuestion_id(question_id);
                                model.setQuestion_img(question_img);
                                model.setA_id(A_id);
                                model.setB_id(B_id);
                                model.setC_id(C_id);
                                model.setD_id(D_id);
                                model.setQuestion_sn(question_sn);
                                // Every kept question starts as not answered, and the strip
                                // recomputes this flag from checkAnsNo when it binds.
                                model.setIs_Answred("0");
                                model.setA(A);
                                model.setB(B);
                                model.setC(C);
                                model.setD(D);
                                model.setAns_option(ans_option);
                                model.Exam_duration = Exam_Duration;
                                model.setA_image(a_image);
                                model.setB_image(b_image);
                                model.setC_image(c_image);
                                model.setD_image(d_image);
                                questionsModelLists.add(model);
                            }

                        }
                    }

                    // The pager adapter receives the full question count, which its Next and
                    // Previous handlers compare against.
                    SetQuestionAdapter testSeries_adapter = new SetQuestionAdapter(questionsModelLists, ThanksActivity.this, Total_Questions);
                    vp_QuestionPapers.setAdapter(testSeries_adapter);

                    // The strip adapter is created here, after the first reply. SubmitAnswers
                    // calls notifyDataSetChanged on it, and no option can be picked before then
                    // because the pager has no pages.
                    online_test_adapter = new ThanksActivity.Online_test_adapter(ThanksActivity.this, questionsModelLists);
                    questions_Position.setAdapter(online_test_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Utils.ErrorResponse(error, ThanksActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", JWTToken);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paams = new HashMap();
                // Unlike the time report, this request sends sem_id and Client_Type in the form
                // body.
                paams.put("sem_id", ExamSem_id);
                paams.put("Client_Type", "APP");
                Log.e("", "paams" + paams);
                return paams;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            private int retries = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                if (++retries > getCurrentRetryCount()) {
                    throw error;
                }
            }
        };
        request.setRetryPolicy(policy);
        // Uses a fresh queue for this one request rather than the shared one from getRequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(ThanksActivity.this);
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    /**
     * Reports the seconds from the latest tick every 30 s, with the first report 30 s after start.
     * For example, starting at 600 the first call sends about 570. The runnable posts itself again
     * each time, so it runs until callnest, onFinish or onDestroy removes it.
     */
    public void RefreshTimer() {
        // The Handler is created on the main thread in onCreate, so the runnable and CallUpdateApi
        // run on the main thread.
        handler = new Handler();
        myRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("", "Call_Api_After_Every_Sec" + timerseconds);
                CallUpdateApi(timerseconds);
                handler.postDelayed(this, 30000);
            }
        };
        handler.postDelayed(myRunnable, 30000);
    }

    /**
     * Leaves for SubmitExamActivity with the given remaining seconds. The countdown and the
     * periodic report are stopped first, so no tick, alert or time update fires after this screen
     * is finished.
     */
    private void callnest(String question_remainingTime) {
        countDownTimer.cancel();
        handler.removeCallbacks(myRunnable);
        Intent intent = new Intent(ThanksActivity.this, SubmitExamActivity.class);
        // The extra key is "Remainnig_time", spelled as SubmitExamActivity reads it; the seconds
        // travel as a string such as "570".
        intent.putExtra("Remainnig_time", question_remainingTime);
        // The attempted count is passed as a string, for example "7".
        intent.putExtra("attemted_question", String.valueOf(attempted_qus));
        intent.putExtra("Exam_Duration", Exam_Duration);
        intent.putExtra("Exam_name", Exam_name);
        intent.putExtra("ExamSem_id", ExamSem_id);
        intent.putExtra("Alert_duration", Alert_duration);
        intent.putExtra("JWTToken", JWTToken);
        Log.e("", "Exam_Sem_id_online_test" + ExamSem_id);
        startActivity(intent);
        finish();
    }

    /**
     * Tells the server the exam is over, sending sem_id, end_exam, remain_duration and Client_Type
     * in the form body. On success a popup that cannot be dismissed by an outside touch leads back
     * to OnlineTestActivity in a cleared task. On error only Utils.ErrorResponse runs, and the
     * clock keeps showing "Completed".
     */
    private void EndExam(String sem_id, String end_exam, String remain_duration) {
        final Dialog dialog1 = Utils.initProgressDialog(ThanksActivity.this);
        Log.e("", "Submit_Ans" + Const.Exam_ENd + "sem_id=" + sem_id + "&end_exam=" + end_exam + "&remain_duration=" + remain_duration);
        StringRequest request = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.Exam_ENd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog1.dismiss();
                // The reply body is not inspected; any successful response shows the time-over
                // popup.
                final Dialog dialog = new Dialog(ThanksActivity.this, R.style.dialogstyle);
                dialog.setContentView(R.layout.timeendpopup);
                dialog.setCanceledOnTouchOutside(false);
                Button yesbutton = dialog.findViewById(R.id.yesbutton);
                dialog.show();
                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(ThanksActivity.this, OnlineTestActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
                Log.e("", "Submit_Ans" + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog1.dismiss();
                Utils.ErrorResponse(error, ThanksActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", JWTToken);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paams = new HashMap();
                paams.put("sem_id", sem_id);
                paams.put("end_exam", end_exam);
                paams.put("Client_Type", "APP");
                paams.put("remain_duration", remain_duration);
                Log.e("", "paams" + paams);
                return paams;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            private int retries = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                if (++retries > getCurrentRetryCount()) {
                    throw error;
                }
            }
        };
        request.setRetryPolicy(policy);
        // Like the question fetch, this uses its own new queue.
        RequestQueue requestQueue = Volley.newRequestQueue(ThanksActivity.this);
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    /**
     * flag "0" moves on to SubmitExamActivity after a successful save. Any other value stays on
     * this screen and refreshes the strip, and the option listeners here always pass "1". In both
     * branches attempted_qus goes up by one on the first successful call for a question, not when
     * the same question is answered again. On error the count is left unchanged, while the option
     * chosen stays recorded in checkAnsNo.
     */
    private void SubmitAnswers(String sem_id, String question_id, String selected_ans, String question_remainingTime, String flag) {
        final Dialog dialog1 = Utils.initProgressDialog(ThanksActivity.this);
        Log.e("", "Submit_Ans" + Const.Submit_Ans + "SEM_Id=" + sem_id + "&Question_Id=" + question_id + "&Selected_Option_Id=" + selected_ans + "&Duration=" + question_remainingTime);
        StringRequest request = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.Submit_Ans, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog1.dismiss();
                if (flag.equals("0")) {
                    // attemptedIds.add returns false for a question id already counted, so
                    // changing the answer to an already-saved question leaves attempted_qus the
                    // same.
                    if (attemptedIds.add(question_id)) {
                        attempted_qus = attempted_qus + 1;
                    }
                    // Repaints the strip so that the answered entry takes its answered background
                    // before the screen changes.
                    online_test_adapter.notifyDataSetChanged();
                    Selected_Ans = "";
                    String currentTimer = gonetimer.getText().toString();

                    Intent intent = new Intent(ThanksActivity.this, SubmitExamActivity.class);
                    // The same extras as callnest, plus Client_Type, so SubmitExamActivity
                    // receives identical values on either path.
                    intent.putExtra("Remainnig_time", question_remainingTime);
                    intent.putExtra("attemted_question", String.valueOf(attempted_qus));
                    intent.putExtra("Exam_Duration", Exam_Duration);
                    intent.putExtra("Exam_name", Exam_name);
                    intent.putExtra("Client_Type", "APP");
                    intent.putExtra("ExamSem_id", ExamSem_id);
                    intent.putExtra("Alert_duration", Alert_duration);
                    intent.putExtra("JWTToken", JWTToken);
                    startActivity(intent);
                    finish();

                } else {
                    if (attemptedIds.add(question_id)) {
                        attempted_qus = attempted_qus + 1;
                    }
                    Selected_Ans = "";
                    // Rebinding the strip repaints the newly answered entry and writes
                    // attempted_qus into the attempted counter text.
                    online_test_adapter.notifyDataSetChanged();
                }
                Log.e("", "Submit_Ans" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog1.dismiss();
                Utils.ErrorResponse(error, ThanksActivity.this);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", JWTToken);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paams = new HashMap();
                // Question, option id and remaining seconds all travel as strings in the form
                // body, with the token in the header.
                paams.put("SEM_Id", sem_id);
                paams.put("Question_Id", question_id);
                paams.put("Selected_Option_Id", selected_ans);
                paams.put("Duration", question_remainingTime);
                paams.put("Client_Type", "APP");
                Log.e("", "paams" + paams);
                return paams;
            }
        };
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            private int retries = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                if (++retries > getCurrentRetryCount()) {
                    throw error;
                }
            }
        };
        request.setRetryPolicy(policy);
        // Answer saves go through the shared queue, which onDestroy stops.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    /**
     * Moves the pager one page forward from its current page; the position argument is not used.
     * The guard holds for every valid page index from 0 to size minus 1. ViewPager clamps a target
     * past the last page, so on the last page this stays put.
     */
    private void getSelectedItem(int position) {
        if (vp_QuestionPapers.getCurrentItem() != questionsModelLists.size()) {
            vp_QuestionPapers.setCurrentItem(vp_QuestionPapers.getCurrentItem() + 1);
        }
    }

    /**
     * Re-selects the current page, so the pager does not move.
     */
    private void getItem(int position) {
        if (vp_QuestionPapers.getCurrentItem() != questionsModelLists.size()) {
            vp_QuestionPapers.setCurrentItem(vp_QuestionPapers.getCurrentItem());
        }
    }

    /**
     * Moves one page back from the current page; ViewPager clamps a negative target to 0, so on
     * the first page this stays put.
     */
    private void getgetPrevious(int position) {
        if (vp_QuestionPapers.getCurrentItem() != questionsModelLists.size()) {
            vp_QuestionPapers.setCurrentItem(vp_QuestionPapers.getCurrentItem() - 1);
        }
    }

    /**
     * Replaces the default back action with a confirmation popup, which is why super is not
     * called. Yes leaves for OnlineTestActivity in a cleared task, and No only closes the popup,
     * keeping the exam running.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(ThanksActivity.this, R.style.dialogstyle);
        dialog.setContentView(R.layout.exitonlineclasspopup);
        Button yesbutton = dialog.findViewById(R.id.yesbutton);
        Button nobutton = dialog.findViewById(R.id.nobutton);
        dialog.show();
        yesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ThanksActivity.this, OnlineTestActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        nobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds one pager page per unanswered question, binding its text, images and four options.
     * Picking an option saves it at once through SubmitAnswers. It also wires the activity-level
     * Next, Back and Submit buttons.
     */
    public class SetQuestionAdapter extends PagerAdapter {
        private Context context;
        /**
         * The same list object as the activity field of this name, so the strip adapter and this
         * pager see the same models.
         */
        private ArrayList<SkippedQuestionModel> questionsModelLists;
        /**
         * Total number of questions in the exam, answered ones included, as counted from the
         * server reply.
         */
        int Total_Questionsed;

        public SetQuestionAdapter(ArrayList<SkippedQuestionModel> numbers, Context context, int Total_Questions) {
            this.questionsModelLists = numbers;
            this.context = context;
            this.Total_Questionsed = Total_Questions;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.set_questionlist, container, false);
            TextView tv_questionnumber = view.findViewById(R.id.tv_questionnumber);
            TextView tv_question = view.findViewById(R.id.tv_question);
            RadioButton tv_questionA = view.findViewById(R.id.tv_questionA);
            RadioButton tv_questionB = view.findViewById(R.id.tv_questionB);
            RadioButton tv_questionC = view.findViewById(R.id.tv_questionC);
            RadioButton tv_questionD = view.findViewById(R.id.tv_questionD);
            LinearLayout ll_Questionimage = view.findViewById(R.id.ll_Questionimage);
            ZoomageView questionimg = view.findViewById(R.id.questionimg);
            ZoomageView iv_Ans1img = view.findViewById(R.id.iv_Ans1img);
            ZoomageView iv_Ans2img = view.findViewById(R.id.iv_Ans2img);
            ZoomageView iv_Ans3img = view.findViewById(R.id.iv_Ans3img);
            ZoomageView iv_Ans4img = view.findViewById(R.id.iv_Ans4img);
            LinearLayout ll_Ans1image = view.findViewById(R.id.ll_Ans1image);
            LinearLayout ll_Ans2image = view.findViewById(R.id.ll_Ans2image);
            LinearLayout ll_Ans3image = view.findViewById(R.id.ll_Ans3image);
            LinearLayout ll_Ans4image = view.findViewById(R.id.ll_Ans4image);
            LinearLayout ll_markreview = view.findViewById(R.id.ll_markreview);
            LinearLayout ll_question1 = view.findViewById(R.id.ll_question1);
            LinearLayout ll_question2 = view.findViewById(R.id.ll_question2);
            LinearLayout ll_question3 = view.findViewById(R.id.ll_question3);
            LinearLayout ll_question4 = view.findViewById(R.id.ll_question4);
            Spinner sp_languagespinner = view.findViewById(R.id.sp_languagespinner);
            LinearLayout ll_Previes = view.findViewById(R.id.ll_Previes);

            LinearLayout ll_next = view.findViewById(R.id.ll_next);

            // Held final so every listener on this page works on this page's model.
            final SkippedQuestionModel questionsModelList = questionsModelLists.get(position);

            // Shows the question's number from the original exam, not its page index; page 0 may
            // show 7 if questions 1 to 6 were already answered.
            tv_questionnumber.setText(String.valueOf(questionsModelList.question_sn));
            // Flag 0 is HtmlCompat's legacy mode, so the question may contain basic HTML markup.
            tv_question.setText(HtmlCompat.fromHtml(questionsModelList.getQuestion(), 0));

            questionimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives the relative image path, while the page itself loads
                    // MAIN_HOST_URL plus that path.
                    startActivity(new Intent(context, TestImageView.class)
                            .putExtra("Image", questionsModelList.getQuestion_img()));
                }
            });
            // An image container is made visible only when its path is non-empty; Picasso loads it
            // from the host URL plus the stored path.
            if (!questionsModelList.getQuestion_img().equals("")) {
                ll_Questionimage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(Const.MAIN_HOST_URL + questionsModelList.getQuestion_img()).into(questionimg);
            }
            if (!questionsModelList.getA_image().equals("")) {
                ll_Ans1image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(Const.MAIN_HOST_URL + questionsModelList.getA_image()).into(iv_Ans1img);

            }
            // Click listeners on the four option images are attached whether or not an image
            // exists; an empty path is passed through as "".
            iv_Ans1img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, TestImageView.class)
                            .putExtra("Image", questionsModelList.getA_image()));
                }
            });
            iv_Ans2img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, TestImageView.class)
                            .putExtra("Image", questionsModelList.getB_image()));
                }
            });
            iv_Ans3img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, TestImageView.class)
                            .putExtra("Image", questionsModelList.getC_image()));
                }
            });
            iv_Ans4img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, TestImageView.class)
                            .putExtra("Image", questionsModelList.getD_image()));
                }
            });
            if (!questionsModelList.getB_image().equals("")) {
                ll_Ans2image.setVisibility(View.VISIBLE);

                Picasso.with(context).load(Const.MAIN_HOST_URL + questionsModelList.getB_image()).into(iv_Ans2img);
                // When an option image exists, its container also opens the viewer, not only the
                // image itself.
                ll_Ans2image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, TestImageView.class)
                                .putExtra("Image", questionsModelList.getB_image()));
                    }
                });
            }
            if (!questionsModelList.getC_image().equals("")) {
                ll_Ans3image.setVisibility(View.VISIBLE);

                Picasso.with(context).load(Const.MAIN_HOST_URL + questionsModelList.getC_image()).into(iv_Ans3img);
                ll_Ans3image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, TestImageView.class)
                                .putExtra("Image", questionsModelList.getC_image()));
                    }
                });
            }
            if (!questionsModelList.getD_image().equals("")) {
                Log.e("", "My_Imae" + questionsModelList.getD_image());
                ll_Ans4image.setVisibility(View.VISIBLE);

                Picasso.with(context).load(Const.MAIN_HOST_URL + questionsModelList.getD_image()).into(iv_Ans4img);
                ll_Ans4image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, TestImageView.class)
                                .putExtra("Image", questionsModelList.getD_image()));
                    }
                });
            }

            Log.e("", "Robin" + questionsModelLists.get(position).getIs_Answred());

            // An option with empty text has its whole row hidden, so questions with fewer than
            // four options show fewer rows.
            if (!questionsModelList.getA().equals("")) {
                tv_questionA.setText(HtmlCompat.fromHtml(questionsModelList.getA(), 0));
            } else {
                ll_question1.setVisibility(View.GONE);
            }

            if (!questionsModelList.getB().equals("")) {
                tv_questionB.setText(HtmlCompat.fromHtml(questionsModelList.getB(), 0));
            } else {
                ll_question2.setVisibility(View.GONE);
            }
            if (!questionsModelList.getC().equals("")) {
                tv_questionC.setText(HtmlCompat.fromHtml(questionsModelList.getC(), 0));
            } else {
                ll_question3.setVisibility(View.GONE);
            }

            if (!questionsModelList.getD().equals("")) {
                tv_questionD.setText(HtmlCompat.fromHtml(questionsModelList.getD(), 0));
            } else {
                ll_question4.setVisibility(View.GONE);
            }
            // Acts only when A becomes checked and differs from the stored choice. Unchecking B, C
            // and D fires their listeners with false, which do nothing. checkAnsNo is set before
            // the request, so re-checking A while restoring the stored choice sends nothing. The
            // request carries A's option id and the seconds currently in gonetimer.
            tv_questionA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A pick that matches the stored choice, or any uncheck, returns here without
                    // a request.
                    if (b && !"A".equals(questionsModelList.checkAnsNo)) {
                        switch (compoundButton.getId()) {
                            case R.id.tv_questionA:

                                tv_questionB.setChecked(false);

                                tv_questionC.setChecked(false);

                                tv_questionD.setChecked(false);
                                questionsModelList.checkAnsNo = "A";
                                Log.e("", "Selected_Question_id_AnsA" + questionsModelList.getQuestion_id());
                                Question_id = questionsModelList.getQuestion_id();
                                Selected_Ans = String.valueOf(questionsModelList.getA_id());
                                String question_remainingTime = gonetimer.getText().toString();
                                // Writes the same model object back into its slot; the list
                                // already holds it, so the strip sees the new checkAnsNo.
                                questionsModelLists.set(position, questionsModelList);
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, question_remainingTime, "1");
                                break;

                        }

                    }
                }
            });

            // Same flow as option A, storing "B" and sending B_id.
            tv_questionB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b && !"B".equals(questionsModelList.checkAnsNo)) {
                        switch (compoundButton.getId()) {
                            case R.id.tv_questionB:
                                tv_questionA.setChecked(false);

                                tv_questionC.setChecked(false);

                                tv_questionD.setChecked(false);
                                questionsModelList.checkAnsNo = "B";
                                Log.e("", "Selected_Question_id_AnsB" + questionsModelList.getQuestion_id());
                                Question_id = questionsModelList.getQuestion_id();
                                questionsModelLists.set(position, questionsModelList);
                                Selected_Ans = String.valueOf(questionsModelList.getB_id());
                                String question_remainingTime = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, question_remainingTime, "1");
                                break;

                        }

                    }
                }
            });
            // Same flow as option A, storing "C" and sending C_id.
            tv_questionC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                    if (b && !"C".equals(questionsModelList.checkAnsNo)) {
                        switch (compoundButton.getId()) {
                            case R.id.tv_questionC:
                                tv_questionA.setChecked(false);

                                tv_questionB.setChecked(false);

                                tv_questionD.setChecked(false);
                                Log.e("", "Selected_Question_id_AnsC" + questionsModelList.getQuestion_id());
                                Question_id = questionsModelList.getQuestion_id();
                                questionsModelList.checkAnsNo = "C";
                                questionsModelLists.set(position, questionsModelList);
                                Selected_Ans = String.valueOf(questionsModelList.getC_id());
                                String question_remainingTime = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, question_remainingTime, "1");
                                break;
                        }

                    }
                }
            });
            // Same flow as option A, storing "D" and sending D_id.
            tv_questionD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b && !"D".equals(questionsModelList.checkAnsNo)) {
                        switch (compoundButton.getId()) {
                            case R.id.tv_questionD:
                                tv_questionA.setChecked(false);

                                tv_questionB.setChecked(false);

                                tv_questionC.setChecked(false);
                                questionsModelList.checkAnsNo = "D";
                                Log.e("", "Selected_Question_id_AnsD" + questionsModelList.getQuestion_id());
                                Question_id = questionsModelList.getQuestion_id();

                                questionsModelLists.set(position, questionsModelList);
                                Selected_Ans = String.valueOf(questionsModelList.getD_id());
                                String question_remainingTime = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, question_remainingTime, "1");
                                break;
                        }

                    }
                }
            });

            // The option listeners are attached above, before this block restores the stored
            // choice. Calling setChecked(true) here therefore fires that listener, which sends
            // nothing, as the option is already the stored choice.
            if (!questionsModelList.getCheckAnsNo().equals("")) {
                // setSelected is set alongside setChecked so that selected-state styling matches
                // the stored option, and the other three are cleared in both states.
                if (questionsModelList.getCheckAnsNo().equals("A")) {
                    tv_questionA.setChecked(true);
                    tv_questionA.setSelected(true);
                    tv_questionB.setChecked(false);
                    tv_questionB.setSelected(false);
                    tv_questionC.setChecked(false);
                    tv_questionC.setSelected(false);
                    tv_questionD.setChecked(false);
                    tv_questionD.setSelected(false);
                } else if (questionsModelList.getCheckAnsNo().equals("B")) {
                    tv_questionB.setChecked(true);
                    tv_questionB.setSelected(true);
                    tv_questionA.setChecked(false);
                    tv_questionA.setSelected(false);
                    tv_questionC.setChecked(false);
                    tv_questionC.setSelected(false);
                    tv_questionD.setChecked(false);
                    tv_questionD.setSelected(false);
                } else if (questionsModelList.getCheckAnsNo().equals("C")) {
                    tv_questionC.setChecked(true);
                    tv_questionC.setSelected(true);
                    tv_questionA.setChecked(false);
                    tv_questionA.setSelected(false);
                    tv_questionB.setChecked(false);
                    tv_questionB.setSelected(false);
                    tv_questionD.setChecked(false);
                    tv_questionD.setSelected(false);
                } else if (questionsModelList.getCheckAnsNo().equals("D")) {
                    tv_questionD.setChecked(true);
                    tv_questionD.setSelected(true);
                    tv_questionA.setChecked(false);
                    tv_questionA.setSelected(false);
                    tv_questionB.setChecked(false);
                    tv_questionB.setSelected(false);
                    tv_questionC.setChecked(false);
                    tv_questionC.setSelected(false);
                }
            }


            // ll_submit_question belongs to the activity, so each instantiated page replaces its
            // listener. Every version calls callnest with the seconds in gonetimer, so the outcome
            // does not depend on which page set it.
            ll_submit_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String timer = timertv.getText().toString();
                    Log.e("", "Questiom_id" + questionsModelLists.get(position).getQuestion_id());
                    Log.e("", "Submit_remaingTimer" + timertv.getText().toString());
                    String question_remainingTime = gonetimer.getText().toString();
                    // Submitting from here goes straight to SubmitExamActivity; the answers were
                    // already saved one by one as they were picked.
                    callnest(question_remainingTime);
                }
            });

            // The first page hides its own Previous view. Every other page sets the activity-level
            // Back button's listener, and the page instantiated last wins, but getgetPrevious
            // steps back from the pager's current item, not from the captured position.
            if (position == 0) {
                ll_Previes.setVisibility(View.GONE);
            } else {
                ll_back_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getgetPrevious(position);
                        Log.e("", "Current_Items" + vp_QuestionPapers.getCurrentItem());

                        // Compares the captured page position with Total_Questionsed - 1, the
                        // count of all questions including answered ones, to choose between Submit
                        // and Next.
                        if (position == (Total_Questionsed - 1)) {
                            ll_submit_question.setVisibility(View.VISIBLE);
                            ll_next_question.setVisibility(View.GONE);
                        } else {
                            Log.e("", "Current_Item");
                            int cv = vp_QuestionPapers.getCurrentItem();
                            ll_submit_question.setVisibility(View.GONE);
                            ll_next_question.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            Log.e("", "position" + position);
            Log.e("", "question_size" + questionsModelLists.size());
            // The last page of the unanswered list hides its own Next view; other pages set the
            // activity-level Next listener, which advances from the current item.
            if (position == questionsModelLists.size() - 1) {
                ll_next.setVisibility(View.GONE);
            } else {
                ll_next_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("", "New_click_position_BUttins" + position);
                        getSelectedItem(position);
                        Log.e("", "Current_Items" + vp_QuestionPapers.getCurrentItem());

                        // With 10 questions in total, Submit is shown here only for position 9;
                        // onPageScrolled also swaps the same buttons by list size during the page
                        // change.
                        if (position == (Total_Questionsed - 1)) {
                            ll_submit_question.setVisibility(View.VISIBLE);
                            ll_next_question.setVisibility(View.GONE);
                            Log.e("", "Selected_Question_id_AnsD" + questionsModelList.getQuestion_id());
                        } else {
                            ll_submit_question.setVisibility(View.GONE);
                            ll_next_question.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            // The page is added at index 0 of the container and returned as the pager's key object
            // for that page.
            container.addView(view, 0);
            return view;
        }

        @Override
        public int getCount() {
            // Pages follow the unanswered list, so the count is 0 until the question fetch
            // succeeds.
            return questionsModelLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root view, as returned from instantiateItem.
            return view.equals(object);
        }
    }

    /**
     * Strip of question numbers for the unanswered questions. An entry turns to the answered
     * background once its model has a stored choice, and tapping an entry jumps the pager to that
     * page.
     */
    public class Online_test_adapter extends RecyclerView.Adapter<ThanksActivity.Online_test_adapter.TestViewHolder> {
        Context context;
        ArrayList<SkippedQuestionModel> modelArrayList;

        public Online_test_adapter(Context context, ArrayList<SkippedQuestionModel> modelArrayList) {
            this.context = context;
            this.modelArrayList = modelArrayList;
        }

        @NonNull
        @Override
        public ThanksActivity.Online_test_adapter.TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.question_position, parent, false);
            return new ThanksActivity.Online_test_adapter.TestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ThanksActivity.Online_test_adapter.TestViewHolder holder, int position) {
            // Reads from the same list object that the pager adapter uses.
            SkippedQuestionModel model = modelArrayList.get(position);

            holder.tv_questionnumber.setText(String.valueOf(model.question_sn));
            // A stored choice marks the model answered, writes it back and refreshes the attempted
            // counter text from attempted_qus. With no choice, the flag is reset to "0".
            if (!model.checkAnsNo.equals("")) {
                model.Is_Answred = "1";
                questionsModelLists.set(position, model);
                holder.ll_question_page.setBackgroundResource(R.drawable.answerd);
                tv_attemptedquestion.setText(String.valueOf(attempted_qus));
            } else {
                model.Is_Answred = "0";
                questionsModelLists.set(position, model);
            }
            holder.ll_question_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps straight to this entry's page; the index is the one captured when the
                    // entry was bound.
                    vp_QuestionPapers.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return modelArrayList.size();
        }

        /**
         * Caches the number text and the clickable row of one strip entry.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            TextView tv_questionnumber;
            LinearLayout ll_question_page;

            public TestViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_questionnumber = itemView.findViewById(R.id.tv_questionnumber);
                ll_question_page = itemView.findViewById(R.id.ll_question_page);
            }
        }
    }

    /**
     * Stops the periodic report and the countdown, and stops the shared queue's dispatchers so
     * that pending updates and answer saves are no longer processed. The removeCallbacks call
     * relies on RefreshTimer having assigned handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(myRunnable);
        countDownTimer.cancel();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * Creates the shared queue on first use with the application context, so the queue does not
     * keep this activity alive; later calls return the same queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

}
