/*
 * Runs a timed objective online exam for one sem id and sends the student's answers to the server
 * as they are chosen. getQuestionAccordingSet fills the static questionsModelLists, and both inner
 * adapters share that list: SetQuestionAdapter builds one pager page per question, and
 * Online_test_adapter builds a horizontal strip of question numbers. When an option is checked,
 * its letter is written into the model and SubmitAnswers is called; the response updates
 * attempted_qus and refreshes the strip. The CountDownTimer writes timerseconds and the gonetimer
 * text, which the 30-second time report and each answer submission read. Submitting moves to
 * SubmitExamActivity through callnest, and running out of time calls EndExam; both first need the
 * timer and handler that onCreate sets up.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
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
import com.dralalor.stxavier.UtilityTools.APPConstants;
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

public class Online_Test_Objective extends AppCompatActivity {

    /**
     * Pages move only through setCurrentItem calls from the back and next buttons and from the
     * number strip, because onCreate begins a fake drag on this pager and never ends it.
     */
    ViewPager vp_QuestionPapers;
    ImageView IV_Submit, iv_goforward, backicon;
    LinearLayout ll_submitanswers;
    /**
     * gonetimer shows the remaining time as plain whole seconds, such as "1500", and that text is
     * what answer submissions and callnest send as the remaining duration; timertv shows the same
     * time formatted as h:mm:ss.
     */
    TextView examname, gonetimer, tv_totaltime, sectionid, tv_attemptedquestion, Tv_Totalquestion,
            timertv, tv_studentname;
    /**
     * These three buttons belong to the activity, not to a page, so each page that
     * SetQuestionAdapter instantiates attaches its own listeners to them and replaces the ones
     * attached before.
     */
    LinearLayout ll_next_question, ll_back_question, ll_submit_question;
    /**
     * Question_id holds the id of the question whose option was picked last; timerseconds is
     * rewritten on every tick and read by the periodic time report when it runs.
     */
    int Question_id,timerseconds;
    LinearLayout submit;
    /**
     * Scratch fields reused for each parsed question; a null image in the JSON is stored as an
     * empty string before it is copied into the model.
     */
    String a_image, b_image, c_image, d_image;
    String is_ans = "";
    String Ed_id;
    /**
     * Counts the questions that already had a server-side answer (a non-empty ans_option) when the
     * question list was loaded.
     */
    int answeredCount = 0;
    /**
     * Question ids, as strings, that are already counted as attempted; Set.add returning false is
     * what stops a second answer to the same question from raising the count again.
     */
    private final HashSet<String> attemptedIds = new HashSet<>();
    /**
     * Created lazily by getRequestQueue and shared by the time report and answer requests;
     * onDestroy stops it.
     */
    private RequestQueue mRequestQueue;

    /**
     * Starts at answeredCount after loading and grows by one for each question answered for the
     * first time; it is shown by the strip adapter and passed to SubmitExamActivity.
     */
    public int attempted_qus = 0;
    String JWTToken, Student_id, olesexamstartmode, Remaining_duraion,Alert_duration;
    RecyclerView questions_Position;
    /**
     * Holds the option id of the most recent pick; the SubmitAnswers response reads it and then
     * clears it to an empty string.
     */
    String s, question_img, Selected_Ans = "";
    String ExamSem_id, Exam_Duration, Exam_name, from_start;
    /**
     * handler and myRunnable together form the 30-second report loop; callnest, onFinish and
     * onDestroy each remove myRunnable to stop it.
     */
    private Handler handler;
    CountDownTimer countDownTimer;
    Online_test_adapter online_test_adapter;
    int imt = 0;
    int Total_Questions;
    /**
     * Static and public, so it outlives this activity instance; each question-list response clears
     * it before refilling it, and the option listeners change its models in place.
     */
    public static ArrayList<Questions_Model> questionsModelLists = new ArrayList<>();
    private Runnable myRunnable;
    //show student data
    CircleImageView home_profile_image;
    /**
     * Base host for the load, end and answer requests and for the B, C and D option images; it is
     * set to Const.MAIN_HOST_URL in onCreate before any request starts.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this exam window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.online__test_objectives);

        vp_QuestionPapers = (ViewPager) findViewById(R.id.vp_QuestionPapers);
        ll_submitanswers = (LinearLayout) findViewById(R.id.ll_submitanswers);
        examname = (TextView) findViewById(R.id.examname);
        ll_next_question = (LinearLayout) findViewById(R.id.ll_next_question);
        ll_back_question = (LinearLayout) findViewById(R.id.ll_back_question);
        ll_submit_question = (LinearLayout) findViewById(R.id.ll_submit_question);
        iv_goforward = (ImageView) findViewById(R.id.iv_goforward);
        gonetimer = (TextView) findViewById(R.id.gonetimer);
        questions_Position = (RecyclerView) findViewById(R.id.questions_Position);
        tv_totaltime = (TextView) findViewById(R.id.tv_totaltime);
        Tv_Totalquestion = (TextView) findViewById(R.id.Tv_Totalquestion);
        tv_attemptedquestion = (TextView) findViewById(R.id.tv_attemptedquestion);
        IV_Submit = (ImageView) findViewById(R.id.IV_Submit);
        submit = (LinearLayout) findViewById(R.id.submit);
        iv_goforward = (ImageView) findViewById(R.id.iv_goforward);

        // All extras are strings. Exam_Duration, Remaining_duraion and Alert_duration are parsed
        // with Integer.valueOf and treated as seconds, so they must hold decimal integers.
        Intent intent = getIntent();
        Exam_Duration = intent.getStringExtra("Exam_Duration");
        from_start = intent.getStringExtra("from_start");
        Exam_name = intent.getStringExtra("Exam_name");
        olesexamstartmode = intent.getStringExtra("olesexamstartmode");
        ExamSem_id = intent.getStringExtra("ExamSem_id");
        Remaining_duraion = intent.getStringExtra("Remaining_duraion");
        Alert_duration = intent.getStringExtra("Alert_duration");
        Ed_id = intent.getStringExtra("Ed_id");
        Log.e("", "Remaining_Durarion" + Remaining_duraion);
        Log.e("", "Exam_id" + ExamSem_id);

        timertv = (TextView) findViewById(R.id.timertv);
        examname.setText(Exam_name);
        backicon = (ImageView) findViewById(R.id.backicon);

        // Converts whole seconds to whole minutes: "3600" gives "60 M", and "90" gives "1 M"
        // because integer division drops the remainder.
        tv_totaltime.setText(String.valueOf(Integer.valueOf(Exam_Duration) / 60) + " M");
        sectionid = (TextView) findViewById(R.id.sectionid);
        home_profile_image = (CircleImageView) findViewById(R.id.home_profile_image);
        tv_studentname = (TextView) findViewById(R.id.tv_studentname);
        SharedPreferences mPrefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);

        Gson gson = new Gson();
        String json_data = mPrefs.getString("StudentDetails", "");
        LoginModel login_Details = gson.fromJson(json_data, LoginModel.class);
        Student_id = login_Details.getDetails().getStudentid();
        JWTToken = login_Details.getDetails().getJWTToken();
        // The TOKEN header of every request uses the separate JWTToken preference; it replaces the
        // value read from the details on the line above, and an absent preference gives an empty
        // string.
        JWTToken = mPrefs.getString("JWTToken", "");

        /***************************set Student data ***********************************/

        String st_img = login_Details.getDetails().getImage();
        String st_name = login_Details.getDetails().getName();
        String st_class = login_Details.getDetails().getClassname();
        String st_section = login_Details.getDetails().getSection();
        String st_rollno = login_Details.getDetails().getRoll_No();
        String st_gender = login_Details.getDetails().getGender();

        // For class "5", section "A" and roll number "12", the header reads "Class-5 A/12".
        sectionid.setText("Class-" + st_class + " " + st_section + "/" + st_rollno);
        tv_studentname.setText(st_name);
        Utils.profileCheck(

                Online_Test_Objective.this,
                st_gender,
                st_img,
                home_profile_image

        );

        /******************************************************************************/

        url = Const.MAIN_HOST_URL;
        // The question load is asynchronous; its response arrives later on the main thread, while
        // the countdown below starts at once and does not wait for it.
        getQuestionAccordingSet();

        // Remaining_duraion seconds are turned into milliseconds with one tick per second; for
        // "1800" the timer runs 1,800,000 ms.
        countDownTimer=new CountDownTimer((Integer.valueOf(Remaining_duraion)) * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                // Division truncates, so 1,799,400 ms left reads as 1799 seconds.
                timerseconds =(int) (millis / 1000);
                Log.e("","Remaining_Seconds"+timerseconds);
                // Splits the remaining seconds. Hours are removed first, then "minutes" holds the
                // seconds left within the hour, which is split into min and sec. For 3725 seconds:
                // hours 1, minutes 125, min 2, sec 5, shown as "1:02:05". The hour count is shown
                // only when at least one hour is left.
                int hours=timerseconds/3600;
                int minutes = timerseconds - (hours * 60 * 60);
                int min = minutes / 60;
                int sec = minutes - (min * 60);
                // The warning fires only on the tick whose whole-second value equals
                // Alert_duration exactly. With Alert_duration "300", min is 5 and the text reads
                // "You have only 5 minute to complete the exam."
                if (timerseconds==Integer.valueOf(Alert_duration)){
                    final Dialog alertDailog = new Dialog(Online_Test_Objective.this, R.style.dialogstyle);
                    alertDailog.setCanceledOnTouchOutside(false);
                    alertDailog.setContentView(R.layout.alerttimerbox);
                    Button okbutton = (Button) alertDailog.findViewById(R.id.yesbutton);
                    TextView tv_timermsg = (TextView) alertDailog.findViewById(R.id.message);
                    // The message uses min only, so for an alert time of 3900 seconds (hours 1,
                    // min 5) it still says 5 minutes.
                    tv_timermsg.setText("You have only "+min+" minute to complete the exam.");
                    alertDailog.show();
                    okbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDailog.dismiss();

                        }
                    });

                }
                timertv.setText((hours > 0 ? hours + ":" : "") + String.format("%02d",min) + ":" + String
                        .format("%02d", sec));
                // This plain-seconds text is the value later read back as the Duration of answers
                // and the remaining time passed to callnest.
                gonetimer.setText(String.valueOf(timerseconds));
            }

            @Override
            public void onFinish() {
                // When time runs out, the periodic report is removed first so no further time
                // update is sent, and then the exam is closed with end_exam "1" and a remaining
                // duration of "0".
                timertv.setText("Completed");
                handler.removeCallbacks(myRunnable);
                EndExam(ExamSem_id, "1","0");
            }
        }.start();

        // Started after the countdown exists; the first time report is sent 30 seconds later, not
        // immediately.
        RefreshTimer();

        questions_Position.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A fake drag is begun here and never ended, so the pager consumes real swipes without
        // moving, and only setCurrentItem changes the page.
        vp_QuestionPapers.beginFakeDrag();
        vp_QuestionPapers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the index of the leftmost visible page; on the last question, submit is
                // shown instead of next. For 10 questions this happens at i == 9.
                if (i == questionsModelLists.size() - 1) {
                    Log.e("", "Current_Items" + vp_QuestionPapers.getCurrentItem());
                    ll_submit_question.setVisibility(View.VISIBLE);
                    ll_next_question.setVisibility(View.GONE);
                } else {
                    ll_submit_question.setVisibility(View.GONE);
                    ll_next_question.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Closes the screen with no confirmation and without calling EndExam; onDestroy then
        // cancels the timer and the time report.
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Online_Test_Objective.this.finish();
            }
        });
    }

    // Reports the remaining time to the server every 30 seconds
    private void RefreshTimer() {
        // new Handler() binds to the looper of the calling thread; onCreate runs on the main
        // thread, so the reports are posted there.
        handler = new Handler();
        myRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("","Call_Api_After_Every_Sec"+timerseconds);
                // Sends the value of the timerseconds field as it stands when the runnable fires,
                // so it reflects the countdown's latest tick.
                CallUpdateApi(timerseconds);

                // Reposting makes the report periodic. Only removeCallbacks in callnest, onFinish
                // and onDestroy stops it.
                handler.postDelayed(this,30000);
            }
        };

        // The first post is delayed too, so no report goes out when the exam opens.
        handler.postDelayed(myRunnable,30000);
    }

    /**
     * Sends the current remaining seconds to UpdateExamTime.php; the response is only logged and
     * changes no state here.
     */
    private void CallUpdateApi(int timerseconds) {
        Log.e("", "Update_time" + url + "UpdateExamTime.php?SEMID=" + ExamSem_id + "&Duration=" + timerseconds + "&Client_Type=APP");

        // Everything travels in the query string, and the form body is empty. For sem id 12 with
        // 1500 seconds left, the URL ends in
        // "UpdateExamTime.php?SEMID=12&Duration=1500&Client_Type=APP".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + "UpdateExamTime.php?SEMID=" + ExamSem_id + "&Duration=" + timerseconds + "&Client_Type=APP", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("", "TimeUpdateApi" + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // An error with no network response, such as a connection failure, is dropped
                // silently; a known status code shows its matching APPConstants message through
                // Utils.T_Short, and any other code shows nothing.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse == null) {
                    return;
                }
                if (networkResponse.statusCode == APPConstants.StatusCode1) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode1_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode2) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode2_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode3) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode3_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode4) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode4_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode5) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode5_msg);
                }

            }
        }) {
            // The TOKEN header carries the JWTToken field read in onCreate.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", JWTToken);

                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

        };


        // Each attempt waits up to 50,000 ms, and retries counts the failures: the first and
        // second failures return normally, so Volley tries again, and the third throws, so there
        // are at most three attempts.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        });


        // Uses the shared queue; its cache is cleared before each add.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the question set for ExamSem_id, turns each JSON entry into a Questions_Model in
     * questionsModelLists, sets the counts, and then attaches both adapters.
     */
    private void getQuestionAccordingSet() {
        // The progress dialog is dismissed in both the response listener and the error listener.
        final Dialog progressDialog = Utils.initProgressDialog(Online_Test_Objective.this);
        Log.e("", "ExamQuestions" + url + "sem_id=" + ExamSem_id);

        // A POST to Const.Question_sets, with sem_id and Client_Type sent as form fields from
        // getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.Question_sets, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.e("", "TestSeries" + response);

                JSONObject jsonObject;
                try {
                    // Clearing first means that a repeated response replaces the list instead of
                    // appending to it.
                    questionsModelLists.clear();
                    JSONObject mainobj = new JSONObject(response);
                    // A missing status or message key throws JSONException, which jumps to the
                    // catch below, so no adapter is set.
                    int status = mainobj.getInt("status");
                    String statusmash = mainobj.getString("message");

                    if (status == 200) {
                        JSONArray questionAry = mainobj.getJSONArray("Online_test_objectives");
                        Log.e("", "questions_Length" + questionAry.length());
                        Total_Questions = questionAry.length();

                        /**********************set question data into tv questions**********************/
                        Tv_Totalquestion.setText(String.valueOf(Total_Questions));
                        /*********************end*******************************************/

                        for (int k = 0; k < questionAry.length(); k++) {
                            jsonObject = questionAry.getJSONObject(k);
                            Questions_Model queCHB = new Questions_Model();

                            String question = jsonObject.getString("question");
                            int question_id = jsonObject.getInt("question_id");
                            int question_sn = jsonObject.getInt("question_sn");
                            // A JSON null becomes an empty string, because the page adapter hides
                            // an image row or skips loading when the value equals "".
                            if (!jsonObject.isNull("question_img")) {
                                question_img = jsonObject.getString("question_img");
                            } else {
                                question_img = "";
                            }

                            /********************** Online Test objectives Option Ans********************/
                            String ans_option = jsonObject.getString("ans_option");

                            // For 10 questions of which 3 arrive with ans_option set,
                            // answeredCount ends at 3, attempted_qus at 3 and attemptedIds holds
                            // those 3 ids, so re-sending those answers later does not raise the
                            // count.
                            if(!ans_option.equals("")){
                                answeredCount++;
                                attemptedIds.add(String.valueOf(question_id));
                                Log.e("","p"+answeredCount);
                            }

                            // This is written on every loop pass, so after the loop it shows the
                            // final count.
                            tv_attemptedquestion.setText(String.valueOf(answeredCount));
                            attempted_qus=answeredCount;
                            /***************************************************************************/
                            String a = jsonObject.getString("A");
                            String b = jsonObject.getString("B");
                            String c = jsonObject.getString("C");
                            String d = jsonObject.getString("D");
                            // These ids, not the letters, are what the option listeners send as
                            // Selected_Option_Id.
                            int a_id = jsonObject.getInt("A_id");
                            int b_id = jsonObject.getInt("B_id");
                            int c_id = jsonObject.getInt("C_id");
                            int d_id = jsonObject.getInt("D_id");


                            if (!jsonObject.isNull("A_image")) {
                                a_image = jsonObject.getString("A_image");
                            } else {
                                a_image = "";
                            }
                            if (!jsonObject.isNull("B_image")) {
                                b_image = jsonObject.getString("B_image");
                            } else {
                                b_image = "";
                            }
                            if (!jsonObject.isNull("C_image")) {
                                c_image = jsonObject.getString("C_image");
                            } else {
                                c_image = "";
                            }
                            if (!jsonObject.isNull("D_image")) {
                                d_image = jsonObject.getString("D_image");
                            } else {
                                d_image = "";
                            }


                            queCHB.setQuestion(question);
                            queCHB.setQuestion_id(question_id);
                            queCHB.setQuestion_img(question_img);
                            queCHB.setA_id(a_id);
                            queCHB.setB_id(b_id);
                            queCHB.setC_id(c_id);
                            queCHB.setD_id(d_id);
                            queCHB.setQuestion_sn(question_sn);
                            // Every model starts as not answered; the strip adapter rewrites
                            // Is_Answred from checkAnsNo each time it binds.
                            queCHB.setIs_Answred("0");
                            queCHB.setA(a);
                            queCHB.setB(b);
                            queCHB.setC(c);
                            queCHB.setD(d);
                            queCHB.setAns_option(ans_option);
                            queCHB.Exam_duration = Exam_Duration;
                            queCHB.setA_image(a_image);
                            queCHB.setB_image(b_image);
                            queCHB.setC_image(c_image);
                            queCHB.setD_image(d_image);
                            questionsModelLists.add(queCHB);
                        }


                    } else {
                        // For a status other than 200, the server's message is shown in a dialog
                        // that cannot be closed by touching outside it; OK hides it and closes
                        // this screen.
                        final Dialog timerpopup = new Dialog(Online_Test_Objective.this, R.style.dialogstyle);
                        timerpopup.setContentView(R.layout.onlinetestfailed);
                        Button ok_button = (Button) timerpopup.findViewById(R.id.yesbutton);
                        TextView tv_statusmash = (TextView) timerpopup.findViewById(R.id.success_topic);
                        tv_statusmash.setText(statusmash);
                        timerpopup.setCanceledOnTouchOutside(false);
                        timerpopup.show();

                        ok_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timerpopup.hide();
                                Online_Test_Objective.this.finish();
                            }
                        });


                    }
                    // Both adapters are attached for either status; after a failure the list is
                    // empty, so the pager has no pages. A JSONException skips this step entirely.
                    vp_QuestionPapers.setAdapter(new SetQuestionAdapter(questionsModelLists, Online_Test_Objective.this, Total_Questions));
                    // The pager adapter and the strip adapter both hold the same list object, so a
                    // change to a model made on a page shows in the strip once it is refreshed.
                    online_test_adapter = new Online_test_adapter(Online_Test_Objective.this, questionsModelLists);
                    questions_Position.setAdapter(online_test_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse == null) {
                    return;
                }
                if (networkResponse.statusCode == APPConstants.StatusCode1) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode1_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode2) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode2_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode3) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode3_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode4) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode4_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode5) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode5_msg);
                }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("sem_id", ExamSem_id);
                params.put("Client_Type", "APP");
                Log.e("", "paams" + params);
                return params;
            }

        };


        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        });

        // A new queue is created for each call here, separate from the shared mRequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Closes the exam on the server. It carries sem_id, end_exam, remain_duration and Client_Type
     * in the form body.
     */
    private void EndExam(String Exam_Sem_id, String status, String remain) {
        // The dialog from Utils.initProgressDialog is dismissed in both the response and error
        // listeners.
        final Dialog Alert_animation = Utils.initProgressDialog(Online_Test_Objective.this);
        Log.e("", "Submit_Ans" + url + "sem_id=" + Exam_Sem_id + "&end_exam=" + status + "&remain_duration=" + remain);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url + Const.Exam_ENd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any successful response, whatever its content, shows the time-end popup, which
                // cannot be closed by touching outside it.
                Alert_animation.dismiss();

                final Dialog timerpopup = new Dialog(Online_Test_Objective.this, R.style.dialogstyle);
                timerpopup.setCanceledOnTouchOutside(false);
                timerpopup.setContentView(R.layout.timeendpopup);
                Button ok = (Button) timerpopup.findViewById(R.id.yesbutton);
                TextView message = (TextView) timerpopup.findViewById(R.id.message);

                timerpopup.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // OK starts OnlineTestActivity with NEW_TASK together with CLEAR_TASK, so
                        // the existing task is cleared and that screen becomes its root, and then
                        // this activity finishes.
                        Intent intent = new Intent(Online_Test_Objective.this, OnlineTestActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        Online_Test_Objective.this.finish();

                    }
                });
                Log.e("", "Submit_Ans" + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Alert_animation.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                // With no network response, only the progress dialog is closed and the student
                // stays on the exam screen.
                if (networkResponse == null) {
                    return;
                }
                if (networkResponse.statusCode == APPConstants.StatusCode1) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode1_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode2) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode2_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode3) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode3_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode4) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode4_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode5) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode5_msg);
                }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("sem_id", Exam_Sem_id);
                params.put("end_exam", status);
                params.put("Client_Type", "APP");
                params.put("remain_duration", remain);
                Log.e("", "paams" + params);
                return params;

            }
        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        });

        // A new queue is created for each call, as in getQuestionAccordingSet.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Saves one answer on the server and, after the response, updates the attempted count. Flag
     * "0" also leaves for the submission screen through callnest once the count is updated; flag
     * "1" keeps the page open. The option listeners in this document always pass "1".
     */
    private void SubmitAnswers(String semId, String questionId, String selectedOptionId, String remain, String Flag) {
        final Dialog progressdilogs = Utils.initProgressDialog(Online_Test_Objective.this);
        Log.e("", "Submit_Ans" + url + "SEM_Id=" + semId + "&Question_Id=" + questionId + "&Selected_Option_Id=" + selectedOptionId + "&Duration=" + remain);
        // All values are in the URL. With semId "12", questionId "40", selectedOptionId "161" and
        // remain "1500", it ends in
        // "SEM_Id=12&Client_Type=APP&Question_Id=40&Selected_Option_Id=161&Duration=1500".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url + Const.Submit_Ans + "SEM_Id=" + semId+"&Client_Type=APP"+"&Question_Id=" + questionId + "&Selected_Option_Id=" + selectedOptionId + "&Duration=" + remain, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressdilogs.dismiss();

                // An attempt is counted only when Selected_Ans is non-empty at response time and
                // the question was not counted before. It is cleared afterwards in both branches.
                if (Flag.equals("0")) {
                    // Worked case: the first answer to question 40 makes add return true, so
                    // attempted_qus goes from 3 to 4 and the strip is refreshed; picking another
                    // option on question 40 later makes add return false, so the count stays at 4.
                    if (!Selected_Ans.equals("") && attemptedIds.add(questionId)) {
                        attempted_qus++;
                        online_test_adapter.notifyDataSetChanged();
                    }
                    Selected_Ans = "";
                    // callnest runs after the increment, so the extra it sends already includes
                    // this answer.
                    callnest(remain);
                }
                else {

                    if (!Selected_Ans.equals("") && attemptedIds.add(questionId)) {
                        attempted_qus++;
                        online_test_adapter.notifyDataSetChanged();
                    }
                    Selected_Ans = "";

                }

                Log.e("", "Submit_Ans" + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressdilogs.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                // Unlike the other requests, a failure without a network response is reported
                // here. checkAnsNo was already set before the request, so after a failure,
                // checking the same option again sends nothing, while picking a different option
                // sends a new request.
                if (networkResponse == null) {
                    Utils.T_Short(Online_Test_Objective.this, "Answer could not be saved. Please check your connection and try again.");
                    return;
                }
                if (networkResponse.statusCode == APPConstants.StatusCode1) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode1_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode2) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode2_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode3) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode3_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode4) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode4_msg);
                } else if (networkResponse.statusCode == APPConstants.StatusCode5) {
                    Utils.T_Short(Online_Test_Objective.this, APPConstants.statusCode5_msg);
                }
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
                Map<String, String> params = new HashMap<String, String>();
                Log.e("", "paams" + params);
                return params;
            }

        };


        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        });

        // Uses the shared queue, so onDestroy's stop also covers pending answer requests.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }

    /**
     * Leaves for SubmitExamActivity. The countdown and the 30-second report are stopped first so
     * that neither runs after this screen finishes; both must already exist, which onCreate
     * ensures.
     */
    private void callnest(final String gonetimer) {
        countDownTimer.cancel();
        handler.removeCallbacks(myRunnable);
        Intent backIntent = new Intent(Online_Test_Objective.this, SubmitExamActivity.class);
        // The remaining time goes as the plain-seconds string the caller read from gonetimer, and
        // the attempted count is sent as a string.
        backIntent.putExtra("Remainnig_time", gonetimer);
        Log.e("","Remaining_Time"+gonetimer);
        backIntent.putExtra("attemted_question", String.valueOf(attempted_qus));
        backIntent.putExtra("Exam_Duration", Exam_Duration);
        backIntent.putExtra("Exam_name", Exam_name);
        backIntent.putExtra("ExamSem_id", ExamSem_id);
        backIntent.putExtra("Alert_duration",Alert_duration);
        backIntent.putExtra("JWTToken", JWTToken);
        Log.e("","Exam_Sem_id_online_test"+ExamSem_id);
        startActivity(backIntent);
        Online_Test_Objective.this.finish();
    }


    /**
     * Moves one page forward; ViewPager clamps the index at the last page, so on the last question
     * the page stays put.
     */
    private void getSelectedItem(int position) {

        if (vp_QuestionPapers.getCurrentItem() != questionsModelLists.size()) {
            vp_QuestionPapers.setCurrentItem(vp_QuestionPapers.getCurrentItem() + 1);
        }

    }

    private void getItem(int position) {
        if (vp_QuestionPapers.getCurrentItem() != questionsModelLists.size()) {
            vp_QuestionPapers.setCurrentItem(vp_QuestionPapers.getCurrentItem());
        }
    }

    /**
     * Moves one page back; ViewPager clamps the index at 0.
     */
    private void getgetPrevious(int position) {
        if (vp_QuestionPapers.getCurrentItem() != questionsModelLists.size()) {
            vp_QuestionPapers.setCurrentItem(vp_QuestionPapers.getCurrentItem() - 1);
        }

    }

    /**
     * Asks for confirmation before leaving. Yes cancels the countdown and goes to
     * OnlineTestActivity in a cleared task without calling EndExam; the time report is removed
     * when onDestroy runs. No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog exitpopup = new Dialog(Online_Test_Objective.this, R.style.dialogstyle);
        exitpopup.setContentView(R.layout.exitonlineclasspopup);
        Button yesbutton = (Button) exitpopup.findViewById(R.id.yesbutton);
        Button nobutton = (Button) exitpopup.findViewById(R.id.nobutton);
        exitpopup.show();
        yesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitpopup.dismiss();

                countDownTimer.cancel();
                Intent intent = new Intent(Online_Test_Objective.this, OnlineTestActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                Online_Test_Objective.this.finish();

            }
        });

        nobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitpopup.dismiss();

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer and handler are assigned in onCreate, so both exist here.
        countDownTimer.cancel();
        handler.removeCallbacks(myRunnable);
        // Only the shared queue from getRequestQueue is stopped; the queues created inside
        // getQuestionAccordingSet and EndExam are separate objects.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * Builds the queue on first use with the application context and returns the same instance on
     * every later call.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }


    /**
     * Builds one page per question. As an inner class it reads and writes the activity's fields
     * (Selected_Ans, Question_id, gonetimer and the navigation buttons) directly.
     */
    public class SetQuestionAdapter extends PagerAdapter {
        private ArrayList<Questions_Model> questionsModelLists;
        private Context context;
        int Total_Questionsed;


        public SetQuestionAdapter(ArrayList<Questions_Model> queCHB, Context mcontext, int total_questions) {
            this.questionsModelLists = queCHB;
            this.context = mcontext;
            // Fixed when the adapter is built; the back and next listeners compare the page
            // position with this value minus one to decide whether to show submit.
            this.Total_Questionsed = total_questions;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as this position's key.
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added to the container at the end, once every
            // listener is in place.
            View view = LayoutInflater.from(context).inflate(R.layout.set_questionlist, container, false);

            TextView tv_questionnumber = (TextView) view.findViewById(R.id.tv_questionnumber);
            TextView tv_questiontext = (TextView) view.findViewById(R.id.tv_question);
            RadioButton qA = (RadioButton) view.findViewById(R.id.tv_questionA);
            RadioButton qB = (RadioButton) view.findViewById(R.id.tv_questionB);
            RadioButton qC = (RadioButton) view.findViewById(R.id.tv_questionC);
            RadioButton qD = (RadioButton) view.findViewById(R.id.tv_questionD);


            LinearLayout ll_Questionimage = (LinearLayout) view.findViewById(R.id.ll_Questionimage);
            ZoomageView questionimg = (ZoomageView) view.findViewById(R.id.questionimg);
            ZoomageView iv_Ans1img = (ZoomageView) view.findViewById(R.id.iv_Ans1img);
            ZoomageView iv_Ans2img = (ZoomageView) view.findViewById(R.id.iv_Ans2img);
            ZoomageView iv_Ans3img = (ZoomageView) view.findViewById(R.id.iv_Ans3img);
            ZoomageView iv_Ans4img = (ZoomageView) view.findViewById(R.id.iv_Ans4img);
            LinearLayout ll_Ans1image = (LinearLayout) view.findViewById(R.id.ll_Ans1image);
            LinearLayout ll_Ans2image = (LinearLayout) view.findViewById(R.id.ll_Ans2image);
            LinearLayout ll_Ans3image = (LinearLayout) view.findViewById(R.id.ll_Ans3image);
            LinearLayout ll_Ans4image = (LinearLayout) view.findViewById(R.id.ll_Ans4image);
            LinearLayout ll_markreview = (LinearLayout) view.findViewById(R.id.ll_markreview);
            LinearLayout ll_question1 = (LinearLayout) view.findViewById(R.id.ll_question1);
            LinearLayout ll_question2 = (LinearLayout) view.findViewById(R.id.ll_question2);
            LinearLayout ll_question3 = (LinearLayout) view.findViewById(R.id.ll_question3);
            LinearLayout ll_question4 = (LinearLayout) view.findViewById(R.id.ll_question4);
            Spinner sp_languagespinner = (Spinner) view.findViewById(R.id.sp_languagespinner);
            LinearLayout ll_Previes = (LinearLayout) view.findViewById(R.id.ll_Previes);
            LinearLayout ll_next = (LinearLayout) view.findViewById(R.id.ll_next);

            // queCHB is captured by every listener on this page, so a check writes its letter into
            // this model object.
            Questions_Model queCHB = questionsModelLists.get(position);

            tv_questionnumber.setText(String.valueOf(queCHB.getQuestion_sn()));
            // HtmlCompat in legacy mode turns the server's HTML markup into styled text; the four
            // option texts are rendered the same way.
            tv_questiontext.setText(HtmlCompat.fromHtml(queCHB.getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY));


            // The viewer receives the image's path as stored in the model, without the host
            // prefix.
            questionimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent open_image = new Intent(context, TestImageView.class);
                    open_image.putExtra("Image", queCHB.getQuestion_img());
                    startActivity(open_image);
                }
            });

            // The image row appears only when a path exists; the path is prefixed with the host to
            // load it through Picasso.
            if (!queCHB.getQuestion_img().equals("")) {
                ll_Questionimage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(Const.MAIN_HOST_URL + queCHB.getQuestion_img()).into(questionimg);
            }


            // Option A's image uses Const.MAIN_HOST_URL, and B to D use url; onCreate gives url
            // that same value, so all four share one base.
            if (!queCHB.getA_image().equals("")) {
                ll_Ans1image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(Const.MAIN_HOST_URL + queCHB.getA_image()).into(iv_Ans1img);
            }


            iv_Ans1img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent open_image = new Intent(context, TestImageView.class);
                    open_image.putExtra("Image", queCHB.getA_image());
                    startActivity(open_image);
                }
            });
            iv_Ans2img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent open_image = new Intent(context, TestImageView.class);
                    open_image.putExtra("Image", queCHB.getB_image());
                    startActivity(open_image);
                }
            });
            iv_Ans3img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent open_image = new Intent(context, TestImageView.class);
                    open_image.putExtra("Image", queCHB.getC_image());
                    startActivity(open_image);
                }
            });
            iv_Ans4img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent open_image = new Intent(context, TestImageView.class);
                    open_image.putExtra("Image", queCHB.getD_image());
                    startActivity(open_image);
                }
            });
            // For options B to D, the surrounding row also opens the viewer, in addition to the
            // image itself.
            if (!queCHB.getB_image().equals("")) {
                ll_Ans2image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(url + queCHB.getB_image()).into(iv_Ans2img);
                ll_Ans2image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent open_image = new Intent(context, TestImageView.class);
                        open_image.putExtra("Image", queCHB.getB_image());
                        startActivity(open_image);
                    }
                });

            }
            if (!queCHB.getC_image().equals("")) {
                ll_Ans3image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(url + queCHB.getC_image()).into(iv_Ans3img);
                ll_Ans3image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent open_image = new Intent(context, TestImageView.class);
                        open_image.putExtra("Image", queCHB.getC_image());
                        startActivity(open_image);
                    }
                });
            }
            if (!queCHB.getD_image().equals("")) {
                Log.e("", "My_Imae" + queCHB.getD_image());
                ll_Ans4image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(url + queCHB.getD_image()).into(iv_Ans4img);
                ll_Ans4image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent open_image = new Intent(context, TestImageView.class);
                        open_image.putExtra("Image", queCHB.getD_image());
                        startActivity(open_image);
                    }
                });
            }

            Log.e("", "demo_user" + questionsModelLists.get(position).getIs_Answred());

            // An option with empty text hides its whole row, so a question can offer fewer than
            // four choices.
            if (!queCHB.getA().equals("")) {
                qA.setText(HtmlCompat.fromHtml(queCHB.getA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                ll_question1.setVisibility(View.GONE);


            }
            if (!queCHB.getB().equals("")) {
                qB.setText(HtmlCompat.fromHtml(queCHB.getB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                ll_question2.setVisibility(View.GONE);
            }
            if (!queCHB.getC().equals("")) {
                qC.setText(HtmlCompat.fromHtml(queCHB.getC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                ll_question3.setVisibility(View.GONE);
            }
            if (!queCHB.getD().equals("")) {
                qD.setText(HtmlCompat.fromHtml(queCHB.getD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                ll_question4.setVisibility(View.GONE);
            }

            // Aliases for the B, C and D buttons; the A listener unchecks the other options
            // through them.
            RadioButton tv_questionD = qD;
            RadioButton tv_questionC = qC;
            RadioButton tv_questionB = qB;
            // No listener here deselects the others for it, so each one unchecks the other options
            // by hand to keep at most one checked. Every check of an option that is not already the
            // stored choice sends its id to the server at once, with the current remaining seconds
            // and flag "1", so the page stays open.
            qA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The guard against the stored letter stops repeat submissions. When a page is
                    // rebuilt with checkAnsNo "A", the restore step below checks A again, this
                    // listener sees "A" already stored, and nothing is sent.
                    if (isChecked && !"A".equals(queCHB.checkAnsNo)) {
                        switch (buttonView.getId()) {
                            case R.id.tv_questionA:
                                tv_questionB.setChecked(false);
                                tv_questionC.setChecked(false);
                                tv_questionD.setChecked(false);
                                queCHB.checkAnsNo = "A";
                                questionsModelLists.set(position, queCHB);
                                Question_id = queCHB.getQuestion_id();
                                Selected_Ans = String.valueOf(queCHB.getA_id());
                                timertv.getText().toString();
                                // Reads the plain-seconds text, for example "1500", so the answer
                                // carries the remaining time as of the last tick.
                                String timer = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, timer, "1");

                                break;
                        }

                    }
                }
            });


            // Same steps as A, with the B letter and B_id; the other three buttons are unchecked
            // first so only B stays checked.
            qB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !"B".equals(queCHB.checkAnsNo)) {
                        switch (buttonView.getId()) {
                            case R.id.tv_questionB:
                                qA.setChecked(false);
                                tv_questionC.setChecked(false);
                                tv_questionD.setChecked(false);
                                queCHB.checkAnsNo = "B";
                                questionsModelLists.set(position, queCHB);
                                Selected_Ans = String.valueOf(queCHB.getB_id());
                                timertv.getText().toString();
                                Question_id = queCHB.getQuestion_id();
                                Log.e("", "Selected_Question_id_AnsB" + queCHB.getQuestion_id());

                                String timer = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, timer, "1");


                                break;
                        }

                    }
                }
            });

            // Same steps for C; Question_id and the stored letter are set before the request is
            // built.
            qC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !"C".equals(queCHB.checkAnsNo)) {
                        switch (buttonView.getId()) {
                            case R.id.tv_questionC:
                                qA.setChecked(false);
                                qB.setChecked(false);
                                tv_questionD.setChecked(false);
                                Log.e("", "Selected_Question_id_AnsC" + queCHB.getQuestion_id());
                                Question_id = queCHB.getQuestion_id();
                                queCHB.checkAnsNo = "C";
                                questionsModelLists.set(position, queCHB);
                                Selected_Ans = String.valueOf(queCHB.getC_id());
                                timertv.getText().toString();
                                String timer = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, timer, "1");
                                break;


                        }

                    }
                }
            });

            // Same steps for D; the request is sent only after checkAnsNo has become "D".
            qD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !"D".equals(queCHB.checkAnsNo)) {
                        switch (buttonView.getId()) {
                            case R.id.tv_questionD:
                                qA.setChecked(false);
                                qB.setChecked(false);
                                qC.setChecked(false);
                                queCHB.checkAnsNo = "D";
                                Log.e("", "Selected_Question_id_AnsD" + queCHB.getQuestion_id());
                                Question_id = queCHB.getQuestion_id();
                                questionsModelLists.set(position, queCHB);
                                Selected_Ans = String.valueOf(queCHB.getD_id());
                                timertv.getText().toString();

                                String timer = gonetimer.getText().toString();
                                SubmitAnswers(ExamSem_id, String.valueOf(Question_id), Selected_Ans, timer, "1");
                                break;

                        }

                    }
                }
            });


            Log.e("", "Get_Selected_ans" + questionsModelLists.get(position).getAns_option());
            Log.e("", "Get_CheckAns_ans" + questionsModelLists.get(position).getCheckAnsNo());

            // Saved answers are restored after the four listeners above are attached, so a
            // setChecked(true) here also runs that option's listener, which sends only an answer
            // that is not yet the session's stored choice. ans_option comes from the
            // server for answers given earlier and is applied only when checkAnsNo, the choice
            // made in this session, is empty, so the session choice wins when both are set.
            if (!queCHB.getAns_option().equals("") && queCHB.getCheckAnsNo().equals("")) {
                // Worked case: the server says "B" and checkAnsNo is empty. qB.setChecked(true)
                // runs B's listener, which stores "B" and resubmits B_id; Question_id is already
                // in attemptedIds from loading, so attempted_qus does not change. The
                // setChecked(false) calls pass false, so the other listeners send nothing.
                if (queCHB.getAns_option().equals("A")) {
                    qA.setChecked(true);
                    qA.setSelected(true);

                    qB.setChecked(false);
                    qB.setSelected(false);

                    qC.setChecked(false);
                    qC.setSelected(false);


                    qD.setChecked(false);
                    qD.setSelected(false);
                } else if (queCHB.getAns_option().equals("B")) {

                    qB.setChecked(true);
                    qB.setSelected(true);

                    qA.setChecked(false);
                    qA.setSelected(false);

                    qC.setChecked(false);
                    qC.setSelected(false);

                    qD.setChecked(false);
                    qD.setSelected(false);

                } else if (queCHB.getAns_option().equals("C")) {

                    qC.setChecked(true);
                    qC.setSelected(true);

                    qA.setChecked(false);
                    qA.setSelected(false);

                    qB.setChecked(false);
                    qB.setSelected(false);

                    qD.setChecked(false);
                    qD.setSelected(false);

                } else if (queCHB.getAns_option().equals("D")) {

                    qD.setChecked(true);
                    qD.setSelected(true);

                    qA.setChecked(false);
                    qA.setSelected(false);

                    qB.setChecked(false);
                    qB.setSelected(false);

                    qC.setChecked(false);
                    qC.setSelected(false);

                }
            }

            // Runs after the block above; in the case of a server answer "B", checkAnsNo has just
            // become "B", so B is checked a second time and its listener sees the stored letter
            // and sends nothing. setSelected changes only the view's selected state, separately
            // from checked.
            if (!queCHB.getCheckAnsNo().equals("")) {
                if (queCHB.getCheckAnsNo().equals("A")) {
                    qA.setChecked(true);
                    qA.setSelected(true);

                    qB.setChecked(false);
                    qB.setSelected(false);

                    qC.setChecked(false);
                    qC.setSelected(false);


                    qD.setChecked(false);
                    qD.setSelected(false);
                } else if (queCHB.getCheckAnsNo().equals("B")) {

                    qB.setChecked(true);
                    qB.setSelected(true);

                    qA.setChecked(false);
                    qA.setSelected(false);

                    qC.setChecked(false);
                    qC.setSelected(false);

                    qD.setChecked(false);
                    qD.setSelected(false);

                } else if (queCHB.getCheckAnsNo().equals("C")) {

                    qC.setChecked(true);
                    qC.setSelected(true);

                    qA.setChecked(false);
                    qA.setSelected(false);

                    qB.setChecked(false);
                    qB.setSelected(false);

                    qD.setChecked(false);
                    qD.setSelected(false);

                } else if (queCHB.getCheckAnsNo().equals("D")) {

                    qD.setChecked(true);
                    qD.setSelected(true);

                    qA.setChecked(false);
                    qA.setSelected(false);

                    qB.setChecked(false);
                    qB.setSelected(false);

                    qC.setChecked(false);
                    qC.setSelected(false);

                }
            }

            // Whichever page was instantiated last owns this listener. It goes straight to the
            // submission screen with the gonetimer seconds and does not call EndExam.
            ll_submit_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    timertv.getText().toString();
                    Log.e("", "Questiom_id" + questionsModelLists.get(position).getQuestion_id());
                    Log.e("", "Submit_remaingTimer" + timertv.getText().toString());

                    String timer = gonetimer.getText().toString();
                    callnest(timer);

                }
            });

            // Page 0 hides its own previous control and attaches no back listener. On other pages
            // the move reads getCurrentItem, while the show or hide choice uses this page's
            // captured position.
            if (position == 0) {
                ll_Previes.setVisibility(View.GONE);
            } else {
                ll_back_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getgetPrevious(position);

                        Log.e("", "Current_Items" + vp_QuestionPapers.getCurrentItem());

                        // For 10 questions, a captured position of 9 shows submit and hides next;
                        // any lower position shows next.
                        if (position == (Total_Questionsed - 1)) {
                            ll_submit_question.setVisibility(View.VISIBLE);
                            ll_next_question.setVisibility(View.GONE);
                        } else {
                            Log.e("", "Current_Item");
                            vp_QuestionPapers.getCurrentItem();
                            ll_submit_question.setVisibility(View.GONE);
                            ll_next_question.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            Log.e("", "position" + position);
            Log.e("", "question_size" + questionsModelLists.size());
            // The last page hides its own next control and attaches no next listener; earlier
            // pages attach one that moves forward from the current item.
            if (position == (questionsModelLists.size() - 1)) {
                ll_next.setVisibility(View.GONE);
            } else {
                ll_next_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("", "New_click_position_BUttins" + position);
                        getSelectedItem(position);
                        Log.e("", "Current_Items" + vp_QuestionPapers.getCurrentItem());

                        if (position == (Total_Questionsed - 1)) {
                            ll_submit_question.setVisibility(View.VISIBLE);
                            ll_next_question.setVisibility(View.GONE);
                        } else {
                            ll_submit_question.setVisibility(View.GONE);
                            ll_next_question.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            // The view is added at index 0 and also returned as the key that isViewFromObject
            // compares against.
            container.addView(view, 0);
            return view;


        }


        @Override
        //Here we return the size of the list containing our views
        public int getCount() {
            // The list is filled before this adapter is created, so the page count equals the
            // number of parsed questions.
            return questionsModelLists.size();
        }

        @Override
        //Here we return whether they key for our view is the same object that was returned from instantiateItem()
        public boolean isViewFromObject(View view, Object object) {

            // Matches by object identity, pairing each page view with the key that instantiateItem
            // returned.
            return view.equals(object);
        }
    }


    /**
     * Shows one numbered cell per question in the horizontal strip; an answered question gets the
     * "answerd" background, and tapping a cell jumps the pager to that question.
     */
    public class Online_test_adapter extends RecyclerView.Adapter<Online_test_adapter.TestViewHolder> {

        Context context;
        ArrayList<Questions_Model> modelArrayList;
        int attemptedCount=0;


        public Online_test_adapter(Context context, ArrayList<Questions_Model> modelArrayList) {

            this.context = context;
            this.modelArrayList = modelArrayList;
        }

        @Override
        public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.question_position, parent, false);

            return new TestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TestViewHolder holder, final int position) {
            final Questions_Model questions_model = modelArrayList.get(position);
            holder.tv_questionnumber.setText(String.valueOf(questions_model.getQuestion_sn()));
            // A question the server already had an answer for is marked, and the attempted count
            // text is refreshed from attempted_qus.
            if (!questions_model.getAns_option().equals("")) {

                holder.ll_question_page.setBackgroundResource(R.drawable.answerd);

                tv_attemptedquestion.setText(String.valueOf(attempted_qus));
            }

            if (modelArrayList.get(position).Is_Answred.equals("1")) {
                attemptedCount++;
                Log.e("","Total_Attempted_queston"+attemptedCount);

            }

            // A choice made in this session sets Is_Answred to "1", and none sets it to "0"; the
            // same model object is written back at its index, so the page adapter sees the same
            // object.
            if (!questions_model.checkAnsNo.equals("")) {

                questions_model.Is_Answred = "1";
                questionsModelLists.set(position, questions_model);
                holder.ll_question_page.setBackgroundResource(R.drawable.answerd);
                // SubmitAnswers raises attempted_qus and then calls notifyDataSetChanged, and this
                // bind is where the new count reaches tv_attemptedquestion.
                tv_attemptedquestion.setText(String.valueOf(attempted_qus));
            } else {
                questions_model.Is_Answred = "0";
                questionsModelLists.set(position, questions_model);
            }

            holder.ll_question_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps straight to the tapped question, bypassing the step-by-step back and
                    // next buttons.
                    vp_QuestionPapers.setCurrentItem(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count equals the size of the shared question list.
            return modelArrayList.size();
        }


        /**
         * Holds the number text and the tappable cell for one strip position.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            TextView tv_questionnumber;
            LinearLayout ll_question_page;

            public TestViewHolder(View itemView) {
                super(itemView);


                tv_questionnumber = (TextView) itemView.findViewById(R.id.tv_questionnumber);
                ll_question_page = (LinearLayout) itemView.findViewById(R.id.ll_question_page);
            }
        }
    }


}
