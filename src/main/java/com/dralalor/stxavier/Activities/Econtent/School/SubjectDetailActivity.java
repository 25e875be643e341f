/*
 * Shows the student header and a vertical topic list for one subject chosen on the subject grid.
 * onCreate reads the subject extras from the intent and the stored login profile, then fills the
 * header. getTopic then posts a form request through Volley, with the token sent as a header. On
 * success the progress dialog is dismissed and a TopicAdapter is attached; on failure the dialog
 * is dismissed and a toast is shown. The request queue is kept in a field so onDestroy can stop
 * it.
 */
package com.dralalor.stxavier.Activities.Econtent.School;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubjectDetailActivity extends AppCompatActivity {
    String subjectName, classId, subjectId;
    RecyclerView rv_subject;
    TextView tv_studentname, sectionid,nodata;
    String Student_id, JWTToken, SCHOOLID, CLASSID, SESSION;
    ImageView backicon;
    CircleImageView home_profile_image;
    ArrayList<SubjectModels> subjects = new ArrayList<>();
    RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        Intent intent = getIntent();
        // These keys match the extras put by SubjectAdapter's click listener, and all three values
        // are strings.
        subjectName = intent.getStringExtra("SubjectName");
        subjectId = intent.getStringExtra("SubjectID");
        classId = intent.getStringExtra("ClassID");
        // Binds the views and sets the list's layout manager before any header or adapter work
        // below.
        initUi();
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel studentprofile = gson.fromJson(json, LoginModel.class);
        CLASSID = studentprofile.getDetails().getClassid();
        SESSION = studentprofile.getDetails().getSession();
        JWTToken = studentprofile.getDetails().getJWTToken();
        // This later read replaces the profile token, so the TOKEN header carries the value stored
        // under the JWTToken key, or an empty string if that key is absent.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        Log.e("EContent", "Token loaded");
        Student_id = studentprofile.getDetails().getStudentid();
        SCHOOLID = studentprofile.getDetails().getSchoolid();
        String s = studentprofile.getDetails().getImage();
        String sname = studentprofile.getDetails().getName();
        String sclass = studentprofile.getDetails().getClassname();
        String ssection = studentprofile.getDetails().getSection();
        String sroll_no = studentprofile.getDetails().getRoll_No();
        sectionid.setText("Class-" + sclass + " " + ssection + "/" + sroll_no);
        tv_studentname.setText(sname);
        Utils.profileCheck(this, studentprofile.getDetails().getGender(),s,home_profile_image);


        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectDetailActivity.this.finish();
            }
        });

        getTopic(subjectId);
    }

    private void getTopic(final String subjectId) {
        // The query string uses the class from the stored profile and a fixed school_id of 1. The
        // POST body built in getParams carries the profile's school, class and session.
        String url = com.dralalor.stxavier.UtilityTools.Const.SCHOOL_PORTAL_URL + "Subject_1.php?school_id=1&class_id="+CLASSID+"&get_sub_list=get_details&Client_Type=APP";
        // Shown at once and dismissed in both the success and the error callback, so every
        // finished request clears it.
        final Dialog dialog = Utils.initProgressDialog(SubjectDetailActivity.this);

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("","subject"+response);
                // The response body is only logged; the adapter takes no data from it and draws
                // its own fixed rows.
                TopicAdapter topicAdapter = new TopicAdapter(SubjectDetailActivity.this);
                rv_subject.setAdapter(topicAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(SubjectDetailActivity.this, "Unable to load topics", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("TOKEN", JWTToken);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as a form-encoded POST body alongside the query parameters in the URL.
                Map<String, String> params = new HashMap<>();
                params.put("syllabus", "view");
                params.put("Client_Type", "APP");
                params.put("School_Id", SCHOOLID);

                params.put("Class_Id", CLASSID);
                params.put("Session", SESSION);
                Log.e("", "Student_notices" + params);
                return params;
            }
        };
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 50,000 ms before Volley counts it as failed.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {

                return 2;
            }

            // Counts attempts for this request. Volley calls retry after each failed attempt: the
            // first and second calls raise the count to 1 and 2 and return. The third call raises
            // it to 3, which exceeds 2, and rethrows, so at most three attempts are made in all.
            private int attempts = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                attempts++;
                if (attempts > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });

        // A new queue is made on each call and stored so onDestroy can stop it. Its cache is
        // cleared first, so the response comes from the network.
        queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.add(jsonObjectRequest);
    }




    public void initUi(){
        rv_subject = findViewById(R.id.Rv_subject);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        rv_subject.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_subject.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onDestroy() {
        // The queue is null if getTopic never ran. Stopping it halts its dispatchers, so no
        // further requests from it are processed once the screen is gone.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }



}
