/*
 * Shows an online-class menu under the logged-in student's header and offers two entries, each
 * handing a fixed module number to ModuleId. onCreate binds the views, parses the saved login JSON
 * for the name, class line and profile image, and wires three click listeners. The back icon
 * closes the screen. ll_futureclasses stores 26 and ll_Classover stores 27 in myModuleId, and each
 * then creates a ModuleId with that number and this activity.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule;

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

public class MainOnlineClassActivity extends AppCompatActivity {


    CircleImageView home_profile_image;
    ImageView backicon;
    LinearLayout ll_Classover, ll_futureclasses;
    /**
     * Public and written only by the two click listeners; it stays at the int default of zero
     * until one of them runs.
     */
    public int myModuleId;
    /**
     * Holds the ModuleId from the latest click; each click replaces it with a new instance.
     */
    ModuleId moduleId;
    TextView picname,tv_studentname,sectionid;
    /**
     * Starts empty and is replaced in onCreate by the studentid from the parsed login record.
     */
    String Student_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_online_class );

        home_profile_image=(CircleImageView)findViewById(R.id.home_profile_image );
        ll_Classover=(LinearLayout)findViewById(R.id.ll_Classover);
        ll_futureclasses=(LinearLayout)findViewById(R.id.ll_futureclasses );

        backicon=(ImageView)findViewById(R.id.backicon );

        tv_studentname= (TextView)findViewById(R.id.tv_studentname );
        sectionid=findViewById( R.id.sectionid);

        SharedPreferences studentprefs = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json2 = studentprefs.getString("StudentDetails", "");
        LoginModel loginModel = gson.fromJson(json2, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        String prof = loginModel.getDetails().getImage();
        String name=loginModel.getDetails().getName();
        String cls=loginModel.getDetails().getClassname();
        String section=loginModel.getDetails().getSection();
        String rollno=loginModel.getDetails().getRoll_No();
        String gender=loginModel.getDetails().getGender();
        // Example: class 5, section A, roll 12 gives Class-5 A/12.
        sectionid.setText("Class-"+cls+" "+section+"/"+rollno);
        tv_studentname.setText(name);
        Utils.profileCheck(MainOnlineClassActivity.this,gender,prof,home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_futureclasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is only recorded in the field and passed on with this activity; what
                // happens for it is decided inside ModuleId.
                myModuleId= 26;
                moduleId=new ModuleId(myModuleId,MainOnlineClassActivity.this);
            }
        });

        ll_Classover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the other entry, with 27 instead of 26.
                myModuleId= 27;
                moduleId=new ModuleId(myModuleId,MainOnlineClassActivity.this);
            }
        });
    }
}
