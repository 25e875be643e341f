/*
 * Shows the student's voice call history for a date range, starting with today's calls. onCreate
 * reads the saved login details, fills the header and fetches today's range. The filter icon opens
 * a dialog whose from and to fields launch the two nested date-picker fragments. Those fragments
 * reach the activity only through static fields that hold the two date labels and the chosen
 * dates, which are stored as dd/MM/yyyy for the request and shown as dd-MM-yyyy. Confirming the
 * dialog calls getVoiceCallHistory, which posts the range and rebuilds the list from the reply.
 */
package com.dralalor.stxavier.Activities.SmsHistoryModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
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
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCallHisory extends AppCompatActivity {
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    ImageView issuedbookfilter;
    TextView picname;
    ProgressDialog progressDialog;
    RecyclerView rv_smshostory;
    /**
     * Cleared and refilled on each successful reply and then handed to a new
     * VoiceCallHistoryAdapter.
     */
    ArrayList<VoiceCallHistoryModel> voiceCallHistoryModels=new ArrayList<>();
    String Student_id;
    String SECTIONID;
    String Session;
    String section;
    TextView sectionid;
    RecyclerView rv_appmessage;
    LinearLayout ll_nofound;
    String JWTToken;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Created by the first getVoiceCallHistory call, reused for every later filter request, and
     * stopped in onDestroy.
     */
    RequestQueue mRequestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call_hisory);
        backicon=findViewById(R.id.backicon);
        home_profile_image=findViewById(R.id.home_profile_image);
        tv_studentname=findViewById(R.id.tv_studentname);
        issuedbookfilter=findViewById(R.id.issuedbookfilter);
        backicon=findViewById(R.id.backicon);
        sectionid=findViewById(R.id.sectionid);
        ll_nofound=findViewById(R.id.ll_nofound);
        //Recycler view handeling
        rv_appmessage=(RecyclerView)findViewById(R.id.rv_appmessage);
        rv_appmessage.setHasFixedSize(true);
        rv_appmessage.setLayoutManager(new LinearLayoutManager(this));
        //Student Id Get From Shared preference
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("StudentDetails", "");
        // Every identity field below comes from the login JSON stored under StudentDetails, so
        // this screen expects a completed login.
        LoginModel obj = gson.fromJson(json, LoginModel.class);

        Student_id=obj.getDetails().getStudentid();
        Log.e("","Student_id"+Student_id);
        SECTIONID=obj.getDetails().getSectionid();
        Session=obj.getDetails().getSession();
        section=obj.getDetails().getSection();
        JWTToken=obj.getDetails().getJWTToken();
        // The separately stored JWTToken replaces the token from the details and becomes the value
        // sent in the TOKEN header.
        JWTToken = prefs.getString("JWTToken", "");
        String Studentimage=obj.getDetails().getImage();
        String Name=obj.getDetails().getName();
        String classname=obj.getDetails().getClassname();
        String  Section=obj.getDetails().getSection();
        String  RollNo=obj.getDetails().getRoll_No();
        // Header line, so class 5, section A and roll 12 give "Class-5 A/12".
        sectionid.setText("Class-"+classname + " " + Section + "/" + RollNo);
        tv_studentname.setText(Name);
        String Studentgender=obj.getDetails().getGender();
        Utils.profileCheck(this,Studentgender,Studentimage,home_profile_image);
        Date d = new Date();
        String timestamp = new SimpleDateFormat("yyyy-MM-dd").format(d);
        Log.e("","curentdate:-"+timestamp);
        // Only this slash form starts the first fetch, because the pickers write selected dates in
        // the same dd/MM/yyyy form.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String today = df.format(d);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Seeding the static range lets DatePickerFragment split selectedtodate even before the
        // user has picked a to date.
        selectedfromdate=today;
        selectedtodate=today;
        getVoiceCallHistory(today,today);

        // Each opening builds a new dialog and resets both labels and both selected dates to
        // today, so an earlier filter is not carried over.
        issuedbookfilter.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(VoiceCallHisory.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.onlychoosefilterdates);
            Button yesbutton=dialog.findViewById(R.id.yesbutton);
            // Stored in the static fields so that the picker fragments can update the labels of
            // this dialog.
            fromdatetv=dialog.findViewById(R.id.fromdatetv);
            todatetv=dialog.findViewById(R.id.todatetv);
            Date d1 = new Date();
            // Labels use dashes while the selected values use slashes; ToDatePickerFragment reads
            // the from label by splitting it on the dash.
            DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
            String todayText = df1.format(d1);
            fromdatetv.setText(todayText);
            todatetv.setText(todayText);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String currenttext = sdf.format(d1);
            String todayde = sdf.format(d1);
            selectedfromdate=currenttext;
            selectedtodate=todayde;
            TextView tv_message=dialog.findViewById(R.id.message);
            dialog.show();
            fromdatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTruitonDatePickerDialog(view);
                }
            });
            todatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToDatePickerDialog(view);
                }
            });
            yesbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Fetches with whatever the pickers last stored, which is today for both ends
                    // when nothing was picked.
                    getVoiceCallHistory(selectedfromdate,selectedtodate);
                }
            });
        });
    }
    /**
     * Static so that the static nested fragments can reach them without an activity reference;
     * they refer to the labels and choices of the most recently opened filter dialog.
     */
    static TextView fromdatetv,todatetv;
    static String selectedfromdate,selectedtodate;
    final void showToDatePickerDialog(View v) {
        // Both pickers are shown under the same fragment tag.
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    final void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Posts the student's id with the two dd/MM/yyyy strings exactly as given and replaces the
     * list with the reply.
     */
    final void getVoiceCallHistory(final String fromdate, final String todate) {
        ll_nofound.setVisibility(View.GONE);
        final Dialog dialog = Utils.initProgressDialog(VoiceCallHisory.this);
        Log.e("","VOice Call Hitory::" + Const.MAIN_HOST_URL + Const.voicecallhistory);
        StringRequest reqStudentNotices = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.voicecallhistory, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("", "responce" + response);
                try {
                    JSONObject parentObj = new JSONObject(response);
                    if (parentObj.getString("status").equals(APPConstants.SuccessResponse)) {
                        // On success the call list arrives as an array under message, while on
                        // failure message holds the text shown in the toast.
                        JSONArray jsonArray = parentObj.getJSONArray("message");
                        voiceCallHistoryModels.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            VoiceCallHistoryModel voiceCallHistoryModel=new VoiceCallHistoryModel();
                            voiceCallHistoryModel.setCampaign_id(jsonObject.getString("campaign_id"));
                            // Each call carries a nested voice_message object that supplies the
                            // recording's path and name; any missing key throws and ends the parse
                            // in the catch.
                            JSONObject voice_message=jsonObject.getJSONObject("voice_message");
                            voiceCallHistoryModel.setPath(voice_message.getString("path"));
                            voiceCallHistoryModel.setName(voice_message.getString("name"));
                            voiceCallHistoryModel.setCreated_at(jsonObject.getString("created_at"));
                            voiceCallHistoryModel.setContact_number(jsonObject.getString("contact_number"));
                            voiceCallHistoryModel.setStatus(jsonObject.getString("status"));
                            voiceCallHistoryModels.add(voiceCallHistoryModel);
                        }
                        VoiceCallHistoryAdapter voiceCallHistoryAdapter=new VoiceCallHistoryAdapter(VoiceCallHisory.this,voiceCallHistoryModels);
                        rv_appmessage.setAdapter(voiceCallHistoryAdapter);
                    } else {
                        Toast.makeText(VoiceCallHisory.this, "" + parentObj.getString("message"), Toast.LENGTH_SHORT).show();
                        ll_nofound.setVisibility(View.VISIBLE);
                        // Detaching the adapter removes rows left from an earlier range, so the
                        // not-found view does not sit beside stale calls.
                        rv_appmessage.setAdapter(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the previous adapter stays attached.
                    ll_nofound.setVisibility(View.VISIBLE);
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Utils.ErrorResponse(error, VoiceCallHisory.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token travels in a header named TOKEN.
                headers.put("TOKEN", JWTToken);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The range keys from_date and to_date carry the slash-formatted dates chosen in
                // the filter dialog.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Client_Type","APP");
                params.put("student_id",Student_id);
                params.put("from_date",fromdate);
                params.put("to_date",todate);
                Log.e("", "Student_notices" + params);
                return params;
            }
        };
        // The queue is reused across filter requests instead of being rebuilt for each search.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(VoiceCallHisory.this);
        }
        // One queue per screen, its cache cleared per call, so each range is fetched fresh.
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
    /**
     * Picks the from date: it opens on today, and on set it writes selectedfromdate and the from
     * label, and may move the to date forward.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Date d = new Date();
            String timestamp = new SimpleDateFormat("yyyy-MM-dd").format(d);
            Log.e("","curentdate_dec:-"+timestamp);

            // Today's dd/MM/yyyy text splits into day, month and year; the month is lowered by one
            // because DatePickerDialog counts months 0 to 11, so "09" becomes 8.
            String[] dateparts = new SimpleDateFormat("dd/MM/yyyy").format(d).split("/");
            int year = Integer.parseInt(dateparts[2]);
            int month = Integer.parseInt(dateparts[1]) - 1;
            int day = Integer.parseInt(dateparts[0]);
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // The picker's month is zero-based, so index 2 becomes "03", and a one-digit day or
            // month gets a leading zero, so day 7 becomes "07".
            String monthString = String.valueOf(month + 1);
            if (monthString.length() == 1) {
                monthString = "0" + monthString;
            }
            String dayS = String.valueOf(day);
            if (dayS.length() == 1) {
                dayS = "0" + dayS;
            }
            selectedfromdate = dayS + "/" + monthString + "/" + year;
            String showdate = dayS + "-" + monthString + "-" + year;
            fromdatetv.setText(showdate);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(year, month + 1, day, selectedtodate.split("/"))) {
                selectedtodate = selectedfromdate;
                todatetv.setText(showdate);
            }
        }
    }

    /**
     * Picks the to date, opening on the current from date and offering no earlier day.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The from label must stay in dd-MM-yyyy form: "07-03-…" splits into day 7 and, after
            // the minus one, month index 2.
            String dateString = fromdatetv.getText().toString().trim();
            String[] dateparts = dateString.split("-");
            int year = Integer.parseInt(dateparts[2]);
            int month = Integer.parseInt(dateparts[1]) - 1;
            int day = Integer.parseInt(dateparts[0]);
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);
            // The parsed from date becomes the earliest day the picker offers.
            dpd.getDatePicker().setMinDate(c.getTimeInMillis());
            return dpd;
        }
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            String monthString = String.valueOf(month + 1);
            if (monthString.length() == 1) {
                monthString = "0" + monthString;
            }
            String dayS = String.valueOf(day);
            if (dayS.length() == 1) {
                dayS = "0" + dayS;
            }
            // Only the to date changes here, because the minimum set on the picker already keeps
            // it from falling before the from date.
            selectedtodate = dayS + "/" + monthString + "/" + year;
            todatetv.setText(dayS + "-" + monthString + "-" + year);
        }
    }

}
