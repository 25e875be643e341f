/*
 * Fetches the syllabus for the logged-in student's class from the server and shows one grid cell
 * per subject, each carrying the list of file URLs for that subject. onCreate reads the stored
 * login model to fill the header and to get the school, class, session and token. Only when a
 * network is available does it set up a two-column grid and call getSyllabuses. That method posts
 * a form request through a fresh Volley queue, parses the JSON reply into SyllabusDetail objects
 * in the shared syllabusDetails list and attaches a new adapter, and onDestroy stops the queue.
 */
package com.dralalor.stxavier.Activities.SyallabusModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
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
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.SyallabusModule.model.SyllabusDetail;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyllabusActivty extends AppCompatActivity {
    RecyclerView rv_syllabus;
    SyllabusAdapter syllabusAdapter;
    ArrayList<SyllabusDetail> syllabusDetails = new ArrayList<>();
    String Student_id, SCHOOLID, SESSION, CLASSID, JWTToken;
    MyViewModels noticeViewModel;
    LinearLayout ll_nofound;
    ProgressDialog progressDialog;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_activty);
        rv_syllabus = findViewById(R.id.rv_syllabus);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        ll_nofound =findViewById(R.id.ll_nofound);
        sectionid = findViewById(R.id.sectionid);
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel login_Model = gson.fromJson(json, LoginModel.class);
        Student_id = login_Model.getDetails().getStudentid();
        CLASSID = login_Model.getDetails().getClassid();
        SESSION = login_Model.getDetails().getSession();
        SCHOOLID = login_Model.getDetails().getSchoolid();
        JWTToken = login_Model.details.getJWTToken();
        // The token saved under its own "JWTToken" key replaces the one from the details, and it
        // is empty when that key was never saved.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        String profileImage = login_Model.getDetails().getImage();
        String tv_name = login_Model.getDetails().getName();
        String Class = login_Model.getDetails().getClassname();
        String section = login_Model.getDetails().getSection();
        String roolno = login_Model.getDetails().getRoll_No();
        sectionid.setText("Class-" + Class + " " + section + "/" + roolno);
        tv_studentname.setText(tv_name);
        Utils.profileCheck(this, login_Model.getDetails().getGender(), profileImage, home_profile_image);
        Utils.Mixpanel("Syllabus Activity",Student_id,this);
        // Without a network no request is made and the grid gets no adapter, so only the message
        // is shown and requestQueue stays null.
        if (NetworkUtil.isNetworkAvailable(this))
        {

            // Subjects fill the grid two per row, left to right.
            GridLayoutManager grid_manager = new GridLayoutManager(this, 2);
            grid_manager.setOrientation(GridLayoutManager.VERTICAL);
            rv_syllabus.setLayoutManager(grid_manager);
            rv_syllabus.setHasFixedSize(true);
            syllabusAdapter = new SyllabusAdapter(this, syllabusDetails);
            noticeViewModel = ViewModelProviders.of(this).get(MyViewModels.class);

            getSyllabuses();

        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getSyllabuses() {
        // The dialog is dismissed in both the success and the error listener before any parsing,
        // so a parse failure does not leave it showing.
        final Dialog dialog =  Utils.initProgressDialog(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Const.MAIN_HOST_URL + Const.SyllabusApi,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Log.e("Tarin", "Syllabus::" + Const.MAIN_HOST_URL + Const.SyllabusApi);
                        Log.e("", "student_syllabus" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The message value is not used, but getString throws JSONException
                            // when the key is missing, which jumps to the catch and leaves the
                            // list unchanged.
                            jsonObject.getString("message");
                            if (status.equals(APPConstants.SuccessResponse)) {
                                // Each subject object must carry a "name" and a "filelist" array
                                // of URL strings. For example,
                                // {"name":"Maths","filelist":["u1","u2"]} becomes one
                                // SyllabusDetail with subject name Maths and a two-entry URL list.
                                JSONArray jsonArray = jsonObject.getJSONArray("subjects");
                                // The list is cleared before refilling so that a repeated response
                                // does not duplicate subjects.
                                syllabusDetails.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    SyllabusDetail syllabusDetail = new SyllabusDetail();
                                    String Syllabus_Type = object.getString("name");
                                    ArrayList<String> dataUrl = new ArrayList<String>();
                                    JSONArray list = object.getJSONArray("filelist");
                                    Log.e("",""+"Array_Length"+list.length());
                                    for (int j = 0; j < list.length(); j++)
                                    {
                                        dataUrl.add(list.getString(j));
                                        Log.i("..........", "" + list.getString(j));
                                    }
                                    syllabusDetail.setSubject_name(Syllabus_Type);
                                    syllabusDetail.setUrl_list(dataUrl);
                                    syllabusDetails.add(syllabusDetail);
                                }
                                // A new adapter over the refreshed list is attached on each
                                // successful response.
                                SyllabusAdapter syllabusAdapter = new SyllabusAdapter(SyllabusActivty.this, syllabusDetails);
                                rv_syllabus.setAdapter(syllabusAdapter);
                            } else {
                                // Any status other than the success constant shows the not-found
                                // layout instead of filling the grid.
                                ll_nofound.setVisibility(View.VISIBLE);

                            }

                        } catch (JSONException e) {
                            // On malformed JSON the error is only printed; the dialog is already
                            // gone and the grid keeps whatever it showed before.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, SyllabusActivty.this);

                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token read in onCreate goes in a TOKEN header and is empty if none was
                // saved.
                headers.put("TOKEN",JWTToken);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are sent as form fields: the action "view", the client type, and the
                // school, class and session from the login model.
                HashMap<String, String> params = new HashMap<>();
                params.put("syllabus", "view");
                params.put("Client_Type", "APP");
                params.put("School_Id",SCHOOLID);
                params.put("Class_Id",CLASSID);
                params.put("Session",SESSION);
                Log.e("", "Student_notices" + params);
                return params;
            }
        };
        // Every attempt waits up to 50000 ms, with no backoff. attempts counts retry calls: the
        // first and second calls return and let Volley try again, and the third makes attempts 3,
        // which exceeds 2. The error is then rethrown and reaches the error listener, giving at
        // most three tries.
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
                if (++attempts > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });
        // A new queue is built on every call, and its cache is emptied before the request is
        // added.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // requestQueue is null when getSyllabuses never ran, as when no network was available at
        // start.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
