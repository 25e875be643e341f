/*
 * Shows one server-hosted image in a zoomable view under a header with the logged-in student's
 * name, class, section, roll number and profile picture. The image path comes from the Image
 * Intent extra and is appended to Const.MAIN_HOST_URL for Picasso to load. The student details are
 * decoded with Gson into a LoginModel from JSON saved in the Student_Login_Data preferences.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TestImageView extends AppCompatActivity {
    ZoomageView Imageid;
    String HomeWork_url;
    ImageView backicon;
    String Student_id;
    CircleImageView home_profile_image;
    TextView tv_studentname,sectionid,picname;
    String UrlList;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image_view);
        Imageid = (ZoomageView) findViewById(R.id.Imageid);
        backicon = (ImageView) findViewById(R.id.backicon);
        home_profile_image=(CircleImageView) findViewById(R.id.home_profile_image);
        tv_studentname=(TextView)findViewById(R.id.tv_studentname);
        sectionid=(TextView)findViewById(R.id.sectionid);

        HomeWork_url = getIntent().getStringExtra("Image");

        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);

        // With no saved StudentDetails the default empty string decodes to null under Gson, so the
        // getDetails calls below require a stored login.
        String studentDetails = sharedPreferences.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel obj_studentDetails = gson.fromJson(studentDetails, LoginModel.class);

        Student_id = obj_studentDetails.getDetails().getStudentid();
        String image=obj_studentDetails.getDetails().getImage();
        String studentname=obj_studentDetails.getDetails().getName();
        String classname=obj_studentDetails.getDetails().getClassname();
        String section=obj_studentDetails.getDetails().getSection();
        String Rollno=obj_studentDetails.getDetails().getRoll_No();
        // Example: class 7, section B and roll 12 display "Class-7 B/12".
        sectionid.setText("Class-"+classname+" "+section+"/"+Rollno);
        tv_studentname.setText(studentname);

        // Utils picks the profile picture from the stored gender and image value.
        Utils.profileCheck(
                this,
                obj_studentDetails.getDetails().getGender(),
                image,
                home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

            Log.e("","Image_View"+HomeWork_url);
            // The extra is a path relative to MAIN_HOST_URL; Picasso fetches it asynchronously and
            // fills the zoom view when it arrives.
            Picasso.with(this)
                    .load(Const.MAIN_HOST_URL+HomeWork_url)
                    .into(Imageid);


    }
}
