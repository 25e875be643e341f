/*
 * Reads the signed-in student from the stored login JSON and fills the header. It then asks
 * MyViewModels for the yearly figures and binds the returned month list to a vertical
 * RecyclerView. The network check runs before the ViewModel is fetched, so with no connection
 * myViewModels stays null and only a toast appears. The LiveData observer is tied to this
 * activity's lifecycle. It dismisses the progress dialog on any reply, then chooses between the
 * list and the not-found panel.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.Adapter.YearlyPercentageAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Yearly attendance screen (module 3): one row per month with present, absent and percentage,
 * from ParentAppAttNewest.php?Parameter=StudYearlyAttendance.
 */
public class CustomYearlyPercents extends AppCompatActivity {

    RecyclerView rv_yearlypercentage;
    LinearLayout ll_nofound;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    String Student_id, JWTToken;
    MyViewModels myViewModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_yearly_percents);
        rv_yearlypercentage = findViewById(R.id.rv_yearlypercentage);
        ll_nofound = findViewById(R.id.ll_nofound);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        // Every screen reads the same Student_Login_Data preferences: the LoginModel JSON under
        // "StudentDetails" and the token under "JWTToken".
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        LoginModel loginModel = new Gson().fromJson(prefs.getString("StudentDetails", ""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        JWTToken = prefs.getString("JWTToken", "");
        // The header reads, for example, "Class-5 A/12": the class name, a space, the section, a
        // slash, then the roll number.
        sectionid.setText("Class-" + loginModel.getDetails().getClassname() + " " + loginModel.getDetails().getSection() + "/" + loginModel.getDetails().getRoll_No());
        tv_studentname.setText(loginModel.getDetails().getName());
        Utils.profileCheck(this, loginModel.getDetails().getGender(), loginModel.getDetails().getImage(), home_profile_image);

        backicon.setOnClickListener(view -> finish());
        rv_yearlypercentage.setLayoutManager(new LinearLayoutManager(this));

        // With no network, no request is made and the list and the not-found panel keep their
        // layout defaults.
        if (NetworkUtil.isNetworkAvailable(this)) {
            myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
            getYearlyPercent();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    /**
     * Shows a progress dialog, then waits on the LiveData. The same observer handles success, an
     * empty result and a failed call.
     */
    private void getYearlyPercent() {
        Dialog dialog = Utils.initProgressDialog(this);
        // The repository sends the first argument as student_id and the second as the Token header.
        myViewModels.getAttendencePercent(Student_id, JWTToken).observe(this, response -> {
            dialog.dismiss();
            if (response != null) {
                // equals is called on the status, so the reply must carry one. A success status
                // with a null month list still shows the not-found panel instead of an empty list.
                if (response.getStatus().equals(APPConstants.SuccessResponse) && response.getMonthModel() != null) {
                    rv_yearlypercentage.setAdapter(new YearlyPercentageAdapter(this, response.getMonthModel()));
                    ll_nofound.setVisibility(View.GONE);
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                // A null reply counts as a failed call. Only a toast appears, and the not-found
                // panel is left as it was.
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }
}
