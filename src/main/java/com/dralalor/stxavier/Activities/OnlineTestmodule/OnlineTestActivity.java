/*
 * Shows the logged-in student's name, class line and photo, all read from the login JSON saved in
 * shared preferences. It also wires the screen's single tile and the back button. Back always
 * restarts HomeActivity as the root of a fresh task, so every screen stacked below is dropped.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.UI.ModuleId;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Online test menu (module 28). Its tile opens the test sets (module 29) through ModuleId. The
 * exam screens come back here with a cleared task, so back goes to the dashboard.
 */
public class OnlineTestActivity extends AppCompatActivity {
    LinearLayout ll_testsets;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    ModuleId moduleId;
    public int myModuleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test);
        ll_testsets = findViewById(R.id.ll_testsets);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        // Requires StudentDetails to hold the saved login JSON, since getDetails() is used below
        // with no null check.
        LoginModel loginModel = new Gson().fromJson(sharedPreferences.getString("StudentDetails", ""), LoginModel.class);
        tv_studentname.setText(loginModel.getDetails().getName());
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + loginModel.getDetails().getClassname() + " " + loginModel.getDetails().getSection() + "/" + loginModel.getDetails().getRoll_No());
        Utils.profileCheck(OnlineTestActivity.this, loginModel.getDetails().getGender(), loginModel.getDetails().getImage(), home_profile_image);

        backicon.setOnClickListener(view -> onBackPressed());
        ll_testsets.setOnClickListener(view -> {
            // The id is kept in a field before ModuleId checks whether the module is active and
            // opens it.
            myModuleId = 29;
            moduleId = new ModuleId(myModuleId, OnlineTestActivity.this);
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(OnlineTestActivity.this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task before HomeActivity starts, so
        // nothing stays behind it. finish() then ends this activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
