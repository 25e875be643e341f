/*
 * Shows the logged-in student's header and a three-column grid of subjects for the student's
 * class. onCreate reads the stored login profile, fills the header, and wires the grid to
 * SubjectAdapter over the shared subjects list. It then asks EcontentViewModel for subjects by
 * school and class, and each result is appended into that list. initUi must run before the header
 * and grid steps, because they use the view fields it assigns. Tapping a subject is handled by the
 * adapter, which opens the detail screen.
 */
package com.dralalor.stxavier.Activities.Econtent.School;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.Activities.Econtent.mvvm.EcontentViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SchoolEContent extends AppCompatActivity {
    TextView nodata;
    RecyclerView rv_subject;
    TextView tv_studentname, sectionid;
    CircleImageView home_profile_image;
    ImageView backicon;
    SubjectAdapter subjectAdapter;
    /**
     * Backing list shared by reference with SubjectAdapter; only the observer in getClasses adds
     * to it.
     */
    ArrayList<SubjectModels> subjects = new ArrayList<>();
    String Student_id, JWTToken, SCHOOLID, CLASSID, SESSION;

    EcontentViewModel econtentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_econtent);
        // Must come before the header and grid setup below, which use the view fields initUi
        // assigns.
        initUi();
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Expects the login step to have stored the profile JSON under StudentDetails in this
        // preferences file; every field below is read from that profile.
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel studentprofile = gson.fromJson(json, LoginModel.class);
        Student_id = studentprofile.getDetails().getStudentid();
        JWTToken = studentprofile.details.getJWTToken();
        CLASSID = studentprofile.getDetails().getClassid();
        SESSION = studentprofile.getDetails().getSession();
        JWTToken = studentprofile.getDetails().getJWTToken();
        // Of the three assignments to JWTToken, this last one is what requests use: the value
        // stored under the separate JWTToken key, or an empty string if none is stored.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        Log.e("EContent", "Token loaded");
        SCHOOLID = studentprofile.getDetails().getSchoolid();
        String s = studentprofile.getDetails().getImage();
        String sname = studentprofile.getDetails().getName();
        String sclass = studentprofile.getDetails().getClassname();
        String ssection = studentprofile.getDetails().getSection();
        String sroll_no = studentprofile.getDetails().getRoll_No();
        // For class 5, section A and roll number 12, the header reads "Class-5 A/12".
        sectionid.setText("Class-" + sclass + " " + ssection + "/" + sroll_no);
        tv_studentname.setText(sname);
        Utils.profileCheck(this, studentprofile.getDetails().getGender(),s,home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolEContent.this.finish();
            }
        });

        // With three columns, items fill left to right and every fourth subject starts a new row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SchoolEContent.this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_subject.setLayoutManager(gridLayoutManager);
        rv_subject.setHasFixedSize(true);
        // The adapter holds this same list, so appending to subjects and notifying is
        // enough to refresh the grid.
        subjectAdapter = new SubjectAdapter(SchoolEContent.this, subjects);
        rv_subject.setAdapter(subjectAdapter);

        econtentViewModel = ViewModelProviders.of(this).get(EcontentViewModel.class);
        // Passes the school and class from the stored profile; getClasses reads the token from its
        // field.
        getClasses(SCHOOLID,CLASSID);
    }



    private void getClasses(String schoolId,String classId) {
        // With this activity as lifecycle owner, callbacks arrive only while it is started, and
        // the observer is removed when it is destroyed.
        econtentViewModel.getSubjectLiveData(schoolId,classId,JWTToken).observe(this, new Observer<List<SubjectModels>>() {
            @Override
            public void onChanged(@Nullable List<SubjectModels> list) {
                // Each emission is appended to what is already shown rather than replacing it.
                subjects.addAll(list);
                subjectAdapter.notifyDataSetChanged();
            }
        });
    }




    public void initUi(){
        rv_subject = findViewById(R.id.Rv_subject);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
    }

}
