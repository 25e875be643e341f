/*
 * Shows the remark and attached files for one assignment. The student header comes from the login
 * JSON in shared preferences. The task id, topic, date and description come from intent extras,
 * and the date is reformatted for display. onCreate sets up a horizontal file list and the
 * AssignmentViewModel, then calls getAssignmentRemark. That method shows a progress dialog and
 * observes the remark request. On success it fills the text views and appends the returned files
 * to the list the adapter holds. The dialog is dismissed when a result arrives, or in onDestroy if
 * it is still showing.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

import android.app.Dialog;
import android.content.Intent;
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
import com.dralalor.stxavier.Activities.AssignmentModule.adapter.AssigmentRemarksfileAdapter;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentFiletypeModel;
import com.dralalor.stxavier.Activities.AssignmentModule.mvvm.AssignmentViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AssignmentRemarks extends AppCompatActivity {

    ImageView backicon;
    TextView tv_assignment_heading, tv_assignmentdate, tv_homwworkdescription, tv_studentname, sectionid;

    LinearLayout ll_nofound;
    String HomeWorkTask_date_new, Student_id, JWTToken, SCHOOLID;
    String Taskid, Assignment_type, Topic, HomeWorkTask_date, HomeWorkTask_description, HWSubject;
    CircleImageView home_profile_image;
    LinearLayout ll_remarkdetail;
    RecyclerView attechfiletypes;
    AssigmentRemarksfileAdapter homeWorkAdapter;
    /**
     * Shared with the adapter, so files added here appear after notifyDataSetChanged.
     */
    ArrayList<AssignmentFiletypeModel> assignmentFiletypeModelArrayList = new ArrayList<>();

    AssignmentViewModel assignmentViewModel;
    /**
     * Kept as a field so onDestroy can dismiss it if the activity ends before the request returns.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_remarks2);
        tv_assignment_heading = findViewById(R.id.tv_assignment_heading);
        backicon = findViewById(R.id.backicon);
        tv_assignmentdate = findViewById(R.id.tv_assignmentdate);
        ll_nofound = findViewById(R.id.ll_nofound);
        ll_remarkdetail = findViewById(R.id.ll_remarkdetail);
        tv_homwworkdescription = findViewById(R.id.tv_homwworkdescription);
        attechfiletypes = findViewById(R.id.attechfiletypes);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        home_profile_image = findViewById(R.id.home_profile_image);

        SharedPreferences pref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("StudentDetails", "");
        LoginModel obj = gson.fromJson(json, LoginModel.class);
        Student_id = obj.getDetails().getStudentid();
        // JWTToken is sent with the remark request; SCHOOLID is read here but not passed to that
        // request.
        SCHOOLID = obj.getDetails().getSchoolid();
        JWTToken = pref.getString("JWTToken", "");
        String learnerPhoto = obj.getDetails().getImage();
        String learnerName = obj.getDetails().getName();
        String learnerclass = obj.getDetails().getClassname();
        String learnerSection = obj.getDetails().getSection();
        String learnerRollNo = obj.getDetails().getRoll_No();

        sectionid.setText("Class-" + learnerclass + " " + learnerSection + "/" + learnerRollNo);
        tv_studentname.setText(learnerName);

        String GenderM = (obj.getDetails().getGender());
        Utils.profileCheck(AssignmentRemarks.this, GenderM, learnerPhoto, home_profile_image);

        Utils.Mixpanel("AssignmentRemark Activity",Student_id,AssignmentRemarks.this);

        Intent intent = getIntent();
        // These keys must match the extras set by the launching screen. HomeWorkTask_date must be
        // present, because equals is called on it without a null check.
        Taskid = intent.getStringExtra("HomeWorkTask_id");
        Assignment_type = intent.getStringExtra("HomeWorkTask_Type");
        Topic = intent.getStringExtra("HomeWorkTask_Topic");
        HomeWorkTask_date = intent.getStringExtra("HomeWorkTask_date");
        HomeWorkTask_description = intent.getStringExtra("HomeWorkTask_description");
        // An empty date skips conversion, leaving HomeWorkTask_date_new null, so the date view
        // shows nothing.
        if (!HomeWorkTask_date.equals("")) {
            Log.e("", "false");

            // The date is parsed as year-month-day and re-formatted below as day-month-year, so
            // only the field order changes.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date oldDate = null;
            try {
                oldDate = simpleDateFormat.parse(HomeWorkTask_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An unparseable date leaves the converted date unset
            if (oldDate != null) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
                HomeWorkTask_date_new = simpleDateFormat2.format(oldDate);
            }
        }

        // A horizontal layout manager, not reversed, so files are laid out left to right in one
        // row.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(AssignmentRemarks.this, LinearLayoutManager.HORIZONTAL, false);
        attechfiletypes.setLayoutManager(horizontalLayoutManager);
        homeWorkAdapter = new AssigmentRemarksfileAdapter(assignmentFiletypeModelArrayList,AssignmentRemarks.this);
        attechfiletypes.setAdapter(homeWorkAdapter);

        assignmentViewModel = ViewModelProviders.of(AssignmentRemarks.this).get(AssignmentViewModel.class);

        // Runs only after the adapter and view model are set, because its observer uses both.
        getAssignmentRemark();

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Observes the remark request for this task and student. A null result, meaning the call
     * failed, shows a retry-later toast. A type equal to SuccessResponse shows the details and
     * files. Any other type hides the detail panel and shows a message toast. The dialog is
     * dismissed when any non-null or null result arrives.
     */
    private void getAssignmentRemark() {
        dialog = Utils.initProgressDialog(AssignmentRemarks.this);
        assignmentViewModel.assignmentRemark(Taskid,Student_id,JWTToken).observe(
                AssignmentRemarks.this, remarkmodel -> {
                    if (remarkmodel != null) {
                        dialog.dismiss();

                        // Success is judged by getType, not by a status field.
                        if (remarkmodel.getType().equals(APPConstants.SuccessResponse)) {
                            ll_remarkdetail.setVisibility(View.VISIBLE);

                            tv_assignment_heading.setText(Topic);
                            // May be null when the intent date was empty or unparseable; the view
                            // then shows nothing.
                            tv_assignmentdate.setText(HomeWorkTask_date_new);
                            tv_homwworkdescription.setText(HomeWorkTask_description);
                            ll_remarkdetail.setVisibility(View.VISIBLE);

                            ArrayList<AssignmentFiletypeModel> filearraylist = remarkmodel.getFilelist();
                            // Files are appended, so a second emission adds to the existing ones
                            // rather than replacing them.
                            assignmentFiletypeModelArrayList.addAll(filearraylist);
                            homeWorkAdapter.notifyDataSetChanged();
                        } else {
                            ll_remarkdetail.setVisibility(View.GONE);
                            // Detaching the adapter clears the file row from the screen.
                            attechfiletypes.setAdapter(null);
                            Utils.T_Short(AssignmentRemarks.this, APPConstants.LogMessage);
                        }
                    } else {
                        dialog.dismiss();
                        Utils.T_Short(AssignmentRemarks.this,APPConstants.errorTryLater);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity is destroyed, which avoids leaking
        // its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
