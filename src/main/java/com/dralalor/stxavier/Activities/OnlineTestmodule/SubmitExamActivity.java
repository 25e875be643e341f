/*
 * Shows the end-of-exam summary screen and keeps the exam clock running while it is open. It reads
 * the exam identifiers, the token and the remaining seconds from the launching Intent, then
 * fetches the question set to count answered and skipped questions. A countdown runs from the
 * remaining time, and a Handler posts the current seconds to the server every 30 seconds.
 * Submitting, or the countdown reaching zero, sends the end-exam request and then restarts
 * OnlineTestActivity in a cleared task. initializeVariable must run before setData and the timer
 * setup, because both parse the Intent strings it stores.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitExamActivity extends AppCompatActivity {
    Button Revisit_button, submit_button;
    TextView gonetimer;
    /**
     * Intent-supplied strings. Remainnig_time, Exam_Duration and Alert_duration hold whole seconds
     * as decimal text and are parsed with Integer.valueOf, so each must be present and numeric
     * when it is first parsed.
     */
    String Remainnig_time, Exam_Duration, Exam_name, ExamSem_id, JWTToken, Alert_duration;
    LinearLayout ll_revision, ll_revisit, ll_end;
    Button buttonrevistskipped, buttonrevisitAll;
    TextView tv_endexamdetail,
            tv_Skippedquestiondetail, Tv_Totalquestion, tv_subansdetail,
            tv_Exam_name, tv_attemptedquestion,tv_totaltime, timertv;

    /**
     * Rebuilt from the questions response, and cleared first so that a repeated load does not
     * append a second copy of every question.
     */
    ArrayList<Questions_Model> questionsModelLists = new ArrayList<Questions_Model>();
    private Handler handler;
    private Runnable myRunnable;
    CountDownTimer countDownTimer;
    /**
     * Created lazily by CallUpdateApi and reused for every periodic update so onDestroy can stop
     * it; EndExam and getQuestionAccordingSet each build their own queue instead.
     */
    private RequestQueue updateQueue;
    /**
     * Scratch values reused for each question while parsing; a key that is absent or JSON null
     * becomes an empty string.
     */
    String question_img;
    String a_image;
    String b_image;
    String c_image;
    String d_image;
    String Ed_id;
    int Total_Questions;
    /**
     * Latest whole seconds left, written on each tick and read by the periodic update, the submit
     * request and the extras passed to the next screens; it stays 0 until the first tick runs.
     */
    int timerseconds;
    int attempted_qus = 0;

    /**
     * Counts questions in the response whose ans_option is not empty; compared with
     * Total_Questions to decide whether any skipped questions remain.
     */
    int answeredCount = 0;
    /**
     * Total minus answered, e.g. 20 questions with 15 answered gives 5.
     */
    int Total_Skipped_Question = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake so the device does not sleep while the exam clock is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_submit_exam);
        initializeVariable();

        setData();
        getQuestionAccordingSet();

        // Example: Remainnig_time "125" gives 2 minutes and 5 seconds, shown as "2:5 M" because
        // this first label is not zero-padded; the first tick replaces it with the padded format.
        int minutes = Integer.valueOf(Remainnig_time) / 60;
        int seconds = Integer.valueOf(Remainnig_time) % 60;
        String set_time_Duration = minutes + ":" + seconds + " M";
        timertv.setText(String.valueOf(set_time_Duration));
        // The duration is remaining seconds times 1000 ms, computed in int, with one tick per
        // second.
        countDownTimer = new CountDownTimer(Integer.valueOf(Remainnig_time) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 124,987 ms left becomes 124 seconds.
                timerseconds = (int) (millisUntilFinished / 1000);
                Log.e("", "Remaining_Seconds" + timerseconds);
// Calculate hours, minutes, and seconds
                int hour = timerseconds / 3600;
                int minute = (timerseconds - (hour * 60 * 60)) / 60;
                int second = timerseconds - (hour * 60 * 60) - (minute * 60);
                // Because the test is equality on the truncated seconds, the dialog opens at most
                // once per countdown. It opens on the tick whose whole seconds match
                // Alert_duration, and its text reports whole minutes, so 90 reads as 1 minute.
                if (timerseconds==Integer.valueOf(Alert_duration)){
                    final Dialog dialog = new Dialog(SubmitExamActivity.this, R.style.dialogstyle);
                    // Touching outside does not close it; only Ok does, and the countdown keeps
                    // running behind the dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.alerttimerbox);
                    Button Ok = dialog.findViewById(R.id.yesbutton);
                    TextView message = dialog.findViewById(R.id.message);
                    message.setText("You Have Only " + minute + " Minute To Complete The Exam.");
                    dialog.show();
                    Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }

                timertv.setText((hour > 0 ? hour + ":" : "") + String.format("%02d", minute) + ":" + String.format("%02d", second));
                // gonetimer mirrors the raw seconds count rather than the formatted time.
                gonetimer.setText(String.valueOf(timerseconds));

            }

            @Override
            public void onFinish() {
                // The periodic update is stopped before the automatic submission, which sends end
                // flag "1" with remaining duration "0".
                timertv.setText("Completed");
                handler.removeCallbacks(myRunnable);
                EndExam(ExamSem_id, "1", "0");
            }
        }.start();
        // Started after the countdown exists, so the first update 30 seconds later reads a
        // tick-updated timerseconds.
        RefreshTimer();
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update loop and the countdown are both stopped first, so neither can post a
                // later remaining time or trigger a second automatic submission.
                handler.removeCallbacks(myRunnable);
                countDownTimer.cancel();
                EndExam(ExamSem_id, "1", String.valueOf(timerseconds));

            }
        });
        buttonrevisitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(myRunnable);
                countDownTimer.cancel();
                // Hands over the remaining seconds under the key Remaining_duraion and a fixed
                // Ed_id of "1" so the question screen can resume the clock. This activity is not
                // finished here, but its timer and updates are already stopped.
                startActivity(new Intent(SubmitExamActivity.this, Online_Test_Objective.class)
                        .putExtra("Exam_Duration", Exam_Duration)
                        .putExtra("Exam_name", Exam_name)
                        .putExtra("ExamSem_id",ExamSem_id)
                        .putExtra("Ed_id","1")
                        .putExtra("Remaining_duraion", String.valueOf(timerseconds))
                        .putExtra("Alert_duration", String.valueOf(Alert_duration))

                );


            }
        });
        buttonrevistskipped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When every question already has an answer there is nothing to revisit, so only a
                // short message appears and the clock keeps running.
                if (answeredCount==Total_Questions){
                    Utils.T_Short(SubmitExamActivity.this, APPConstants.skippedExamMsg);
                }else {
                    handler.removeCallbacks(myRunnable);
                    countDownTimer.cancel();
                    // Unlike the revisit-all path, this Intent carries no Ed_id extra.
                    startActivity(new Intent(SubmitExamActivity.this, ThanksActivity.class)
                            .putExtra("Exam_Duration", Exam_Duration)
                            .putExtra("Exam_name", Exam_name)
                            .putExtra("ExamSem_id",ExamSem_id)
                            .putExtra("Remaining_duraion", String.valueOf(timerseconds))
                            .putExtra("Alert_duration", String.valueOf(Alert_duration))
                    );
                }
            }
        });






    }


    /**
     * Creates the Handler on the calling thread, which is the main thread from onCreate, and
     * schedules the first update 30 seconds later rather than immediately. onDestroy relies on
     * handler and myRunnable being set here.
     */
    private void RefreshTimer() {
        handler = new Handler();
        myRunnable = new Runnable() {
            public void run() {
                Log.e("", "Call_Api_After_Every_Sec" + timerseconds);
                CallUpdateApi(timerseconds);
                // The runnable re-posts itself, so updates repeat every 30 s until removeCallbacks
                // is called. The buttons that leave this screen remove it, as do onFinish and
                // onDestroy.
                handler.postDelayed(this, 30000); // 30 seconds
            }
        };
        handler.postDelayed(myRunnable, 30000);// 30 seconds
    }

    /**
     * Sends the remaining seconds as query parameters on a POST URL with an empty form body. The
     * response is only logged, and a failure goes to Utils.ErrorResponse without breaking the
     * 30-second cycle, which re-posts itself regardless. The parameter shadows the field and holds
     * the value read when the runnable fired.
     */
    private void CallUpdateApi(final int timerseconds) {

        Log.e("", "Update_time" + Const.RemainnigTimeUpdate + "UpdateExamTime.php?" + "SEMID=" + ExamSem_id
                + "&Duration=" + timerseconds + "&Client_Type=APP");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.RemainnigTimeUpdate
                + "SEMID=" + ExamSem_id
                + "&Duration=" + timerseconds + "&Client_Type=APP",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("", "TimeUpdateApi" + response);

                    }
                }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.ErrorResponse(error, SubmitExamActivity.this);

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> umap = new HashMap<String, String>();
                // Every request in this class authenticates with the JWT from the Intent in a
                // TOKEN header.
                umap.put("TOKEN", JWTToken);
                return umap;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        // Each attempt gets a fixed 50-second timeout. retry increments attempts and rethrows once
        // it exceeds 2, so a failing request is tried three times in total: the first and second
        // failures retry, and the third is reported.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            private int attempts = 0;

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                attempts++;
                if (attempts > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });

        // Built once and kept in the field so the repeating updates share one queue and onDestroy
        // can stop it.
        if (updateQueue == null) {
            updateQueue = Volley.newRequestQueue(this);
        }
        updateQueue.getCache().clear();
        updateQueue.add(stringRequest);
    }

    /**
     * Posts sem_id, end_exam, Client_Type and remain_duration as form fields. Any successful HTTP
     * response opens the thanks popup without inspecting the body; its Ok button starts
     * OnlineTestActivity in a fresh task and finishes this screen.
     */
    private void EndExam(String Ex_sem_id, String end_Exam, String str_timerSeconds) {
        // The progress dialog is captured by both listeners and dismissed on success and on error
        // alike.
        Dialog dialog = Utils.initProgressDialog(SubmitExamActivity.this);

        Log.e("", "Submit_Ans" + Const.Exam_ENd + "sem_id=" + Ex_sem_id
                + "&end_exam=" + end_Exam + "&remain_duration=" + str_timerSeconds);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.Exam_ENd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();

                // This local dialog shadows the progress dialog, which is already dismissed by
                // this point.
                final Dialog dialog = new Dialog(SubmitExamActivity.this, R.style.dialogstyle);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.thankspopup);
                Button Ok = dialog.findViewById(R.id.yesbutton);
                TextView message = dialog.findViewById(R.id.message);
                dialog.show();
                Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(SubmitExamActivity.this, OnlineTestActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot
                        // return to the exam screens.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();


                    }
                });


                Log.e("", "Submit_Ans" + response);
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the progress dialog closes; the countdown and the update loop
                // stay stopped because both callers stop them before calling EndExam.
                dialog.dismiss();
                Utils.ErrorResponse(error, SubmitExamActivity.this);

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> umap = new HashMap<String, String>();
                umap.put("TOKEN", JWTToken);
                return umap;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("sem_id", Ex_sem_id);
                params.put("end_exam", end_Exam);
                params.put("Client_Type", "APP");
                // Either "0" from onFinish or the last tick's seconds from the submit button.
                params.put("remain_duration", str_timerSeconds);

                Log.e("", "paams" + params);
                Log.e("", "paams" + params);


                return params;
            }
        };

        stringRequest.setRetryPolicy(new RetryPolicy() {
            private int attempts = 0;

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                attempts++;
                if (attempts > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });

        // A new queue is created on each call, unlike the shared queue used for the periodic
        // update.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    /**
     * Exam_Duration is in seconds and is divided as an integer, so 5400 shows "90 M" and 89 shows
     * "1 M".
     */
    private void setData() {
        tv_Exam_name.setText(Exam_name);
        tv_totaltime.setText(String.valueOf((Integer.valueOf(Exam_Duration)) / 60)+" M");

    }

    /**
     * Binds the views and copies the Intent extras into fields. It must run first in onCreate
     * because setData, the countdown and every request read these fields.
     */
    private void initializeVariable() {
        Revisit_button = (Button) findViewById(R.id.Revisit_button);
        submit_button = (Button) findViewById(R.id.submit_button);

        gonetimer =  findViewById(R.id.gonetimer);
        ll_revision = (LinearLayout) findViewById(R.id.ll_revision);
        ll_revisit = (LinearLayout) findViewById(R.id.ll_revisit);
        ll_end = (LinearLayout) findViewById(R.id.ll_end);
        tv_endexamdetail = (TextView) findViewById(R.id.tv_endexamdetail);
        buttonrevistskipped = (Button) findViewById(R.id.buttonrevistskipped);
        buttonrevisitAll = (Button) findViewById(R.id.buttonrevisitAll);
        tv_Skippedquestiondetail = (TextView) findViewById(R.id.tv_Skippedquestiondetail);
        tv_totaltime = (TextView) findViewById(R.id.tv_totaltime);
        Tv_Totalquestion = (TextView) findViewById(R.id.Tv_Totalquestion);
        tv_subansdetail = (TextView) findViewById(R.id.tv_subansdetail);
        tv_Exam_name = (TextView) findViewById(R.id.examname);
        tv_attemptedquestion = (TextView) findViewById(R.id.tv_attemptedquestion);
        timertv = (TextView) findViewById(R.id.timertv);

        Intent i = getIntent();
        Remainnig_time = i.getStringExtra("Remainnig_time");
        Log.e("", "Submit_page_duration_Remainig" + Remainnig_time);
        i.getStringExtra("attemted_question");
        Exam_Duration = i.getStringExtra("Exam_Duration");
        Log.e("", "Exam_Duation" + Exam_Duration);
        Exam_name = i.getStringExtra("Exam_name");
        JWTToken = i.getStringExtra("JWTToken");
        // Logs only whether a token is present, never its value.
        Log.e("Alex", "Token::" + (JWTToken == null ? "null" : "***"));
        ExamSem_id = i.getStringExtra("ExamSem_id");

        Alert_duration = i.getStringExtra("Alert_duration");
        Log.e("", "Exam_sem_id_submit_activity" + ExamSem_id);

    }

    /**
     * Posts sem_id and Client_Type. On status 200 it walks Online_test_objectives, builds one
     * Questions_Model per entry, and updates the answered and total counts and the summary texts.
     */
    private void getQuestionAccordingSet() {
        Dialog dialog = Utils.initProgressDialog(SubmitExamActivity.this);
        Log.e("", "ExamQuestions" + Const.Questions + "sem_id=" + ExamSem_id);
        StringRequest questions = new StringRequest(Request.Method.POST,
                Const.MAIN_HOST_URL + Const.Questions, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("", "TestSeries" + response);
                // The three action panels become visible on any successful HTTP response, even
                // when status is not 200 or parsing fails below.
                ll_end.setVisibility(View.VISIBLE);
                ll_revision.setVisibility(View.VISIBLE);
                ll_revisit.setVisibility(View.VISIBLE);

                try {
                    questionsModelLists.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // below only prints it, leaving counts and list as far as parsing got.
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    if (status == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Online_test_objectives");
                        Log.e("", "questions_Length" + jsonArray.length());
                        // The total is the array length, so an empty array gives 0 and skips the
                        // loop entirely.
                        Total_Questions = jsonArray.length();



                        Tv_Totalquestion.setText(String.valueOf(Total_Questions));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Questions_Model questions_model = new Questions_Model();
                            String question = jsonObject1.getString("question");
                            int question_id = jsonObject1.getInt("question_id");
                            int question_sn = jsonObject1.getInt("question_sn");


                            if (!jsonObject1.isNull("question_img")) {
                                question_img = jsonObject1.getString("question_img");
                            } else {
                                question_img = "";
                            }
                            String ansOption = jsonObject1.getString("ans_option");
                            // A question counts as answered when ans_option is any non-empty
                            // string.
                            if (!ansOption.equals("")){
                                answeredCount++;
                                Log.e("","p"+answeredCount);
                            }
                            // Recomputed on every iteration, so after the loop it covers the whole
                            // array: 20 entries with 15 non-empty ans_option values give 15
                            // attempted and 5 skipped.
                            attempted_qus= answeredCount;
                            Total_Skipped_Question = Total_Questions-attempted_qus;

                            String A = jsonObject1.getString("A");
                            String B = jsonObject1.getString("B");
                            String C = jsonObject1.getString("C");
                            String D = jsonObject1.getString("D");
                            int A_id = jsonObject1.getInt("A_id");
                            int B_id = jsonObject1.getInt("B_id");
                            int C_id = jsonObject1.getInt("C_id");
                            int D_id = jsonObject1.getInt("D_id");
                            if (!jsonObject1.isNull("A_image")) {
                                a_image = jsonObject1.getString("A_image");
                            } else {
                                a_image = "";
                            }
                            if (!jsonObject1.isNull("B_image")) {
                                b_image = jsonObject1.getString("B_image");
                            } else {
                                b_image = "";
                            }
                            if (!jsonObject1.isNull("C_image")) {
                                c_image = jsonObject1.getString("C_image");
                            } else {
                                c_image = "";
                            }
                            if (!jsonObject1.isNull("D_image")) {
                                d_image = jsonObject1.getString("D_image");
                            } else {
                                d_image = "";
                            }
                            questions_model.setQuestion(question);
                            questions_model.setQuestion_id(question_id);
                            questions_model.setQuestion_img(question_img);
                            questions_model.setA_id(A_id);
                            questions_model.setB_id(B_id);
                            questions_model.setC_id(C_id);
                            questions_model.setD_id(D_id);
                            questions_model.setQuestion_sn(question_sn);
                            // Every question starts with Is_Answred "0"; the server's saved choice
                            // is kept separately through setAns_option.
                            questions_model.setIs_Answred("0");
                            questions_model.setA(A);
                            questions_model.setB(B);
                            questions_model.setC(C);
                            questions_model.setD(D);
                            questions_model.setAns_option(ansOption);
                            questions_model.Exam_duration = Exam_Duration;
                            questions_model.setA_image(a_image);
                            questions_model.setB_image(b_image);
                            questions_model.setC_image(c_image);
                            questions_model.setD_image(d_image);

                            // These texts are rewritten on every iteration, so the last pass
                            // leaves the final counts. With an empty array they are never set and
                            // keep their layout values.
                            tv_Skippedquestiondetail.setText("You have Answered " + String.valueOf(answeredCount)
                                    + " Out Of " + String.valueOf(Total_Questions) + " Questions"+" \nif you like to attempt " +
                                    "those unattempted questions, click here");
                            tv_attemptedquestion.setText(String.valueOf(answeredCount));
                            Tv_Totalquestion.setText(String.valueOf(Total_Questions));
                            tv_subansdetail.setText("You have completed your Test, if you like to revision from start, click here");
                            tv_endexamdetail.setText("If you like to Submit and Exit the Online Test, Click here");

                            questionsModelLists.add(questions_model);

                        }
                    }

                } catch (JSONException e) {
                    // A parse failure is only printed, and no message is shown to the user.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Error display is left to Utils.ErrorResponse; the action panels stay hidden in
                // this path.
                Utils.ErrorResponse(error, SubmitExamActivity.this);


            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> userHeaders = new HashMap<String, String>();
                userHeaders.put("TOKEN", JWTToken);
                return userHeaders;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("sem_id", ExamSem_id);
                params.put("Client_Type", "APP");
                Log.e("", "paams" + params);
                return params;
            }
        };

        questions.setRetryPolicy(new RetryPolicy() {
            private int attempts = 0;

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                attempts++;
                if (attempts > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(questions);
    }

    /**
     * Replaces the default Back action with a confirmation dialog. Choosing yes leaves for
     * OnlineTestActivity in a fresh task without sending the end-exam request, and the timer is
     * then stopped by onDestroy after finish. Choosing no only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.dialogstyle);
        dialog.setContentView(R.layout.exitonlineclasspopup);
        Button yes = dialog.findViewById(R.id.yesbutton);
        Button no = dialog.findViewById(R.id.nobutton);
        dialog.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent i = new Intent(SubmitExamActivity.this, OnlineTestActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();


            }
        });


    }

    /**
     * Stops the update loop, the countdown and the shared update queue. handler and countDownTimer
     * are both assigned in onCreate before any listener can finish this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(myRunnable);
        countDownTimer.cancel();
        if (updateQueue != null) {
            updateQueue.stop();
        }
    }
}
