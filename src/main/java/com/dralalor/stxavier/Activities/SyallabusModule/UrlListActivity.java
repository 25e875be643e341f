/*
 * Lists the syllabus URLs of one subject after the student header is filled in. The header comes
 * from a JSON login record kept in the "Student_Login_Data" preferences under "StudentDetails",
 * parsed with Gson into LoginModel. The subject name and URL list come from the intent extras put
 * by SyllabusAdapter and are handed to UrlListAdapter. The back icon just finishes the activity.
 */
package com.dralalor.stxavier.Activities.SyallabusModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UrlListActivity extends AppCompatActivity {
    RecyclerView rv_pdflist;
    TextView tv_studentname,sectionid,sub_name;
    ImageView backicon;
    CircleImageView home_profile_image;
    String Student_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_list);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        sub_name = findViewById(R.id.sub_name);

        SharedPreferences saved_values = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The screen expects a stored login record; every header field below goes through
        // model.getDetails() with no null check.
        String json = saved_values .getString("StudentDetails", "");
        LoginModel model = gson.fromJson(json, LoginModel.class);

        Student_id = model.getDetails().getStudentid();
        String profile_image= model.getDetails().getImage();
        String studentname= model.getDetails().getName();
        String studentclass= model.getDetails().getClassname();
        String section= model.getDetails().getSection();
        String rollno= model.getDetails().getRoll_No();


        // For class "5", section "A" and roll number "12" this shows "Class-5 A/12".
        sectionid.setText("Class-"+studentclass+" "+section+"/"+rollno);
        tv_studentname.setText(studentname);
        Utils.profileCheck(this,model.getDetails().getGender(),profile_image,home_profile_image);

        rv_pdflist=findViewById(R.id.rv_pdflist);
        String subname=getIntent().getStringExtra("subject_name");
        // No space is added, so a subject "Science" is shown as "ScienceList Pdf".
        sub_name.setText(subname+"List Pdf");
        // The key must match the one SyllabusAdapter puts; a missing extra leaves myList null and
        // the size log below throws.
        ArrayList<String> myList = (ArrayList<String>) getIntent().getSerializableExtra("Pdf_Url_list");
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.e("","myListsize"+myList.size());
        // A LinearLayoutManager with default settings gives a vertical list, and it is set before
        // the adapter so rows can be laid out once bound.
        rv_pdflist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The activity itself is passed so the adapter can start PdfViewActivity from an Activity
        // context.
        UrlListAdapter adapter= new UrlListAdapter(UrlListActivity.this,myList);
        rv_pdflist.setAdapter(adapter);
    }
}
