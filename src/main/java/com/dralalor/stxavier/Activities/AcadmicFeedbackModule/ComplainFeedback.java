/*
 * Shows the logged-in student's complaint feedback as a list. The student record is read from
 * shared preferences as JSON and parsed into a LoginModel. Its name, class and photo fill the
 * header, and its id, session and the stored token feed the request. When the network is up, the
 * activity sets up the RecyclerView and adapter, gets the AcademicViewModel and calls getComplain.
 * That method observes the LiveData returned through AcademicRepository and appends any results to
 * the list the adapter holds.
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
import com.dralalor.stxavier.Adapter.FeedComplainAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ComplainFeedback extends AppCompatActivity {

    String notice_id;
    TextView tv_studentname, sectionid;
    CircleImageView home_profile_image;
    LinearLayout ll_nofound;
    String Student_id, SESSION, JWTToken;
    ImageView backicon, Imageid;
    TextView picname, notice_Discription, notice_Tittle;
    RecyclerView Rv_FeedAppreciation;
    /**
     * The adapter is built on this same list instance, so getComplain only has to add items here
     * and notify the adapter; swapping in a new list would leave the adapter showing the old one.
     */
    ArrayList<AcadmicAppreciationModel> acadmicAppreciationModels = new ArrayList<>();
    FeedComplainAdapter feedComplainAdapter;
    LinearLayout ll_Appreciation, ll_complain,btnlaypot;
    EditText et_remark_id;
    Button submit_button;

    AcademicViewModel academicViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_feedback);

        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        Rv_FeedAppreciation = findViewById(R.id.rv_feedComplain);
        ll_Appreciation = findViewById(R.id.ll_Appreciation);
        ll_complain = findViewById(R.id.ll_complain);
        backicon = findViewById(R.id.backicon);
        ll_nofound = findViewById(R.id.ll_nofound);
        submit_button = findViewById(R.id.submit_button);
        et_remark_id = findViewById(R.id.et_remark_id);
        btnlaypot = findViewById(R.id.btnlaypot);
        sectionid = findViewById(R.id.sectionid);
        notice_Discription = findViewById(R.id.notice_Discription);

        // This screen assumes a login record was saved under StudentDetails, because
        // obj.getDetails() is read without a check.
        SharedPreferences pref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("StudentDetails", "");
        LoginModel obj = gson.fromJson(json, LoginModel.class);
        Student_id = obj.getDetails().getStudentid();
        SESSION = obj.getDetails().getSession();
        JWTToken = pref.getString("JWTToken", "");
        String learnerPhoto = obj.getDetails().getImage();
        String learnerName = obj.getDetails().getName();
        String learnerclass = obj.getDetails().getClassname();
        String learnerSection = obj.getDetails().getSection();
        String learnerRollNo = obj.getDetails().getRoll_No();

        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + learnerclass + " " + learnerSection + "/" + learnerRollNo);
        tv_studentname.setText(learnerName);

        String GenderM = (obj.getDetails().getGender());
        Utils.profileCheck(ComplainFeedback.this, GenderM, learnerPhoto, home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter and view model are only created in this branch, so getComplain must stay
        // inside it; offline, both fields stay null and only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(ComplainFeedback.this))
        {
            Rv_FeedAppreciation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            Rv_FeedAppreciation.setHasFixedSize(true);
            feedComplainAdapter = new FeedComplainAdapter(ComplainFeedback.this, acadmicAppreciationModels);
            Rv_FeedAppreciation.setAdapter(feedComplainAdapter);

            // The view model is scoped to this activity, so it is kept across configuration
            // changes while the activity is alive.
            academicViewModel = ViewModelProviders.of(ComplainFeedback.this).get(AcademicViewModel.class);

            getComplain();
        }else {
            Utils.T_Short(ComplainFeedback.this, APPConstants.internetMsg);
        }

    }

    /**
     * Hides the no-data panel, then observes the complaint request while this activity's lifecycle
     * is active. A null result, which the repository emits on failure or an empty body, shows a
     * retry-later toast. A status equal to SuccessResponse fills the list. Any other status shows
     * the no-data panel.
     */
    private void getComplain() {
        ll_nofound.setVisibility(View.GONE);
        academicViewModel.getComplain(Student_id,SESSION,JWTToken).observe(
                ComplainFeedback.this, homeworkresult -> {
                    if (homeworkresult != null) {
                        if (homeworkresult.getStatus().equals(APPConstants.SuccessResponse)) {
                            ArrayList<AcadmicAppreciationModel> homeworkdetail = homeworkresult.getFeedbackDetail();
                            // addAll appends to whatever the list already holds rather than
                            // replacing it.
                            acadmicAppreciationModels.addAll(homeworkdetail);
                            feedComplainAdapter.notifyDataSetChanged();
                            ll_nofound.setVisibility(View.GONE);
                        } else {
                            ll_nofound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utils.T_Short(ComplainFeedback.this,APPConstants.errorTryLater);
                    }
                });
    }
}
