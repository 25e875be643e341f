/*
 * Shows the attendance menu for the logged-in student: a header with the student's photo, name and
 * class details, and four tiles that each lead to a different attendance feature. Student data
 * comes from the login JSON stored in shared preferences and is parsed with Gson. Each tile click
 * stores a fixed number from 2 to 5 and passes it, together with this activity, to a new ModuleId.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.UI.ModuleId;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttendanceActivity extends AppCompatActivity {
    LinearLayout ll_leaveApplication, ll_yearlyPercentage, ll_monthlyattendance, ll_leaveStatus;
    ImageView backicon;
    String Student_id;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid, picname;
    ModuleId moduleId;
    /**
     * Holds the number of the most recently tapped tile and stays 0 until a tile is tapped.
     */
    public int myModuleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ll_leaveApplication = findViewById(R.id.ll_leaveApplication);
        ll_yearlyPercentage = findViewById(R.id.ll_yearlyPercentage);
        ll_monthlyattendance = findViewById(R.id.ll_monthlyattendance);
        ll_leaveStatus = findViewById(R.id.ll_leaveStatus);
        backicon = findViewById(R.id.backicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        // The login step must have saved this entry first; with the empty default, Gson returns
        // null and the getDetails call below throws.
        String json = sharedPreferences.getString("StudentDetails", "");

        LoginModel loginModel = new Gson().fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        String img_path = loginModel.getDetails().getImage();
        String studName = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String RollNo = loginModel.getDetails().getRoll_No();
        tv_studentname.setText(studName);
        // For class "5", section "A" and roll "12", this reads "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + RollNo);
        String gender = loginModel.getDetails().getGender();
        // Utils.profileCheck receives the gender along with the image path and the image view it
        // fills.
        Utils.profileCheck(AttendanceActivity.this, gender, img_path, home_profile_image);


        // Passes the screen label and the student id to Utils.Mixpanel, so Student_id must already
        // be read from the login data.
        Utils.Mixpanel("Attendance Activity", Student_id, AttendanceActivity.this);
        ll_leaveApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile codes are leave application 4, yearly percentage 3, monthly attendance
                // 2 and leave status 5; the view ids are the only link between each tile and its
                // number.
                myModuleId = 4;
                moduleId = new ModuleId(myModuleId, AttendanceActivity.this);
            }
        });
        ll_yearlyPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myModuleId = 3;
                moduleId = new ModuleId(myModuleId, AttendanceActivity.this);
            }
        });
        ll_monthlyattendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myModuleId = 2;
                moduleId = new ModuleId(myModuleId, AttendanceActivity.this);

            }
        });
        ll_leaveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myModuleId = 5;
                moduleId = new ModuleId(myModuleId, AttendanceActivity.this);

            }
        });

    }
}
