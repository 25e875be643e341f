/*
 * Lists the online test sets available to the logged-in student and hands them to TestSetsAdapter
 * for display. onCreate reads the login JSON and the SCHOOLID, SESSION, olesexamstartmode and
 * JWTToken preferences, fills the student header and calls getTestAllSets once. That method POSTs
 * the student id, session and school id in both the URL and the form body, with the token in a
 * TOKEN header. Each entry of the response's details array becomes a TestSetsModelClass in
 * testSetsModelClasses. A new adapter is then attached, or the no-found layout is shown when the
 * type is not success. The Volley queue is kept in a field so that onDestroy can stop it.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestSetsActivity extends AppCompatActivity {

    /**
     * Cleared at the start of every response and passed to the adapter by reference, so the
     * adapter sees exactly the items parsed from the latest reply.
     */
    ArrayList<TestSetsModelClass> testSetsModelClasses = new ArrayList<>();
    RecyclerView Rv_Testsets;
    String Student_id;
    String Schoolid;
    String Session;
    ImageView backicon;
    LinearLayout ll_nofound;
    TextView sectionid;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    /**
     * Not used by this screen itself; it is forwarded unchanged to TestSetsAdapter.
     */
    String olesexamstartmode;
    int Exam_duration;
    int lock;
    String JWTToken;
    String STUDENTID;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sets);

        Rv_Testsets = findViewById(R.id.Rv_Testsets);
        ll_nofound = findViewById(R.id.ll_nofound);
        sectionid = findViewById(R.id.sectionid);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);

        SharedPreferences sharedPreferences
                = getSharedPreferences("Student_Login_Data",
                Context.MODE_PRIVATE);

        // Assumes a StudentDetails JSON has been saved by the login flow, because getDetails() is
        // called on the parsed model without a check.
        final String sharedpref = sharedPreferences.getString("StudentDetails", "");

        Gson gson = new Gson();
        LoginModel studentDetailsModel = gson.fromJson(sharedpref, LoginModel.class);
        Student_id = studentDetailsModel.getDetails().getStudentid();
        // A missing key yields an empty string, which is then sent as an empty value in both the
        // URL and the body.
        Schoolid = sharedPreferences.getString("SCHOOLID", "");
        Session = sharedPreferences.getString("SESSION", "");
        olesexamstartmode = sharedPreferences.getString("olesexamstartmode","");
        JWTToken = studentDetailsModel.getDetails().getJWTToken();

        // The JWTToken preference replaces the value just read from the login model. The
        // preference value, or an empty string if it is absent, is what goes into the TOKEN header
        // and to the adapter.
        JWTToken = sharedPreferences.getString("JWTToken","");

        final String image = studentDetailsModel.getDetails().getImage();
        final String name = studentDetailsModel.getDetails().getName();
        final String classname = studentDetailsModel.getDetails().getClassname();
        final String section = studentDetailsModel.getDetails().getSection();
        final String roll_No = studentDetailsModel.getDetails().getRoll_No();
        sectionid.setText("Class" + "-" + classname + " " + section + "/" + roll_No);
        tv_studentname.setText(name);

        /*
         * Display Student Profile Image
         * */
        Utils.profileCheck(TestSetsActivity.this, studentDetailsModel.getDetails().getGender(), image, home_profile_image);



        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestSetsActivity.this.finish();
            }
        });


        getTestAllSets();

        // Setting the layout manager after starting the request still comes before the adapter is
        // attached, because Volley delivers the response later on the main thread.
        Rv_Testsets.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so a pending test-set request is not processed after the
        // screen closes.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Fetches the test sets, builds the model list and attaches a fresh adapter. Failures end with
     * at most a short toast.
     */
    private void getTestAllSets() {

        final Dialog dialog = Utils.initProgressDialog(TestSetsActivity.this);
        Log.e("DevLog","All_TestList::"+Const.MAIN_HOST_URL+Const.Question_sets+
                "student_Id=" + Student_id+"&Client_Type=" + "APP"+
                "&session=" + Session+"&schoolid=" +Schoolid);
        // The same four values appear in this query string and again in getParams, so the server
        // receives them twice in one request.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,Const.MAIN_HOST_URL+Const.Question_sets+
                "student_Id=" + Student_id+"&Client_Type=" + "APP"+
                "&session=" + Session+"&schoolid=" +Schoolid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    // Emptied before parsing so that the list never keeps items from an earlier
                    // reply.
                    testSetsModelClasses.clear();

                    JSONObject jsonObject = new JSONObject(response);
                    String type = jsonObject.getString("type");
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");

                    // Only a type equal to APPConstants.SuccessResponse leads to parsing; the
                    // status and message strings are read but do not affect the branch.
                    if (type.equals(APPConstants.SuccessResponse)) {

                        JSONArray jsonArray = jsonObject.getJSONArray("details");
                        Log.e("","questions_Length"+jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            TestSetsModelClass testSetsModelClass = new TestSetsModelClass();


                            int SEM_Id = object.getInt("SEM_Id");
                            int Alert_duration = object.getInt("Alert_duration");
                            String Student_Id = object.getString("Student_Id");
                            // The server key is EM_Id, yet it is stored through setED_Id and later
                            // identifies the exam by that name.
                            int ED_Id = object.getInt("EM_Id");
                            String Exam_Name = object.getString("Exam_Name");
                            String Exam_Start_Date = object.getString("Exam_Start_Date");
                            String Exam_Subject = object.getString("Exam_Subject");

                            // A null Exam_duration becomes 10. The field is assigned on every
                            // item, so it never carries over.
                            if (object.isNull("Exam_duration")){
                                Exam_duration = 10;
                            }else {
                                Exam_duration = object.getInt("Exam_duration");
                            }


                            // lock is a field and is assigned on every item. An item whose "lock"
                            // is null gets 0.
                            if (!object.isNull("lock")){
                                lock = object.getInt("lock");
                            } else {
                                lock = 0;
                            }

                            // Every key read with getInt or getString here is required. One
                            // missing key throws JSONException and stops the loop, so no adapter
                            // is attached and the items parsed so far stay unshown.
                            int Exam_Full_Marks = object.getInt("Exam_Full_Marks");
                            String Instructin_Para1 = object.getString("Instructin_Para1");
                            String Instructin_Para2 = object.getString("Instructin_Para2");
                            String Instructin_Para3 = object.getString("Instructin_Para3");

                            testSetsModelClass.setSEM_Id(SEM_Id);
                            testSetsModelClass.setStudent_Id(Student_Id);
                            testSetsModelClass.setAlert_duration(Alert_duration);
                            testSetsModelClass.setED_Id(ED_Id);
                            testSetsModelClass.setExam_Name(Exam_Name);
                            testSetsModelClass.setExam_Subject(Exam_Subject);
                            testSetsModelClass.setExam_Start_Date(Exam_Start_Date);
                            testSetsModelClass.setExam_duration(Exam_duration);
                            testSetsModelClass.setLock(lock);
                            testSetsModelClass.setExam_Full_Marks(Exam_Full_Marks);
                            testSetsModelClass.setInstructin_Para1(Instructin_Para1);
                            testSetsModelClass.setInstructin_Para2(Instructin_Para2);
                            testSetsModelClass.setInstructin_Para3(Instructin_Para3);

                            testSetsModelClasses.add(testSetsModelClass);
                        }


                        // The adapter receives the start mode and the token together with the
                        // list, so it can pass them on when a set is opened.
                        TestSetsAdapter testSetsAdapter = new TestSetsAdapter(TestSetsActivity.this, testSetsModelClasses,olesexamstartmode,JWTToken);
                        testSetsAdapter.notifyDataSetChanged();
                        Rv_Testsets.setAdapter(testSetsAdapter);

                    }else {
                        // Reached for any non-success type. The list has already been cleared, but
                        // an adapter attached earlier is left in place.
                        ll_nofound.setVisibility(View.VISIBLE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                NetworkResponse networkResponse = error.networkResponse;

                // No response at all (timeout, no connection)
                if (networkResponse == null) {
                    return;
                }

                // Only the five status codes defined in APPConstants produce a toast. Any other
                // HTTP status closes the spinner and shows nothing.
                if (networkResponse.statusCode == APPConstants.StatusCode1){

                    Utils.T_Short(TestSetsActivity.this,APPConstants.statusCode1_msg);

                }else if (networkResponse.statusCode == APPConstants.StatusCode2){

                    Utils.T_Short(TestSetsActivity.this,APPConstants.statusCode2_msg);

                }else if (networkResponse.statusCode == APPConstants.StatusCode3){

                    Utils.T_Short(TestSetsActivity.this,APPConstants.statusCode3_msg);

                }else if (networkResponse.statusCode == APPConstants.StatusCode4){

                    Utils.T_Short(TestSetsActivity.this,APPConstants.statusCode4_msg);

                }else if (networkResponse.statusCode == APPConstants.StatusCode5){

                    Utils.T_Short(TestSetsActivity.this,APPConstants.statusCode5_msg);

                }

            }

        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The server expects the token under the header name TOKEN. An empty token is
                // still sent as an empty header value.
                Map<String, String> params  = new HashMap<>();
                params.put("TOKEN",JWTToken);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These form fields repeat the values already placed in the URL.
                Map<String, String> params = new HashMap<>();

                params.put("student_Id",Student_id);
                params.put("session",Session);
                params.put("Client_Type",  "APP");
                params.put("schoolid",Schoolid);

                Log.e("","paams"+params);

                return params;
            }


        };

        // Each attempt waits 50000 ms (50 s). retry() does not grow the timeout and gives up
        // after the count of 2 it reports.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            // Kept inside this policy object, so each call to getTestAllSets starts counting from
            // 0.
            private int retryCount = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                if (++retryCount > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });

        // A new queue is built and stored on each call, so onDestroy stops the most recently
        // created queue.
        requestQueue = Volley.newRequestQueue(TestSetsActivity.this);
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }
}
