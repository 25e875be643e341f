/*
 * Shows the remark, note and image for one assignment, all passed in as Intent extras. Above them
 * is the same student header (name, class, section and roll number, profile picture) built from
 * the stored login JSON. The back icon just finishes the activity.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class ShowRemarkActivity extends AppCompatActivity {
    String SCHOOLID, Student_id;
    ImageView backicon;
    TextView Topicname, note, tv_studentname, sectionid;
    ZoomageView Imageid;
    String Assignment_file, Remarks, Note;
    CircleImageView home_profile_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_remark);
        note = findViewById(R.id.note);
        backicon = findViewById(R.id.backicon);
        Topicname = findViewById(R.id.Topicname);
        Imageid = findViewById(R.id.Imageid);
        tv_studentname = (TextView) findViewById(R.id.tv_studentname);
        sectionid = (TextView) findViewById(R.id.sectionid);
        home_profile_image = (CircleImageView) findViewById(R.id.home_profile_image);


        // Student details come from the login JSON saved under "StudentDetails"; only the header
        // and the analytics call use them.
        SharedPreferences pref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("StudentDetails", "");
        LoginModel studentData = gson.fromJson(json, LoginModel.class);

        Student_id = studentData.getDetails().getStudentid();
        SCHOOLID = studentData.getDetails().getSchoolid();
        String image = studentData.getDetails().getImage();
        String FullName = studentData.getDetails().getName();


        String classname = studentData.getDetails().getClassname();
        String section = studentData.getDetails().getSection();
        String roll_no = studentData.getDetails().getRoll_No();

        sectionid.setText("Class-" + classname + " " + section + "/" + roll_no);

        tv_studentname.setText(FullName);
        Utils.profileCheck(ShowRemarkActivity.this, studentData.getDetails().getGender(), image, home_profile_image);


        // The caller must set the "Assignment_file", "Remarks" and "Note" extras; a missing one
        // arrives as null.
        Intent intent = getIntent();
        Assignment_file = intent.getStringExtra("Assignment_file");
        Remarks = intent.getStringExtra("Remarks");
        Note = intent.getStringExtra("Note");
        Utils.Mixpanel("ShowRemark Activity", Student_id, ShowRemarkActivity.this);

        // The "Remarks" extra goes into the view with id note, and the "Note" extra goes into
        // Topicname.
        note.setText(Remarks);
        Topicname.setText(Note);
        // Both cache policies skip cached copies, so Picasso fetches the image from the network
        // each time the screen opens; Assignment_file is the location string handed to it.
        Picasso.with(this)
                .load(Assignment_file)
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(Imageid);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
