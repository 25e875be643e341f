/*
 * Menu screen for exam reports. onCreate reads the saved login JSON and shows the student's name,
 * class line and profile image. It then wires four taps: the back icon finishes the activity, and
 * each of the three report tiles stores a module number in myModuleId and passes it, with this
 * activity, to a new ModuleId.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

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

public class ExamReportActivity extends AppCompatActivity {
    ImageView backicon;
    CircleImageView home_profile_image;
    LinearLayout ll_reportananlyis, ll_reportcard, examwise_reportcard;
    public int myModuleId;
    ModuleId moduleId;
    TextView tv_studentname, sectionid;
    String Student_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        ll_reportananlyis = findViewById(R.id.ll_reportananlyis);
        ll_reportcard = findViewById(R.id.ll_reportcard);
        examwise_reportcard = findViewById(R.id.examwise_reportcard);
        tv_studentname=findViewById(R.id.tv_studentname);
        sectionid=findViewById(R.id.sectionid);
        // Login data is read from the private preferences "Student_Login_Data" under key
        // "StudentDetails". With the empty default, Gson returns null and the getDetails() calls
        // below fail, so a login must already be saved.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        String stStudent_Detail = sharedPreferences.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel loginModel = gson.fromJson(stStudent_Detail, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        String img = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String roll_no = loginModel.getDetails().getRoll_No();
        // Builds the class line from class, section and roll number; class "5", section "A" and
        // roll "12" give "Class-5 A/12".
        sectionid.setText("Class-"+classname + " " + section + "/" + roll_no);
        tv_studentname.setText(name);
        Utils.profileCheck(ExamReportActivity.this, loginModel.getDetails().getGender(), img, home_profile_image);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_reportcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three tiles differ only in the number: 31 here, 32 for ll_reportananlyis and
                // 33 for examwise_reportcard. Each tap builds a fresh ModuleId that replaces the
                // previous one in the field.
                myModuleId = 31;
                moduleId = new ModuleId(myModuleId, ExamReportActivity.this);
            }
        });
        ll_reportananlyis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myModuleId = 32;
                moduleId = new ModuleId(myModuleId, ExamReportActivity.this);
            }
        });
        examwise_reportcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myModuleId = 33;
                moduleId = new ModuleId(myModuleId, ExamReportActivity.this);
            }
        });
    }


}
