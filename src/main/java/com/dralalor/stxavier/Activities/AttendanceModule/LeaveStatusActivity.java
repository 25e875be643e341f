/*
 * Shows the logged-in student's header and loads that student's leave requests into a list.
 * onCreate reads the saved login JSON from SharedPreferences, parses it with Gson into a
 * LoginModel, and fills the name, class line and profile image. Only when the network is available
 * does it attach the RecyclerView, the LeaveStatusAdapter and the AttendenceViewModel, and then
 * call getleaves. getleaves depends on those two fields, so it must run after that setup. The
 * activity and the adapter share one ArrayList: getleaves appends server rows to it and notifies
 * the adapter.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AttendanceModule.model.LeaveStatusModel;
import com.dralalor.stxavier.Activities.AttendanceModule.mvvm.AttendenceViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LeaveStatusActivity extends AppCompatActivity {

    RecyclerView rv_LeaveStatus;
    LinearLayout ll_nofound;
    /**
     * Passed by reference to the adapter, so adding items here and then calling
     * notifyDataSetChanged is what makes new rows appear.
     */
    ArrayList<LeaveStatusModel> leaveStatusModels = new ArrayList<>();
    LeaveStatusAdapter leaveStatusAdapter;
    String Student_id;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    AttendenceViewModel attendenceViewModel;
    String JWTToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_status);
        rv_LeaveStatus = (RecyclerView) findViewById(R.id.rv_LeaveStatus);
        ll_nofound = (LinearLayout) findViewById(R.id.ll_nofound);
        backicon = (ImageView) findViewById(R.id.backicon);
        home_profile_image = (CircleImageView) findViewById(R.id.home_profile_image);
        tv_studentname = (TextView) findViewById(R.id.tv_studentname);
        sectionid = (TextView) findViewById(R.id.sectionid);


        // Login details are stored as one JSON string under "StudentDetails", and the token is
        // stored beside it under "JWTToken".
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("StudentDetails", "");
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        // The student id and token read here are later sent to the ViewModel request in getleaves.
        Student_id = loginModel.getDetails().getStudentid();
        JWTToken = prefs.getString("JWTToken", "");
        String img = loginModel.getDetails().getImage();
        String std_name = loginModel.getDetails().getName();
        String std_classname = loginModel.getDetails().getClassname();
        String std_section = loginModel.getDetails().getSection();
        String std_rollno = loginModel.getDetails().getRoll_No();

        // For example, class "5", section "A" and roll number "12" produce "Class-5 A/12".
        sectionid.setText("Class-" + std_classname + " " + std_section + "/" + std_rollno);
        tv_studentname.setText(std_name);
        Utils.profileCheck(LeaveStatusActivity.this, loginModel.getDetails().getGender(), img, home_profile_image);

        backicon.setOnClickListener(view -> finish());

        // When offline, only a toast is shown; no adapter, ViewModel or request is set up, so the
        // list stays empty.
        if (NetworkUtil.isNetworkAvailable(this)) {
            rv_LeaveStatus.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_LeaveStatus.setHasFixedSize(true);
            leaveStatusAdapter = new LeaveStatusAdapter(this, leaveStatusModels);
            rv_LeaveStatus.setAdapter(leaveStatusAdapter);
            // The ViewModel is scoped to this activity through ViewModelProviders, so it keeps
            // that scope for as long as the activity does.
            attendenceViewModel = ViewModelProviders.of(this).get(AttendenceViewModel.class);
            getleaves();
        } else {
            Utils.T_Short(LeaveStatusActivity.this, APPConstants.internetMsg);
        }

    }


    private void getleaves() {

        // Every branch of the observer below dismisses this dialog, including the failure
        // branches.
        Dialog dialog = Utils.initProgressDialog(LeaveStatusActivity.this);
        ll_nofound.setVisibility(View.GONE);
        Log.e("", "getleaves: " + Student_id);
        // The observer is tied to this activity's lifecycle. A null response is treated as a
        // request failure and shows the error toast instead of the empty panel.
        attendenceViewModel.getleaveStatusLiveData(Student_id, JWTToken).observe(this, response -> {
            if (response != null) {
                dialog.dismiss();
                // Only a status equal to APPConstants.SuccessResponse fills the list; any other
                // status shows the "no records" panel.
                if (response.getStatus().equals(APPConstants.SuccessResponse)) {
                    ArrayList<LeaveStatusModel> leaveStatusModels1 = response.getLeaveStatusModels();
                    // The new rows are appended to the shared list rather than replacing it.
                    leaveStatusModels.addAll(leaveStatusModels1);
                    leaveStatusAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.GONE);
                } else {
                    dialog.dismiss();
                    ll_nofound.setVisibility(View.VISIBLE);
                }

            } else {
                dialog.dismiss();
                Utils.T_Short(LeaveStatusActivity.this, APPConstants.errorTryLater);
            }
        });
    }
}
