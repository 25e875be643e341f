/*
 * Shows the instructions for one online test and, when the student taps start, asks the server
 * whether the exam may begin before opening Online_Test_Objective. The student header (class,
 * section, roll number, name, photo) comes from the login JSON saved in preferences, and the exam
 * name, ids, durations and three instruction paragraphs come from the launching intent. Each tap
 * on the start button sends a POST through a single lazily created Volley queue. A success type
 * forwards the exam extras to the test screen, and any other type shows the server's message in a
 * dialog. The queue is stopped in onDestroy.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestInstructionPage extends AppCompatActivity {

    TextView sectionid;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    String Student_id;
    TextView examname;
    TextView Instruction_1;
    TextView Instruction_2;
    TextView Instruction_3;
    LinearLayout ll_submitanswers;
    ImageView backicon;
    /**
     * Created on the first start tap and reused by later taps. It stays null if the student never
     * taps, which is why onDestroy checks it.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_instruction_page);

        sectionid = findViewById(R.id.sectionid);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        examname = findViewById(R.id.examname);
        Instruction_1 = findViewById(R.id.Instruction_1);
        Instruction_2 = findViewById(R.id.Instruction_2);
        Instruction_3 = findViewById(R.id.Instruction_3);
        tv_studentname = findViewById(R.id.tv_studentname);
        ll_submitanswers = findViewById(R.id.ll_submitanswers);
        backicon = findViewById(R.id.backicon);

        // Assumes the login flow has already stored the StudentDetails JSON here, because
        // getDetails() is called on the parsed model right away.
        SharedPreferences sharedPreferences
                = getSharedPreferences("Student_Login_Data",
                Context.MODE_PRIVATE);

        final String sharedpref = sharedPreferences.getString("StudentDetails", "");

        Gson gson = new Gson();
        LoginModel studentDetailsModel = gson.fromJson(sharedpref, LoginModel.class);

        Student_id = studentDetailsModel.getDetails().getStudentid();
        final String image = studentDetailsModel.getDetails().getImage();
        final String name = studentDetailsModel.getDetails().getName();
        final String classname = studentDetailsModel.getDetails().getClassname();
        final String section = studentDetailsModel.getDetails().getSection();
        final String roll_No = studentDetailsModel.getDetails().getRoll_No();
        // With classname "5", section "A" and roll_No "12" the header reads "Class-5 A/12".
        sectionid.setText("Class" + "-" + classname + " " + section + "/" + roll_No);
        tv_studentname.setText(name);

        /*
         * Display Student Profile Image
         * */
        Utils.profileCheck(TestInstructionPage.this, studentDetailsModel.getDetails().getGender(), image, home_profile_image);

        // getStringExtra returns null for any extra the caller did not put. A null shows as empty
        // text in the TextViews, and a null exam_id is concatenated into the URL as the text null.
        final Intent intent = getIntent();

        final String instruction_para1 =  intent.getStringExtra("instruction_para1");
        final String instruction_para2 =  intent.getStringExtra("instruction_para2");
        final String instruction_para3 =  intent.getStringExtra("instruction_para3");
        final String Exam_name =  intent.getStringExtra("Exam_Name");
        final String exam_id =  intent.getStringExtra("ExamSem_id");
        final String Ed_id =  intent.getStringExtra("Ed_id");
        final String Alert_duration =  intent.getStringExtra("Alert_Duration");

        Log.e("","exam_id"+exam_id);

        examname.setText(Exam_name);
        // Read separately from the other extras but passed on unchanged; this screen never parses
        // it as a number.
        final String exam_duraion =  intent.getStringExtra("Exam_Duration");


        Instruction_1.setText(instruction_para1);
        Instruction_2.setText(instruction_para2);
        Instruction_3.setText(instruction_para3);

        sectionid.setText("Class" + "-" + classname + " " + section + "/" + roll_No);

        ll_submitanswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is dismissed in both the success and the error
                // listener, so every finished request clears it.
                final Dialog dialog = Utils.initProgressDialog(TestInstructionPage.this);
                Log.e("","Exam_time_Check_Api"+Const.ClassStartTime+ "SEM_ID=" + exam_id+"&olesexamstartmode=" + "ONSTART");
                // All request data travels in the query string appended directly after
                // Const.ClassStartTime. getParams below returns an empty map, so the POST body
                // carries no fields.
                StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,Const.MAIN_HOST_URL+Const.ClassStartTime+
                        "SEM_ID=" + exam_id+"&olesexamstartmode=" + "ONSTART", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("","Class_Attendence"+response);
                        // Dismissed before parsing so that a malformed body does not leave the
                        // spinner showing.
                        dialog.dismiss();
                        try {
                            // The body must be a JSON object with status, type and message. If any
                            // of them is missing, the JSONException is caught and only printed,
                            // and neither the test screen nor the alert appears.
                            JSONObject jsonObject = new JSONObject(response);
                            String Status = jsonObject.getString("status");
                            String type = jsonObject.getString("type");
                            String message = jsonObject.getString("message");

                            if(type.equals(APPConstants.SuccessResponse)){

                                // Several keys are renamed on the way: the incoming Exam_Name goes
                                // out as Exam_name and Alert_Duration as Alert_duration. The same
                                // duration string is sent as both Exam_Duration and
                                // Remaining_duraion, so the test starts with its full time.
                                Intent gotolistes = new Intent(TestInstructionPage.this, Online_Test_Objective.class);
                                gotolistes.putExtra("Exam_Duration",exam_duraion);
                                gotolistes.putExtra("Exam_name",Exam_name);
                                gotolistes.putExtra("ExamSem_id",exam_id);
                                gotolistes.putExtra("Ed_id",Ed_id);
                                gotolistes.putExtra("Remaining_duraion",exam_duraion);
                                gotolistes.putExtra("Alert_duration",Alert_duration);

                                startActivity(gotolistes);

                            }else {

                                // Any type other than success lands here. The server's message is
                                // shown in a dialog that ignores taps outside it and closes only
                                // through the yes button, and the student stays on this screen.
                                final Dialog timeover_alert_dialog = new Dialog(TestInstructionPage.this, R.style.dialogstyle);
                                timeover_alert_dialog.setContentView(R.layout.timeoverpopup);
                                timeover_alert_dialog.setCanceledOnTouchOutside(false);

                                final Button yesbutton = timeover_alert_dialog.findViewById(R.id.yesbutton);
                                TextView tvmessage = timeover_alert_dialog.findViewById(R.id.tvmessage);
                                tvmessage.setText(message);

                                timeover_alert_dialog.show();

                                yesbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timeover_alert_dialog.dismiss();
                                    }
                                });
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Status-specific feedback for failed calls is left to Utils.ErrorResponse
                        // once the progress dialog is gone.
                        dialog.dismiss();
                        Utils.ErrorResponse(error,TestInstructionPage.this);
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }

                };

                // Each attempt waits 50000 ms (50 s). retry() does not grow the timeout and gives
                // up once the count of 2 it reports has been used.
                jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
                    // A new policy object is built on every tap, so this counter starts at 0 for
                    // each start attempt.
                    int retriesDone = 0;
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
                        if (++retriesDone > 2) {
                            throw error;
                        }
                    }
                });

                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(TestInstructionPage.this);
                }
                // Clears any cached responses before each request is queued.
                requestQueue.getCache().clear();
                requestQueue.add(jsonObjectRequest);

            }
        });

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns no result to the caller.
                TestInstructionPage.this.finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Halts the queue's dispatchers so requests still waiting are not processed after the
        // screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
