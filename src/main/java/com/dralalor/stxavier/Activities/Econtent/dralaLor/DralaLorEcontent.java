/*
 * Shows the logged-in student's subjects in a three-column grid. onCreate reads the saved login
 * record, fills the header with name, class, section and roll number, then calls getClasses with
 * the stored class id. getClasses POSTs to the campus portal with the token as a header, parses
 * the JSON array reply into SubjectModels, and sets a new SubjectAdapter over the shared subjects
 * list. Each call creates its own Volley queue and keeps it in a field so onDestroy can stop it.
 */
package com.dralalor.stxavier.Activities.Econtent.dralaLor;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.dralalor.stxavier.Activities.Econtent.School.SubjectAdapter;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DralaLorEcontent extends AppCompatActivity {

    RecyclerView rv_subject;
    ImageView backicon;
    TextView tv_studentname, sectionid;
    CircleImageView home_profile_image;

    /**
     * Copied from the saved login record in onCreate; getClasses and its request callbacks read
     * them, so they must be set before getClasses runs.
     */
    String Student_id, CLASSID, SESSION, JWTToken, SCHOOLID;
    /**
     * Rows of the last parsed reply; this same list object is passed to each new SubjectAdapter.
     */
    ArrayList<SubjectModels> subjects = new ArrayList<>();
    TextView nodata;
    /**
     * Holds only the queue made by the latest getClasses call, which onDestroy stops.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swift_campus_econtent);
        // initUi must run first, because the header views and the RecyclerView it looks up are
        // used right below.
        initUi();

        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        // Requires a saved StudentDetails entry: for the empty default Gson yields null and the
        // getDetails calls below would throw NullPointerException.
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        CLASSID = loginModel.getDetails().getClassid();
        SESSION = loginModel.getDetails().getSession();
        JWTToken = loginModel.getDetails().getJWTToken();
        SCHOOLID = loginModel.getDetails().getSchoolid();

        String profile_pic_url = loginModel.getDetails().getImage();
        String student_name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String Class_section = loginModel.getDetails().getSection();
        String RollNo = loginModel.getDetails().getRoll_No();
        // For class 8, section B and roll 12 the header reads "Class-8 B/12".
        sectionid.setText("Class-" + classname + " " + Class_section + "/" + RollNo);

        tv_studentname.setText(student_name);
        Utils.profileCheck(this,loginModel.getDetails().getGender(),profile_pic_url,home_profile_image);
        backicon.setOnClickListener(v -> finish());
        getClasses(CLASSID);
    }

    private void getClasses(String classId) {
        // The class id travels both in this query string and in the POST body built by getParams;
        // the query's school_id is the literal 1, while the body sends the stored SCHOOLID.
        String url = com.dralalor.stxavier.UtilityTools.Const.CAMPUS_PORTAL_URL + "Subject_1.php?school_id=1&class_id="+classId+"&get_sub_list=get_details&Client_Type=APP";
        // The dialog is dismissed first in both the success and error listeners, so every finished
        // request closes it, even one whose reply fails to parse.
        Dialog dialog = Utils.initProgressDialog(this);
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("", "subject" + response);
                try {
                    // The reply must be a top-level JSON array, and each element needs all five
                    // keys below, since getString throws JSONException on a missing key.
                    JSONArray jsonArray = new JSONArray(response);
                    // Clearing before the loop keeps a repeated load from appending duplicate
                    // rows.
                    subjects.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                        SubjectModels dashboardModel = new SubjectModels();
                        String cslid = jsonobject2.getString("CSL_Id");
                        String Sub_name = jsonobject2.getString("Subject_Name");
                        String class_id = jsonobject2.getString("Class_Id");
                        String subjectid = jsonobject2.getString("Subject_Id");
                        String stream = jsonobject2.getString("Stream");

                        // The three id values must be integer text; Integer.parseInt throws
                        // NumberFormatException otherwise, which the JSONException catch does not
                        // handle.
                        dashboardModel.setClass_Id(Integer.parseInt(class_id));
                        dashboardModel.setStream(stream);
                        dashboardModel.setcSL_Id(Integer.parseInt(cslid));
                        dashboardModel.setSubject_Id(Integer.parseInt(subjectid));
                        dashboardModel.setSubject_Name(Sub_name);

                        subjects.add(dashboardModel);
                    }
                    // A fresh adapter is set after every successful parse, so the grid shows
                    // exactly the rows just read.
                    SubjectAdapter subjectAdapter = new SubjectAdapter(DralaLorEcontent.this, subjects);
                    rv_subject.setAdapter(subjectAdapter);

                } catch (JSONException e) {
                    // On a JSON error the list may be left cleared or partly filled and no new
                    // adapter is set, so the grid keeps whatever it showed before.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(DralaLorEcontent.this, "Unable to load subjects", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley sends this map as HTTP headers, with the token under the key TOKEN.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", JWTToken);
                return params;
            }


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes this map as the form body of the POST.
                HashMap<String, String> MyData = new HashMap<String, String>();
                MyData.put("syllabus", "view");
                MyData.put("Client_Type", "APP");
                MyData.put("School_Id", SCHOOLID);
                MyData.put("Class_Id", classId);

                MyData.put("Session", SESSION);
                Log.e("", "Student_notices" + MyData);
                return MyData;
            }
        };
        // Each attempt waits up to 50000 ms, and retry throws once attempts passes 2, so a request
        // Volley retries is sent at most three times before the error listener runs.
        RetryPolicy policy = new RetryPolicy() {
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
                if (++attempts > getCurrentRetryCount()) throw error;
            }
        };
        MyStringRequest.setRetryPolicy(policy);
        // A new queue is built for each call, and its cache is cleared before the request is
        // added.
        requestQueue = Volley.newRequestQueue(DralaLorEcontent.this);
        requestQueue.getCache().clear();

        requestQueue.add(MyStringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    public void initUi() {
        rv_subject = (RecyclerView) findViewById(R.id.Rv_subject);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        rv_subject.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(DralaLorEcontent.this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_subject.setLayoutManager(manager);
    }
}
