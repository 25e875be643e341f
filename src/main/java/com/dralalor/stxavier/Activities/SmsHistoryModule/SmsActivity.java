/*
 * Shows the logged-in student's SMS message history as a list. onCreate reads the saved login
 * details from shared preferences, fills the header with name, class, section, roll number and
 * photo, and then calls getappmessages once. getappmessages posts one request, parses the reply
 * into SmshistoryModelClass items and attaches them to an AppMessageAdapter. A non-success status
 * or an unparsable reply shows the not-found view instead. The request queue is kept in a field so
 * that onDestroy can stop it.
 */
package com.dralalor.stxavier.Activities.SmsHistoryModule;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Adapter.AppMessageAdapter;
import com.dralalor.stxavier.ModelClass.SmshistoryModelClass;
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

public class SmsActivity extends AppCompatActivity {
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    TextView picname;
    ProgressDialog progressDialog;
    RecyclerView rv_smshostory;
    /**
     * Cleared at the start of each successful parse and then handed to a new adapter, so the list
     * shows only the rows of the latest reply.
     */
    ArrayList<SmshistoryModelClass> smshistoryModelClasses=new ArrayList<>();
    String Student_id;
    String SECTIONID;
    String Session;
    String section;
    TextView sectionid;
    RecyclerView rv_appmessage;
    LinearLayout ll_nofound;
    /**
     * Read by getHeaders when Volley builds the request, so it must be set before getappmessages
     * runs.
     */
    String JWTToken;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Stays null until getappmessages creates it, which is why onDestroy checks it.
     */
    RequestQueue mRequestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        backicon=findViewById(R.id.backicon);
        home_profile_image=findViewById(R.id.home_profile_image);
        tv_studentname=findViewById(R.id.tv_studentname);
        backicon=findViewById(R.id.backicon);
        sectionid=findViewById(R.id.sectionid);
        ll_nofound=findViewById(R.id.ll_nofound);
        //Recycler view handeling
        rv_appmessage=(RecyclerView)findViewById(R.id.rv_appmessage);
        // Fixed size lets RecyclerView skip re-measuring itself when its items change, and the
        // linear manager stacks rows vertically.
        rv_appmessage.setHasFixedSize(true);
        rv_appmessage.setLayoutManager(new LinearLayoutManager(this));
        //Student Id Get From Shared preference
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Login stores the student's details as JSON under StudentDetails, and every identity
        // field below is read from the model parsed here, so this screen expects a completed
        // login.
        String json = prefs.getString("StudentDetails", "");
        LoginModel obj = gson.fromJson(json, LoginModel.class);
        Student_id=obj.getDetails().getStudentid();
        SECTIONID=obj.getDetails().getSectionid();
        Session=obj.getDetails().getSession();
        section=obj.getDetails().getSection();
        JWTToken=obj.getDetails().getJWTToken();
        // The token that is sent is the one stored separately under JWTToken, which replaces the
        // value taken from the details; an absent key leaves an empty string.
        JWTToken = prefs.getString("JWTToken", "");
        String Studentimage=obj.getDetails().getImage();
        String Name=obj.getDetails().getName();
        String classname=obj.getDetails().getClassname();
        String  Section=obj.getDetails().getSection();
        // Builds the header line, so class 5, section A and roll 12 give "Class-5 A/12".
        String  RollNo=obj.getDetails().getRoll_No(); sectionid.setText("Class-"+classname + " " + Section + "/" + RollNo);
        tv_studentname.setText(Name);
        String Studentgender=obj.getDetails().getGender();
        Utils.profileCheck(this,Studentgender,Studentimage,home_profile_image);
        // Called only after Student_id and JWTToken are set, because the request's params and
        // headers read them.
        getappmessages();
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getappmessages() {
        // Hides the not-found view before the request so that only this reply decides whether it
        // shows.
        ll_nofound.setVisibility(View.GONE);
        final Dialog dialog = Utils.initProgressDialog(SmsActivity.this);
        Log.e("JIgi", "GetMessages::" + Const.MAIN_HOST_URL + Const.SmsList);
        StringRequest reqStudentNotices = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.SmsList, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both listeners dismiss the progress dialog first, so it closes whichever way the
                // request ends.
                dialog.dismiss();
                Log.e("", "responce" + response);
                try {
                    JSONObject parentObj = new JSONObject(response);
                    if (parentObj.getString("status").equals(APPConstants.SuccessResponse)) {
                        // A success reply must still carry a message key, because getString throws
                        // JSONException when it is missing, and the catch then shows the not-found
                        // view.
                        parentObj.getString("message");
                        JSONArray jsonArray = parentObj.getJSONArray("messages");
                        smshistoryModelClasses.clear();
                        // Each item needs message_title, message, message_date, message_time and
                        // mobile_no; one missing key aborts the loop through the catch, leaving
                        // the list partly filled and no new adapter set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            SmshistoryModelClass smshistoryModelClass=new SmshistoryModelClass();
                            String message_title = jsonObject.getString("message_title");
                            String message_show = jsonObject.getString("message");
                            String date = jsonObject.getString("message_date");
                            String time = jsonObject.getString("message_time");
                            smshistoryModelClass.setMobile_no(jsonObject.getString("mobile_no"));
                            smshistoryModelClass.setMessage_title(message_title);
                            smshistoryModelClass.setMessage_show(message_show);
                            smshistoryModelClass.setMessage_time(time);
                            smshistoryModelClass.setMessage_date(date);
                            smshistoryModelClasses.add(smshistoryModelClass);
                        }
                        AppMessageAdapter appMessageAdapter=new AppMessageAdapter(SmsActivity.this,smshistoryModelClasses);
                        rv_appmessage.setAdapter(appMessageAdapter);
                    } else {
                        // The server's own message text is shown to explain the failure.
                        Toast.makeText(SmsActivity.this, "" + parentObj.getString("message"), Toast.LENGTH_SHORT).show();
                        ll_nofound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ll_nofound.setVisibility(View.VISIBLE);
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Utils.ErrorResponse reports the Volley error; the not-found view stays hidden on
                // this path.
                Utils.ErrorResponse(error, SmsActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token travels in a header named TOKEN rather than an Authorization header.
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent form-encoded in the POST body: the student's id goes as user_id, alongside
                // the fixed keys sms, Client_Type and user_type.
                Map<String, String> params = new HashMap<String, String>();
                params.put("sms","view");
                params.put("Client_Type","APP");
                params.put("user_id",Student_id);
                params.put("user_type","STUDENT");
                Log.e("", "Student_notices" + params);
                return params;
            }
        };
        // A new queue is built on each call, and clearing its cache keeps a stored reply from
        // being delivered in place of a fresh fetch.
        mRequestQueue = Volley.newRequestQueue(SmsActivity.this);
        mRequestQueue.getCache().clear();
        mRequestQueue.add(reqStudentNotices);

    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Stopping the queue halts its dispatcher threads so they do not outlive the activity.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

}
