/*
 * Acts as a settings menu. It fills the same student header as the other screens from flat
 * Student_Login_Data keys, then wires three rows to open the change-password, help-line and
 * demo-videos screens. Each row starts a new activity on top of this one, so leaving that screen
 * returns here. The back icon finishes this screen.
 */
package com.dralalor.stxavier.Activities.SettingModule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.Activities.ChangePasswordModule.ChangePassswordActivity;
import com.dralalor.stxavier.Activities.DemoVideosModule.DemoVideosListActivity;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity extends AppCompatActivity {
    ImageView backicon;
    LinearLayout ll_changepass,ll_helpline,ll_demovideos;
    CircleImageView home_profile_image;
    String Student_id;
    TextView sectionid,tv_studentname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        backicon=(ImageView)findViewById(R.id.backicon);
        ll_demovideos=(LinearLayout)findViewById(R.id.ll_demovideos);
        home_profile_image=(CircleImageView)findViewById(R.id.home_profile_image);
        backicon=(ImageView)findViewById(R.id.backicon);
        tv_studentname=(TextView) findViewById(R.id.tv_studentname);
        sectionid=(TextView) findViewById(R.id.sectionid);
        ll_changepass=(LinearLayout)findViewById(R.id.ll_changepass);
        ll_helpline=(LinearLayout)findViewById(R.id.ll_helpline);

        // Keys are read with "" defaults, so the header shows blank fields instead of crashing
        // when login data is missing. For CLASSNAME 7, SECTION B and Roll_No 3, the class line is
        // Class-7 B/3.
        SharedPreferences sharedPreferences=this.getSharedPreferences("Student_Login_Data",MODE_PRIVATE);
        Student_id=sharedPreferences.getString("STUDENTID","");
        Log.e("","students_id::-"+Student_id);
        String Stud_Image = sharedPreferences.getString("IMAGE","");
        String Stud_name=sharedPreferences.getString("NAME","");
        String SECTION=sharedPreferences.getString("SECTION","");
        String ClassName=sharedPreferences.getString("CLASSNAME","");
        tv_studentname.setText(Stud_name);
        String Roll_no=sharedPreferences.getString("Roll_No","");
        sectionid.setText("Class-"+ClassName+" "+SECTION+"/"+Roll_no);
        String GenderName=sharedPreferences.getString("GENDER","");
        Utils.profileCheck(this,GenderName,Stud_Image,home_profile_image);

        // Listeners are attached only after all findViewById calls. Each of these ids must exist
        // in activity_setting2, because a missing id returns null and setting a listener on it
        // throws.
        ll_changepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangePassswordActivity.class));
            }
        });

        ll_helpline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, HelpLineActivity.class));

            }
        });

        ll_demovideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, DemoVideosListActivity.class));

            }
        });
        // finish() removes only this screen; any screen opened from the rows sits above it and
        // must be closed first.
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
