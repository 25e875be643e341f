/*
 * Shows a single homework image, given as a URL in the HomeWork_imageurl extra, in a zoomable view
 * under a header with the student's name, class line and profile picture. onCreate reads the
 * student record from shared preferences, fills the header the same way the submit screen does,
 * and hands the URL to Picasso; the back icon only finishes the screen.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeWorkImageview extends AppCompatActivity {
    ZoomageView Imageid;
    ProgressBar pb;
    ImageView backicon;
    TextView picname,tv_studentname,sectionid;
    WebView wv;
    CircleImageView home_profile_image;
    String HomeWork_url,Student_id,UrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_pdf);
        Imageid = (ZoomageView) findViewById(R.id.Imageid);
        backicon = (ImageView)findViewById(R.id.backicon);
        home_profile_image = (CircleImageView)findViewById(R.id.home_profile_image);
        tv_studentname = (TextView)findViewById(R.id.tv_studentname);
        sectionid = (TextView)findViewById(R.id.sectionid);

        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        // Needs a stored StudentDetails record; Gson returns null for the empty default, and
        // getDetails then throws.
        LoginModel model = gson.fromJson(json, LoginModel.class);
        Student_id = model.getDetails().getStudentid();
        String ProfilePic = model.getDetails().getImage();
        String  Studentname = model.getDetails().getName();

        String classname = model.getDetails().getClassname();
        String sectionname = model.getDetails().getSection();
        String RollNo = model.getDetails().getRoll_No();
        // For example, class 5, section A and roll 12 give "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + sectionname + "/" + RollNo);
        tv_studentname.setText(Studentname);
        Utils.profileCheck(HomeWorkImageview.this,model.getDetails().getGender(),ProfilePic,home_profile_image);

         // A missing extra leaves the URL null.
         HomeWork_url = getIntent().getStringExtra("HomeWork_imageurl");

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both cache policies are NO_CACHE, so each opening fetches the image from the network
        // again instead of reusing a cached copy, and the result is not kept in memory.
        Picasso.with(HomeWorkImageview.this).load(HomeWork_url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(Imageid);
    }
}
