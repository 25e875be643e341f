/*
 * Shows a header with the logged-in student's name, class line and profile picture, and lets the
 * user open the SMS history or voice call history screens or go back. The header data comes from
 * login data saved as JSON in shared preferences. onCreate does all the work: it binds the views,
 * decodes the stored login model, fills the header and attaches the three click handlers.
 */
package com.dralalor.stxavier.Activities.SmsHistoryModule;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class smsVoicecallhistory extends AppCompatActivity {
    String selectedfromdate, selectedtodate;
    String Student_id, Session, section, SECTIONID, JWTToken;
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressDialog progressDialog;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, picname, sectionid;
    LinearLayout ll_smshistory, ll_voicecall;
    RecyclerView rv_smshostory, rv_appmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_voicecallhistory);
        backicon=findViewById(R.id.backicon);
        home_profile_image=findViewById(R.id.home_profile_image);
        tv_studentname =findViewById(R.id.tv_studentname);
        backicon=findViewById(R.id.backicon);
        sectionid=findViewById(R.id.sectionid);
        ll_voicecall=findViewById(R.id.ll_voicecall);
        ll_smshistory=findViewById(R.id.ll_smshistory);
        // The activity expects the login step to have saved the student details as JSON under
        // "StudentDetails" in the "Student_Login_Data" file, and every header value below comes
        // from that decoded model.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel login_Model = gson.fromJson(json,LoginModel.class);
        Student_id=login_Model.getDetails().getStudentid();
        SECTIONID=login_Model.getDetails().getSectionid();
        Session=login_Model.getDetails().getSession();
        section=login_Model.getDetails().getSection();
        JWTToken=login_Model.getDetails().getJWTToken();
        // The token saved under its own "JWTToken" key replaces the one read from the details, and
        // when that key is absent the field becomes an empty string.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        String profileImage = login_Model.getDetails().getImage();
        String tv_name = login_Model.getDetails().getName();
        String Class = login_Model.getDetails().getClassname();
        String section = login_Model.getDetails().getSection();
        String roolno = login_Model.getDetails().getRoll_No();
        // For class "5", section "B" and roll number "12", the line reads "Class-5 B/12".
        sectionid.setText("Class-"+Class+" "+section+"/"+roolno);
        tv_studentname.setText(tv_name);
        Utils.profileCheck(this,login_Model.getDetails().getGender(),profileImage,home_profile_image);
        ll_smshistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry row starts its own screen without finishing this one, so pressing
                // back from it returns here.
                Intent smsactivity=new Intent(smsVoicecallhistory.this, SmsActivity.class);
                startActivity(smsactivity);
            }
        });
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_voicecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent voicecall=new Intent(smsVoicecallhistory.this, VoiceCallHisory.class);
                startActivity(voicecall);

            }
        });
    }
}
