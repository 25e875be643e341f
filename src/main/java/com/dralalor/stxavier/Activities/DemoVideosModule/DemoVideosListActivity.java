/*
 * Lists the demo video modules and shows the logged-in student's name, class line and profile
 * picture above them. onCreate restores the student record stored as JSON in shared preferences,
 * fills the header and, when a network is available, binds an adapter to the activity's own list.
 * It then asks the view model for the modules using the stored token. getDemoVideosList appends
 * the returned modules to that list, and tapping a row in the adapter opens DemoSubVideosActitvity
 * for that module.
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
import com.dralalor.stxavier.Activities.DemoVideosModule.adapter.DemoVideosListAdapter;
import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoVideoModel;
import com.dralalor.stxavier.Activities.DemoVideosModule.mvvm.DemoViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DemoVideosListActivity extends AppCompatActivity {
    RecyclerView Rv_Recyclerview;
    DemoVideosListAdapter demoVideosListAdapter;
    ArrayList<DemoVideoModel> demoVideoModels = new ArrayList<>();
    DemoViewModel demoViewModel;
    String Student_id, JWTToken;
    CircleImageView home_profile_image;
    TextView picname, tv_studentname, sectionid;
    ImageView backicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_videos_list);
        Rv_Recyclerview = findViewById(R.id.Rv_Recyclerview);
        backicon = findViewById(R.id.backicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        // The record is a JSON string under "StudentDetails" that Gson turns back into a
        // LoginModel; the token is read from the same preferences.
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
        // Falls back to an empty string when no token is stored, and is sent as-is with the module
        // request.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        Utils.profileCheck(DemoVideosListActivity.this, Gender, img, home_profile_image);
        // For classname "5", section "B" and Roll "12" this shows "Class-5 B/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + Roll);
        tv_studentname.setText(Name);
        // Without a network no adapter or view model is created, so the list stays empty and only
        // a short toast is shown.
        if (NetworkUtil.isNetworkAvailable(DemoVideosListActivity.this)) {
            Log.e("", "is_true");
            Rv_Recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            Rv_Recyclerview.setHasFixedSize(true);
            // The adapter is given demoVideoModels itself, so items later added here show up after
            // notifyDataSetChanged.
            demoVideosListAdapter = new DemoVideosListAdapter(DemoVideosListActivity.this, demoVideoModels);
            Rv_Recyclerview.setAdapter(demoVideosListAdapter);
            demoViewModel = ViewModelProviders.of(DemoVideosListActivity.this).get(DemoViewModel.class);
            getDemoVideosList();

        } else {
            Utils.T_Short(DemoVideosListActivity.this, APPConstants.internetMsg);
        }
    }

    /**
     * The activity is the lifecycle owner, so updates arrive only while it is at least started and
     * the observer is dropped on destroy. A null response and a non-success status each produce a
     * different toast.
     */
    private void getDemoVideosList() {
        demoViewModel.getDemoVideoLiveData(JWTToken).observe(DemoVideosListActivity.this, demoVideoResponse -> {
            if (demoVideoResponse != null) {
                if (demoVideoResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                    ArrayList<DemoVideoModel> demoVideoModelList = demoVideoResponse.getDemoVideoModels();
                    // Modules are appended, not swapped in, so every successful emission grows the
                    // list by the number of modules it carries.
                    demoVideoModels.addAll(demoVideoModelList);
                    demoVideosListAdapter.notifyDataSetChanged();
                } else {
                    Utils.T_Short(DemoVideosListActivity.this, APPConstants.ToastMessage);
                }
            } else {
                Utils.T_Short(DemoVideosListActivity.this, APPConstants.errorTryLater);
            }
        });
    }

}
