/*
 * Lists the appreciation feedback recorded for the logged-in student. The student id and session
 * come from saved login JSON, and the JWT token is stored beside it in the same preferences. When
 * the network is up, onCreate sets up the RecyclerView with an adapter over the
 * acadmicAppreciationModels field, gets an activity-scoped AcademicViewModel, and calls
 * getAppreciation. getAppreciation observes the LiveData returned for that student, session and
 * token and fills the shared list, or shows the "no data" layout or an error toast. Without
 * network only a toast is shown, and the adapter and view model stay unset.
 */
package com.dralalor.stxavier.Activities.AcadmicFeedbackModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model.AcadmicAppreciationModel;
import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.mvvm.AcademicViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Adapter.AcadmicAppreciationAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AppreciationFeedback extends AppCompatActivity {
    ImageView Imageid;
    LinearLayout ll_complain, ll_Appreciation, btnlaypot,ll_nofound;
    TextView sectionid, picname, notice_Discription, notice_Tittle, tv_studentname;
    String Student_id, notice_id;
    ImageView backicon;
    CircleImageView home_profile_image;
    Button submit_button;
    RecyclerView Rv_FeedAppreciation;
    String JWTToken,SESSION;
    AcadmicAppreciationAdapter acadmicAppreciationAdapter;
    EditText   et_remark_id;

    AcademicViewModel academicViewModel;
    /**
     * The adapter is built on this same list instance. Entries added here appear once
     * notifyDataSetChanged runs, so the field must keep pointing to this list rather than a new
     * one.
     */
    ArrayList<AcadmicAppreciationModel> acadmicAppreciationModels=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appreciation_feedback);

        home_profile_image = findViewById(R.id.home_profile_image);
        Rv_FeedAppreciation = findViewById(R.id.Rv_FeedAppreciation);
        tv_studentname = findViewById(R.id.tv_studentname);
        ll_Appreciation = findViewById(R.id.ll_Appreciation);
        ll_complain = findViewById(R.id.ll_complain);
        ll_nofound = findViewById(R.id.ll_nofound);
        et_remark_id = findViewById(R.id.et_remark_id);
        submit_button = findViewById(R.id.submit_button);
        backicon = findViewById(R.id.backicon);
        sectionid = findViewById(R.id.sectionid);
        btnlaypot = findViewById(R.id.btnlaypot);
        notice_Discription = findViewById(R.id.notice_Discription);
        SharedPreferences Data = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String jsonp = Data.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel loginResponse = gson.fromJson(jsonp, LoginModel.class);
        Student_id = loginResponse.getDetails().getStudentid();
        // The session value and the student id together pick whose feedback the view model
        // requests.
        SESSION = loginResponse.getDetails().getSession();

        // Returns an empty string when no token has been saved. The token is sent as given with
        // every request.
        JWTToken = Data.getString("JWTToken", "");

        String image = loginResponse.getDetails().getImage();
        String Student_Name = loginResponse.getDetails().getName();
        String ClassName = loginResponse.getDetails().getClassname();
        String Section = loginResponse.getDetails().getSection();
        String Roll_No = loginResponse.getDetails().getRoll_No();
        String gender = loginResponse.getDetails().getGender();


        sectionid.setText("Class-" + ClassName + " " + Section + "/" + Roll_No);
        tv_studentname.setText(Student_Name);

        Utils.profileCheck(this, gender, image, home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter and academicViewModel are created only in this branch, and getAppreciation
        // uses both. The method must therefore only be called after this setup.
        if (NetworkUtil.isNetworkAvailable(this)) {
            Rv_FeedAppreciation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // Fixed size tells RecyclerView that adding items does not change its own dimensions,
            // so layout is not redone for the container.
            Rv_FeedAppreciation.setHasFixedSize(true);
            acadmicAppreciationAdapter = new AcadmicAppreciationAdapter(this, acadmicAppreciationModels);
            Rv_FeedAppreciation.setAdapter(acadmicAppreciationAdapter);

            // ViewModelProviders.of(this) scopes the view model to this activity, so the same
            // instance survives configuration changes such as rotation.
            academicViewModel = ViewModelProviders.of(this).get(AcademicViewModel.class);
           getAppreciation();

        } else {
            Utils.T_Short(this,APPConstants.internetMsg);
        }
    }

    private void getAppreciation() {
        // The "no data" view is hidden before the request so a result from an earlier state is not
        // left on screen while the new result loads.
        ll_nofound.setVisibility(View.GONE);
        // The observer is tied to this activity's lifecycle. Each emission is added to what the
        // list already holds rather than replacing it.
        academicViewModel.getAppreciation(Student_id,SESSION, JWTToken).observe(this, List -> {
            if (List != null) {
                // Only a status equal to APPConstants.SuccessResponse fills the list. Any other
                // status is shown as "no feedback found".
                if (List.getStatus().equals(APPConstants.SuccessResponse)) {
                    ArrayList<AcadmicAppreciationModel> acadmicAppreciationModels1=List.getFeedbackDetail();
                    acadmicAppreciationModels.addAll(acadmicAppreciationModels1);
                    acadmicAppreciationAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.GONE);
                }else {
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                // A null result stands for a failed request and gives a short error toast. The
                // list and the "no data" view are left as they were.
                Utils.T_Short(this,APPConstants.errorTryLater);
            }
        });
    }
}
