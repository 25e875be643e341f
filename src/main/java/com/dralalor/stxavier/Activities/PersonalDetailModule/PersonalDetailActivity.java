/*
 * Shows the logged-in student's name, class line and profile photo from the stored login data, and
 * offers tiles for student, parents and guardian details. Each tile stores a number in myModuleId
 * and passes it, together with this activity, to a new ModuleId: 35 for the student tile, 36 for
 * parents and 37 for guardian. The back icon closes the activity.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule;

import android.content.SharedPreferences;
import android.os.Bundle;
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

public class PersonalDetailActivity extends AppCompatActivity {

    LinearLayout ll_StudentDetail;
    LinearLayout ll_Guardiandetail;
    LinearLayout ll_parents_Detail;
    ImageView backicon;
    String Student_id;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    TextView sectionid;
    ModuleId moduleId;
    /**
     * Public, and holds the number of the tile tapped last; it stays 0 until a tile is tapped.
     */
    public  int myModuleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail2);
        ll_Guardiandetail=findViewById(R.id.ll_Guardiandetail);
        ll_parents_Detail=findViewById(R.id.ll_parents_Detail);
        ll_StudentDetail = findViewById(R.id.ll_StudentDetail);
        backicon = findViewById(R.id.backicon);


        home_profile_image = findViewById(R.id.home_profile_image);

        backicon = findViewById(R.id.backicon);

        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);


        // The header is built as in ParentsDetailActivity, from Gson JSON stored under
        // "StudentDetails" in "Student_Login_Data". For example, class 5, section A and roll 12
        // give "Class-5 A/12".
        SharedPreferences sharedPref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPref.getString("StudentDetails", "");
        LoginModel response = gson.fromJson(json, LoginModel.class);
        Student_id=response.getDetails().getStudentid();


        String studentimagepath= response.getDetails().getImage();
        tv_studentname.setText(response.getDetails().getName());
        String classname=response.getDetails().getClassname();
        String section=response.getDetails().getSection();
        String Rollno=response.getDetails().getRoll_No();
        sectionid.setText("Class-"+classname+" "+section+"/"+Rollno);
        String gender=response.getDetails().getGender();
        Utils.profileCheck(this,gender,studentimagepath,home_profile_image);

        ll_Guardiandetail.setOnClickListener(v->{
            myModuleId = 37;
            moduleId = new ModuleId(myModuleId, this);
        });

        ll_parents_Detail.setOnClickListener(v->{
            myModuleId = 36;
            moduleId = new ModuleId(myModuleId, this);
        });

        ll_StudentDetail.setOnClickListener(v -> {

            myModuleId = 35;
            moduleId = new ModuleId(myModuleId, this);
        });

        backicon.setOnClickListener(v -> {
            finish();
        });

    }

}
