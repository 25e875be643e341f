/*
 * Shows pickup and drop details for the logged-in student. onCreate binds the views, reads the
 * saved login record for the school id, session, student id and token, fills the header, and calls
 * getPickDrop when the device is online. getPickDrop shows a progress dialog and observes the
 * LiveData returned by MyViewModels.getPickDrop, which is tied to this activity's lifecycle. On
 * success it writes the response's four strings into the text views; for a null reply or an error
 * status it shows an error toast.
 */
package com.dralalor.stxavier.Activities.TransportModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Pick_Drop_Activity extends AppCompatActivity {

    String Student_id, SESSION, SCHOOLID, JWTToken;

    TextView tv_pickat, pickedby, pickvehicle, dropvehicale;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    ImageView backicon;
    RecyclerView rv_Pick_DropDetail;
    MyViewModels myViewModels;
    ArrayList<com.dralalor.stxavier.ModelClass.RouteDetalModel> routeDetalModels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick__drop_);
        backicon = findViewById(R.id.backicon);
        tv_pickat = findViewById(R.id.tv_pickat);
        pickedby = findViewById(R.id.pickedby);
        pickvehicle = findViewById(R.id.pickvehicle);
        dropvehicale = findViewById(R.id.dropvehicale);
        home_profile_image = findViewById(R.id.home_profile_image);
        backicon = findViewById(R.id.backicon);
        tv_studentname = findViewById(R.id.tv_studentname);

        sectionid = findViewById(R.id.sectionid);


        // The ViewModel is obtained before the network check because getPickDrop uses it;
        // ViewModelProviders keeps the same instance across configuration changes.
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        SharedPreferences mPrefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = mPrefs.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);

        Student_id = loginModel.getDetails().getStudentid();
        SESSION = loginModel.getDetails().getSession();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        JWTToken = loginModel.details.getJWTToken();
        // The token kept under its own JWTToken key replaces the one from the login details before
        // it is passed to getPickDrop.
        JWTToken = mPrefs.getString("JWTToken", "");
        String imageUrl = loginModel.getDetails().getImage();
        String stname = loginModel.getDetails().getName();
        String clss = loginModel.getDetails().getClassname();
        String st_section = loginModel.getDetails().getSection();
        String st_roll_no = loginModel.getDetails().getRoll_No();
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + clss + " " + st_section + "/" + st_roll_no);

        tv_studentname.setText(stname);

        Utils.profileCheck(this, loginModel.getDetails().getGender(), imageUrl, home_profile_image);

        if (NetworkUtil.isNetworkAvailable(Pick_Drop_Activity.this)) {
            getPickDrop();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getPickDrop() {
        Dialog dialog = Utils.initProgressDialog(this);
        // Arguments go in the order school id, session, student id, token; the observer is bound
        // to this activity, so it stops being called once the activity is destroyed.
        myViewModels.getPickDrop(SCHOOLID,SESSION,Student_id,JWTToken).observe(this, response -> {
           // A null reply is treated as a failure, which dismisses the dialog and shows the
           // generic error toast in the else branch.
           if (response!=null){
               dialog.dismiss();
               // Status values other than the success and error constants only close the dialog
               // and leave the views unchanged.
               if (response.status.equals(APPConstants.SuccessResponse)){
                   tv_pickat.setText(response.pick_at);
                   pickvehicle.setText(response.drop_at);
                   pickedby.setText(response.vehicle_pick);
                   dropvehicale.setText(response.vehicle_drop);
               }
               else if (response.status.equals(APPConstants.ErrorResponse)){
                   Utils.T_Short(this,APPConstants.errorTryLater);


               }
           }
           else{
               dialog.dismiss();
               Utils.T_Short(this,APPConstants.errorTryLater);
           }
        });
    }
}
