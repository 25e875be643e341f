/*
 * Shows the logged-in student's header and two tiles for choosing e-content. The student record is
 * read from the JSON saved under StudentDetails in the Student_Login_Data preferences and parsed
 * with Gson. Its details then fill the name, the class line and the profile picture. Tapping a
 * tile hands module id 48 or 49, together with this activity, to ModuleId.
 */
package com.dralalor.stxavier.Activities.Econtent;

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

public class EContentMain extends AppCompatActivity {
    LinearLayout ll_activity, ll_homework;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    String Student_id;
    /**
     * Set by the tile tapped last, to 48 or 49, just before it is passed to ModuleId.
     */
    int myModuleId;
    ModuleId moduleId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_econtent_main);
        ll_homework = findViewById(R.id.ll_school);
        ll_activity = findViewById(R.id.ll_dralaLor);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        // Login must have saved StudentDetails here before this screen opens, because every header
        // field below is read from the parsed details.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel studentData = gson.fromJson(json, LoginModel.class);
        Student_id = studentData.getDetails().getStudentid();
        String profileImage = studentData.getDetails().getImage();
        String studentname = studentData.getDetails().getName();
        String studentClass = studentData.getDetails().getClassname();
        String studentSectionName = studentData.getDetails().getSection();
        String studentRollNo = studentData.getDetails().getRoll_No();
        // For example, class 5, section A and roll 12 give the line Class-5 A/12.
        sectionid.setText("Class-" + studentClass + " " + studentSectionName + "/" + studentRollNo);
        tv_studentname.setText(studentname);
        String gender = studentData.getDetails().getGender();
        // Utils.profileCheck is given the gender and image path together with the round view it
        // should fill.
        Utils.profileCheck(EContentMain.this, gender, profileImage, home_profile_image);
        ll_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ll_school tile, bound to ll_homework, selects module 48; the ModuleId
                // instance is kept in moduleId.
                myModuleId = 48;
                moduleId = new ModuleId(myModuleId, EContentMain.this);

            }
        });
        ll_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ll_dralaLor tile, bound to ll_activity, selects module 49.
                myModuleId = 49;
                moduleId = new ModuleId(myModuleId, EContentMain.this);
            }
        });
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and goes back to the activity beneath it.
                finish();
            }
        });
    }
}
