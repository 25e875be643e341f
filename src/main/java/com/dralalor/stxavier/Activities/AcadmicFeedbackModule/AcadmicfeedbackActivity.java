/*
 * Shows the logged-in student's header (name, class, section, roll number and profile image),
 * rebuilt from login JSON saved in shared preferences, and gives a back button plus two tiles.
 * Tapping a tile stores a fixed number in myModuleId and builds a ModuleId from that number and
 * this activity. The appreciation tile uses 44 and the complaint tile uses 45.
 */
package com.dralalor.stxavier.Activities.AcadmicFeedbackModule;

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

public class AcadmicfeedbackActivity extends AppCompatActivity {
ImageView Imageid;
    LinearLayout ll_complain,ll_Appreciation;
    TextView sectionid,picname,notice_Discription,notice_Tittle,tv_studentname;
    String Student_id,notice_id;
    ImageView backicon;
    CircleImageView home_profile_image;
    /**
     * Stays 0 until a tile is tapped. After that it holds the value of the most recent tap, 44 or
     * 45.
     */
    public int myModuleId;
    ModuleId moduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acadmicfeedback);


        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        ll_Appreciation = findViewById(R.id.ll_Appreciation);
        ll_complain = findViewById(R.id.ll_complain);
        backicon = findViewById(R.id.backicon);
        sectionid = findViewById(R.id.sectionid);
        notice_Discription = findViewById(R.id.notice_Discription);
        //Shared Preference
        SharedPreferences Data = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        // The login screen stores the student details as one JSON string under "StudentDetails" in
        // "Student_Login_Data". Gson turns it back into a LoginModel, and every header field below
        // comes from its details object.
        String jsonp = Data.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel loginResponse = gson.fromJson(jsonp, LoginModel.class);
        Student_id = loginResponse.getDetails().getStudentid();
        String image = loginResponse.getDetails().getImage();
        String Student_Name = loginResponse.getDetails().getName();
        String ClassName = loginResponse.getDetails().getClassname();
        String Section = loginResponse.getDetails().getSection();
        String Roll_No = loginResponse.getDetails().getRoll_No();
        String gender = loginResponse.getDetails().getGender();

        // The gender and image values go to the shared utility together with the circular view
        // that should show the picture.
        Utils.profileCheck(this, gender, image, home_profile_image);

        // Example: class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + ClassName + " " + Section + "/" + Roll_No);
        tv_studentname.setText(Student_Name);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the activity below it in the back stack.
                finish();
            }
        });

        ll_Appreciation.setOnClickListener(view -> {
            myModuleId = 44;
            // The lambda's this is the activity itself, so both tiles pass the same context that
            // the anonymous class below spells out as AcadmicfeedbackActivity.this.
            moduleId = new ModuleId(myModuleId, this);
        });

        ll_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myModuleId = 45;
                moduleId = new ModuleId(myModuleId, AcadmicfeedbackActivity.this);
            }
        });
    }
}
