/*
 * Shows the videos inside one demo module picked on the list screen, under a header with the
 * logged-in student's name, class line and profile picture. onCreate reads the module id and name
 * from the launching intent and restores the student record, which is stored as JSON in shared
 * preferences. When a network is available, it binds an adapter to the activity's own list and
 * asks the view model for that module's videos. getModuleSubVideos appends the results to that
 * same list, so one notify refreshes the screen.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.DemoVideosModule.adapter.DemoSubModuleAdapter;
import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoSubVideoModel;
import com.dralalor.stxavier.Activities.DemoVideosModule.mvvm.DemoViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DemoSubVideosActitvity extends AppCompatActivity {
    String Demo_Module_id, Demo_Module_Name, JWTToken;
    ArrayList<DemoSubVideoModel> demoVideoModels = new ArrayList<>();
    RecyclerView Rv_DemoSubRecyclerview;
    DemoSubModuleAdapter DemoSubModuleAdapter;
    TextView subvideo,picname,tv_studentname,sectionid;
    CircleImageView home_profile_image;
    String Student_id;
    ImageView backicon;
    DemoViewModel demoViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_sub_videos_actitvity);
        // These keys must match the ones DemoVideosListAdapter puts when a module row is tapped;
        // the id is read as a string, so it must be sent as one.
        Demo_Module_id = getIntent().getStringExtra("Demo_Module_id");
        Demo_Module_Name = getIntent().getStringExtra("Demo_Module_Name");
        Rv_DemoSubRecyclerview = findViewById(R.id.Rv_DemoSubRecyclerview);
        backicon = findViewById(R.id.backicon);
        subvideo = findViewById(R.id.subvideo);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        // With no name extra, string concatenation yields "null Video".
        subvideo.setText(Demo_Module_Name +" Video");
        // The student record and token come from the "Student_Login_Data" preferences; the record
        // is a JSON string under "StudentDetails" that Gson turns back into a LoginModel.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String Student_Model = sharedPreferences.getString("StudentDetails", "");
        LoginModel loginModel = new Gson().fromJson(Student_Model, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        String img = loginModel.getDetails().getImage();
        String Name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String Roll = loginModel.getDetails().getRoll_No();
        String Gender = loginModel.getDetails().getGender();
        // Falls back to an empty string when no token is stored, and is passed unchanged with the
        // video request.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        Utils.profileCheck(DemoSubVideosActitvity.this, Gender, img, home_profile_image);
        // For classname "5", section "B" and Roll "12" this shows "Class-5 B/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + Roll);
        tv_studentname.setText(Name);
        // Without a network the adapter and view model are never created, so the list stays empty
        // and only a short toast appears.
        if (NetworkUtil.isNetworkAvailable(DemoSubVideosActitvity.this)) {
            Log.e("", "is_true");
            Rv_DemoSubRecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            Rv_DemoSubRecyclerview.setHasFixedSize(true);
            // The adapter is given demoVideoModels itself, so items added to it later appear after
            // notifyDataSetChanged.
            DemoSubModuleAdapter = new DemoSubModuleAdapter(DemoSubVideosActitvity.this,demoVideoModels);
            Rv_DemoSubRecyclerview.setAdapter(DemoSubModuleAdapter);
            demoViewModel = ViewModelProviders.of(DemoSubVideosActitvity.this).get(DemoViewModel.class);
            getModuleSubVideos(Demo_Module_id);
        }
        else {
            Utils.T_Short(DemoSubVideosActitvity.this, APPConstants.internetMsg);
        }
    }

    /**
     * Observes the response with this activity as lifecycle owner, so callbacks arrive only while
     * it is at least started and stop once it is destroyed. A null response and a non-success
     * status each end in a different toast.
     */
    private void getModuleSubVideos(String demo_id) {
        demoViewModel.getDemoSubVideoLiveData(demo_id,JWTToken).observe(DemoSubVideosActitvity.this, demoSubVideoResponse -> {
            if (demoSubVideoResponse != null) {
                if (demoSubVideoResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                    ArrayList<DemoSubVideoModel> videosModels = demoSubVideoResponse.getDemoSubVideoModel();
                    // Results are appended, not swapped in, so every successful emission grows the
                    // list by its item count.
                    demoVideoModels.addAll(videosModels);
                    DemoSubModuleAdapter.notifyDataSetChanged();
                } else {
                    Utils.T_Short(DemoSubVideosActitvity.this, APPConstants.ToastMessage);
                }
            } else {
                Utils.T_Short(DemoSubVideosActitvity.this, APPConstants.errorTryLater);
            }
        });
    }
}
