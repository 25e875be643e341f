/*
 * Top-level assignment menu. It shows the student's name, class and photo, read from the login
 * JSON in shared preferences. It has three tiles and a back button. Each tile stores a fixed
 * module number: 7 for homework, 8 for activity and 9 for project. It then passes that number with
 * this activity to a new ModuleId.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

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

public class AssignmentActivity extends AppCompatActivity {

    LinearLayout ll_homework, ll_activity, ll_project;
    String Student_id;
    /**
     * Holds the number of the last tile tapped. It stays 0 until the first tap, and each tap
     * overwrites it.
     */
    public int myModuleId;
    ModuleId moduleId;
    CircleImageView home_profile_image;
    TextView tv_studentname,sectionid;
    ImageView backicon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);

        ll_homework = findViewById(R.id.ll_homework);
        ll_activity = findViewById(R.id.ll_activity);
        ll_project = findViewById(R.id.ll_project);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        // Requires a saved StudentDetails record, since getDetails() is called on the parsed
        // object without a check.
        SharedPreferences pref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("StudentDetails", "");
        LoginModel obj = gson.fromJson(json, LoginModel.class);
        Student_id = obj.getDetails().getStudentid();

        String learnerPhoto = obj.getDetails().getImage();
        String learnerName = obj.getDetails().getName();
        String learnerclass = obj.getDetails().getClassname();
        String learnerSection = obj.getDetails().getSection();
        String learnerRollNo = obj.getDetails().getRoll_No();

        // Builds a header such as "Class-5 A/12" from class, section and roll number.
        sectionid.setText("Class-" + learnerclass + " " + learnerSection + "/" + learnerRollNo);
        tv_studentname.setText(learnerName);

        String GenderM = (obj.getDetails().getGender());
        Utils.profileCheck(AssignmentActivity.this, GenderM, learnerPhoto, home_profile_image);

        ll_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The homework tile maps to module 7.
                myModuleId = 7;
                moduleId = new ModuleId(myModuleId,AssignmentActivity.this);
            }
        });

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The project tile maps to module 9.
                myModuleId = 9;
                moduleId = new ModuleId(myModuleId,AssignmentActivity.this);
            }
        });

        ll_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity tile maps to module 8.
                myModuleId = 8;
                moduleId = new ModuleId(myModuleId,AssignmentActivity.this);
            }
        });
    }
}
