/*
 * Shows the logged-in student's notifications in a vertical list, under a header built from the
 * student's saved login record. onCreate binds the views and parses the login JSON stored in
 * shared preferences. It fills the name, class line and profile image, then either attaches an
 * AllNotificationsAdapter over the list taken from HomeActivity or shows the empty-state layout.
 * The back icon just closes the screen.
 */
package com.dralalor.stxavier.Activities.NotificationModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.DashboardModule.model.Notification_Model;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Adapter.AllNotificationsAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NewsEventActivity extends AppCompatActivity {



    String Student_id;
    ImageView backicon;

    CircleImageView home_profile_image;
    RecyclerView Rv_notificaton;
    /**
     * Static and initialized once, when the class is first loaded, so it keeps whichever list
     * object HomeActivity.notification_models referred to at that moment, and every instance of
     * this screen shares it.
     */
    static  ArrayList<Notification_Model> allNotifications_models = HomeActivity.notification_models;
    TextView tv_studentname;
    LinearLayout ll_nofound;
    TextView sectionid;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_event );
        backicon= (ImageView)findViewById(R.id.backicon );
        Rv_notificaton=(RecyclerView)findViewById(R.id.Rv_notificaton );
        home_profile_image=(CircleImageView)findViewById(R.id.home_profile_image );
        backicon= (ImageView)findViewById(R.id.backicon );
        tv_studentname= (TextView)findViewById(R.id.tv_studentname );
        ll_nofound= (LinearLayout) findViewById(R.id.ll_nofound );
        sectionid=findViewById( R.id.sectionid);

        // Every header value below comes from the Details part of the LoginModel parsed from this
        // JSON string; Student_id is kept in a field for the analytics call.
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
        // Gender and image value are handed to Utils.profileCheck, which sets what the circle
        // image shows.
        Utils.profileCheck(NewsEventActivity.this,gender,prof,home_profile_image);
        Utils.Mixpanel("NewsEvents Activity", Student_id,NewsEventActivity.this);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Logged at error level with an empty tag, e.g. notifications3 for three items.
        Log.e("", "notifications"+allNotifications_models.size());

        // A non-empty list gets a vertical, non-reversed LinearLayoutManager and an adapter over
        // the shared list; an empty one leaves the RecyclerView without an adapter and reveals
        // ll_nofound instead.
        if (!allNotifications_models.isEmpty()){
            Rv_notificaton.setLayoutManager(new LinearLayoutManager( getApplicationContext(), LinearLayoutManager.VERTICAL,false));
            AllNotificationsAdapter allnotificationsAdapter=new AllNotificationsAdapter(NewsEventActivity.this,allNotifications_models );
            Rv_notificaton.setAdapter(allnotificationsAdapter);

        }else {
            ll_nofound.setVisibility(View.VISIBLE);
        }

    }
}
