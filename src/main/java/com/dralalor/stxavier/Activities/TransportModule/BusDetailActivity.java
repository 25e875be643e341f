/*
 * Shows the pickup and drop vehicle details for the logged-in student. onCreate binds the views,
 * reads the saved login record for the student id, session and token, fills the header, and calls
 * getBusDetail when the device is online. That method posts a form request with Volley, sending
 * the token as a header and the student id and session as form fields. Its response listener
 * writes the vehicle, driver number and vehicle type into the pickup and drop text views. The
 * request queue is kept in a field so onDestroy can stop it.
 */
package com.dralalor.stxavier.Activities.TransportModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusDetailActivity extends AppCompatActivity {

    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid, vehical_detail, pickvehicle, pickvehicaltype, pickdriverno, dropvehicle, dropvehicletypr, dropdriverno;
    String Student_id, SESSION, SCHOOLID, JWTToken;
    /**
     * A new queue is created on each getBusDetail call; it is held here only so onDestroy can stop
     * it.
     */
    RequestQueue requestQueue1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_detail);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        backicon = findViewById(R.id.backicon);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        pickvehicle = findViewById(R.id.pickvehicle);
        pickvehicaltype = findViewById(R.id.pickvehicaltype);
        pickdriverno = findViewById(R.id.pickdriverno);
        dropvehicle = findViewById(R.id.dropvehicle);
        dropvehicletypr = findViewById(R.id.dropvehicletypr);
        dropdriverno = findViewById(R.id.dropdriverno);

        SharedPreferences mPrefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = mPrefs.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);

        Student_id = loginModel.getDetails().getStudentid();
        SESSION = loginModel.getDetails().getSession();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        JWTToken = loginModel.details.getJWTToken();
        // The token saved under its own JWTToken key replaces the one from the login details, so
        // the prefs value is what goes into the TOKEN header.
        JWTToken = mPrefs.getString("JWTToken", "");
        String imageUrl = loginModel.getDetails().getImage();
        String stname = loginModel.getDetails().getName();
        String clss = loginModel.getDetails().getClassname();
        String st_section = loginModel.getDetails().getSection();
        String st_roll_no = loginModel.getDetails().getRoll_No();
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + clss + " " + st_section + "/" + st_roll_no);

        tv_studentname.setText(stname);
        Utils.profileCheck(this, loginModel.getDetails().getGender(), imageUrl, home_profile_image);
        Utils.Mixpanel("BusDetail Activity", Student_id, this);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without a network only a toast is shown and no request is made, so the vehicle fields
        // keep their layout defaults.
        if (NetworkUtil.isNetworkAvailable(BusDetailActivity.this)) {
            getBusDetail();
        } else {
            Utils.T_Short(BusDetailActivity.this, APPConstants.internetMsg);
        }


    }

    @Override
    protected void onDestroy() {
        if (requestQueue1 != null) {
            // Stops the queue's dispatch threads before the activity goes away; the null check
            // covers the offline case, where no queue was ever created.
            requestQueue1.stop();
        }
        super.onDestroy();
    }

    private void getBusDetail() {
        // Both the success listener and the error listener dismiss this dialog, so it closes
        // whichever way the request ends.
        Dialog dialog = Utils.initProgressDialog(this);
        Log.e("", "BUs_detail::" + Const.MAIN_HOST_URL + Const.Route_Detail);
        StringRequest requestQueue = new StringRequest(Request.Method.POST,
                Const.MAIN_HOST_URL + Const.Route_Detail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the JSON turns
                        // out to be malformed.
                        dialog.dismiss();
                        Log.e("", "Bus_Detail" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The value is discarded, but getString throws JSONException when
                            // "message" is missing, which skips all the view updates below.
                            jsonObject.getString("message");

                            // Status values other than the success and error constants fall
                            // through with no message and no view change.
                            if (status.equals(APPConstants.SuccessResponse)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("pickup_vehicle");
                                // Each entry overwrites the same three views, so with several
                                // entries the last one is shown and an empty array leaves them
                                // unchanged; for example, entries "Bus 1" then "Bus 2" end with
                                // "Bus 2" displayed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String pick_vehicle = jsonObject1.getString("vehicle");
                                    pickvehicle.setText(pick_vehicle);
                                    String pickup_driver = jsonObject1.getString("driver_no");
                                    pickdriverno.setText(pickup_driver);
                                    String pick_vehicaltype = jsonObject1.getString("vehicle_type");
                                    pickvehicaltype.setText(pick_vehicaltype);
                                }
                                // The drop side is handled the same way; getJSONArray throws when
                                // the key is absent, so a reply without drop_vehicle still keeps
                                // the pickup values already set.
                                JSONArray jsonArray1 = jsonObject.getJSONArray("drop_vehicle");
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    String drop_vehicle = jsonObject2.getString("vehicle");
                                    dropvehicle.setText(drop_vehicle);
                                    String drop_driver = jsonObject2.getString("driver_no");
                                    dropdriverno.setText(drop_driver);
                                    String drop_vehicaltype = jsonObject2.getString("vehicle_type");
                                    dropvehicletypr.setText(drop_vehicaltype);
                                }
                            } else if (status.equals(APPConstants.ErrorResponse)) {
                                Utils.T_Short(BusDetailActivity.this, APPConstants.errorTryLater);
                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed: the user sees no message, and views
                            // already set keep their values.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Utils.ErrorResponse(error, BusDetailActivity.this);
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels as a custom TOKEN header, not in the form body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", JWTToken);
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes this map as the POST form body together with the fixed
                // transport=view and Client_Type=APP entries.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("transport", "view");
                params.put("student_id", Student_id);
                params.put("session", SESSION);
                params.put("Client_Type", "APP");
                Log.e("", "BusDetailParam" + params);
                return params;
            }

        };

        // Each attempt waits up to 50000 ms (50 seconds). Because retry rethrows the error at
        // once, a timeout or failure goes straight to the error listener instead of being
        // repeated, whatever getCurrentRetryCount reports.
        requestQueue.setRetryPolicy(new RetryPolicy() {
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
                throw error;
            }
        });
        // Volley.newRequestQueue returns a queue that is already started, so adding the request
        // sends it.
        requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.getCache().clear();
        requestQueue1.add(requestQueue);
    }
}
