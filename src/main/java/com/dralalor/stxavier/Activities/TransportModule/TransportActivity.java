/*
 * Builds the transport menu screen for the logged-in student. The header shows the student's name,
 * class, section, roll number and profile picture, all read from the login JSON saved in shared
 * preferences. The pick/drop tile and the bus detail tile each hand a fixed module id (24 or 22)
 * to ModuleId. ModuleId asks the server whether that module is active and then either opens the
 * matching screen or shows a popup.
 */
package com.dralalor.stxavier.Activities.TransportModule;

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

public class TransportActivity extends AppCompatActivity {
    ImageView backicon;
    LinearLayout ll_bus_location,ll_busdetail,ll_pick_drop;
    String Student_id;
    CircleImageView home_profile_image;
    TextView tv_studentname,sectionid;
    /**
     * Holds the id of the tile clicked most recently; it is set just before each ModuleId is
     * built.
     */
    public int myModuleId;
    /**
     * Keeps the ModuleId from the last click; the request has already started by the time this is
     * assigned.
     */
    ModuleId moduleId ;

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transport);

        backicon = findViewById(R.id.backicon);

        // The back icon ends this activity, returning to whatever screen started it.
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close this screen on back icon click
                finish();
            }
        });

        // Find the back in layout using id
        backicon = findViewById(R.id.backicon);

        ll_bus_location = findViewById(R.id.ll_bus_location);

        ll_busdetail = findViewById(R.id.ll_busdetail);
        ll_pick_drop = findViewById(R.id.ll_pick_drop);
        home_profile_image = findViewById(R.id.home_profile_image);

        tv_studentname = findViewById(R.id.tv_studentname);
       sectionid = findViewById(R.id.sectionid);


        // The student details are stored as one JSON string under StudentDetails and parsed with
        // Gson into LoginModel; the code below assumes that entry holds a details object.
        SharedPreferences myPrefChildDetails = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        String accessToken_json = myPrefChildDetails.getString("StudentDetails", "");

        Gson gson = new Gson();
        LoginModel loginDetails = gson.fromJson(accessToken_json, LoginModel.class);

        Student_id = loginDetails.getDetails().getStudentid();
        String image = loginDetails.getDetails().getImage();
        String name = loginDetails.getDetails().getName();
        String gender = loginDetails.getDetails().getGender();
        String classname = loginDetails.getDetails().getClassname();
        String section = loginDetails.getDetails().getSection();
        String roll_NO = loginDetails.getDetails().getRoll_No();
        // With classname "5", section "A" and roll number "12", this line shows "Class-5 A/12".
        sectionid.setText("Class-"+classname + " "+section+"/"+roll_NO);
        tv_studentname.setText(name);


        // Utils.profileCheck receives the gender, the image value and the target view to fill the
        // profile picture.
        Utils.profileCheck(TransportActivity.this,gender,image,home_profile_image);


        ll_pick_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Module id 24 is looked up in the server's module list; in ModuleId's mapping it
                // opens Pick_Drop_Activity when active.
                myModuleId = 24;
                moduleId = new ModuleId(myModuleId, TransportActivity.this);

            }
        });

        ll_busdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Module id 22 maps to BusDetailActivity in ModuleId, opened only if the server
                // reports it as "Active".
                myModuleId = 22;
                moduleId = new ModuleId(myModuleId, TransportActivity.this);
            }
        });
    }

}
