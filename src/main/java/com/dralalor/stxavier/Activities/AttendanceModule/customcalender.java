package com.dralalor.stxavier.Activities.AttendanceModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Adapter.CustomAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Monthly attendance (module 2): the current month as a 7-column calendar, each day showing the
 * mark the server gives for it (for example "P" or "A").
 */
public class customcalender extends AppCompatActivity {

    GridView gv_calendar;
    TextView tv_monthname;
    LinearLayout ll_nofound;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    String Student_id, JWTToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customcalender);
        gv_calendar = findViewById(R.id.gv_calendar);
        tv_monthname = findViewById(R.id.tv_monthname);
        ll_nofound = findViewById(R.id.ll_nofound);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        LoginModel loginModel = new Gson().fromJson(prefs.getString("StudentDetails", ""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        JWTToken = prefs.getString("JWTToken", "");
        sectionid.setText("Class-" + loginModel.getDetails().getClassname() + " " + loginModel.getDetails().getSection() + "/" + loginModel.getDetails().getRoll_No());
        tv_studentname.setText(loginModel.getDetails().getName());
        Utils.profileCheck(this, loginModel.getDetails().getGender(), loginModel.getDetails().getImage(), home_profile_image);

        backicon.setOnClickListener(view -> finish());
        tv_monthname.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

        if (NetworkUtil.isNetworkAvailable(this)) {
            getMonthlyAttendance();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    private void getMonthlyAttendance() {
        Dialog dialog = Utils.initProgressDialog(this);
        // Same request as AttendenceViewModel.getMonthlyResponseLiveData; the reply is read here
        // as plain JSON because AttenedenceResponse has no monthly fields.
        String url = Const.MAIN_HOST_URL + "ParentAppAttNew.php?Parameter=StudMAttendance&student_id=" + Student_id + "&Client_Type=APP";
        Log.e("", "Monthly_attendance" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            dialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equals(APPConstants.SuccessResponse)) {
                    // "date" is yyyy-MM-dd; only days of the shown month are marked.
                    String month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                    HashMap<Integer, String> marks = new HashMap<>();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject day = data.getJSONObject(i);
                        String date = day.getString("date");
                        if (date.startsWith(month)) {
                            marks.put(Integer.parseInt(date.substring(8, 10)), day.getString("attendance"));
                        }
                    }
                    gv_calendar.setAdapter(new CustomAdapter(this, monthCells(marks)));
                    ll_nofound.setVisibility(View.GONE);
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismiss();
            Utils.ErrorResponse(error, customcalender.this);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("TOKEN", JWTToken);
                return headers;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Week-day headings, blanks up to the first day, then one cell per day with its mark.
     */
    private String[] monthCells(HashMap<Integer, String> marks) {
        ArrayList<String> cells = new ArrayList<>();
        String[] week = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        for (String w : week) {
            cells.add(w);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 1; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            cells.add(marks.containsKey(d) ? d + "\n" + marks.get(d) : String.valueOf(d));
        }
        return cells.toArray(new String[0]);
    }
}
