/*
 * Shows a help-line screen with the student header (name, class line, avatar) and a support
 * number. All of these are read from flat keys in the Student_Login_Data preferences, not from the
 * JSON blob that StudentPersonalDetail parses. Nothing is fetched from the network, and the back
 * icon just finishes the activity.
 */
package com.dralalor.stxavier.Activities.SettingModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpLineActivity extends AppCompatActivity {
    ImageView backicon;
    CircleImageView home_profile_image;
    String Student_id;
    TextView sectionid, tv_studentname, Mobileno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_line);
        backicon=(ImageView)findViewById(R.id.backicon);
        home_profile_image=(CircleImageView)findViewById(R.id.home_profile_image);
        Mobileno=(TextView) findViewById(R.id.Mobileno);
        tv_studentname=(TextView) findViewById(R.id.tv_studentname);
        sectionid=(TextView) findViewById(R.id.sectionid);

        // Every key falls back to "" when it is absent, so a missing login leaves blank text
        // rather than failing. With all keys missing, the class line reads Class- /.
        SharedPreferences sharedPreferences=this.getSharedPreferences("Student_Login_Data",MODE_PRIVATE);
        Student_id=sharedPreferences.getString("STUDENTID","");
        Log.e("","students_id::-"+Student_id);
        String Stud_Image = sharedPreferences.getString("IMAGE","");
        String Stud_name=sharedPreferences.getString("NAME","");
        String SECTION=sharedPreferences.getString("SECTION","");
        // The support number is only set as plain text, and nothing here makes it tappable or
        // dialable.
        String SUPPORT=sharedPreferences.getString("supportnumber","");
        Mobileno.setText(SUPPORT);
        String ClassName=sharedPreferences.getString("CLASSNAME","");
        tv_studentname.setText(Stud_name);
        String Roll_no=sharedPreferences.getString("Roll_No","");
        sectionid.setText("Class-"+ClassName+" "+SECTION+"/"+Roll_no);
        String GenderName=sharedPreferences.getString("GENDER","");
        // Gender, the image value and the avatar view are handed to Utils.profileCheck, the same
        // call the other screens use for their header.
        Utils.profileCheck(this,GenderName,Stud_Image,home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
