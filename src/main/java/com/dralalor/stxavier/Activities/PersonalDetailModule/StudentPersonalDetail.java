/*
 * Shows the logged-in student's header (name, class line, avatar) and a list of personal-detail
 * fields fetched from the server. Header data come from the login JSON cached in
 * SharedPreferences. The list is loaded through MyViewModels using the student id and token read
 * from the same store. The list object is created once, handed to PersonalDetailAdapter, and later
 * filled in place by the LiveData observer, which then notifies the adapter. Without a network
 * connection only the header is filled and a toast is shown.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import com.dralalor.stxavier.Activities.MyTeachersModule.model.TeacherDetail;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentPersonalDetail extends AppCompatActivity{
    TextView firstname;
    TextView lastname;
    TextView dob;
    TextView gender;
    TextView comm_address;
    TextView user_state;
    TextView user_dist;
    TextView pincode;
    TextView emailid;
    TextView mobileno;
    MyViewModels myViewModels;
    String JWTToken,Student_id;

    /**
     * This list is shared by reference with the adapter, so it must only be changed in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<TeacherDetail>teacherDetailArrayList= new ArrayList<>();
    RecyclerView rv_PersonalList;
    PersonalDetailAdapter personalDetailAdapter;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    TextView sectionid;
    ImageView backicon;
    LinearLayout ll_nofound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_personal_detail);
        rv_PersonalList=(RecyclerView)findViewById(R.id.personalData_RV);
        home_profile_image=(CircleImageView)findViewById(R.id.home_profile_image);
        backicon=(ImageView)findViewById(R.id.backicon);
        tv_studentname=(TextView) findViewById(R.id.tv_studentname);
        sectionid=(TextView) findViewById(R.id.sectionid);
        ll_nofound=(LinearLayout)findViewById(R.id.ll_nofound);


        // Requires the login flow to have stored the serialized LoginModel under StudentDetails
        // before this screen opens, since the calls on obj below assume it parsed to a non-null
        // object.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel obj = new Gson().fromJson(json, LoginModel.class);
                Student_id=obj.getDetails().getStudentid();
                JWTToken=obj.getDetails().getJWTToken();
         // The token sent with requests is the one stored under the JWTToken key, and it replaces
         // the value read from the JSON just above.
         JWTToken=sharedPreferences.getString("JWTToken","");

        // Logs only whether a token exists, never its value.
        Log.e("Dev","Token::"+(JWTToken.isEmpty() ? "missing" : "present"));
        String Stud_Image = obj.getDetails().getImage();
        String Stud_name=obj.getDetails().getName();
        String ClassName=obj.getDetails().getClassname();
        String Section=obj.getDetails().getSection();
        String Roll_no=obj.getDetails().getRoll_No();

        // For class 5, section A and roll number 12, this shows Class-5 A/12.
        sectionid.setText("Class-"+ClassName+" "+Section+"/"+Roll_no);
        tv_studentname.setText(Stud_name);
        String GenderName=obj.getDetails().getGender();
        Utils.profileCheck(this,GenderName,Stud_Image,home_profile_image);

        // The layout manager, adapter and ViewModel are set up only on this branch, so
        // studentDetail must not be called on the offline path, where myViewModels and
        // personalDetailAdapter stay null.
        if (NetworkUtil.isNetworkAvailable(this)){
            rv_PersonalList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_PersonalList.setHasFixedSize(true);
            personalDetailAdapter = new PersonalDetailAdapter(this, teacherDetailArrayList);
            rv_PersonalList.setAdapter(personalDetailAdapter);
            myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
            studentDetail();
        }else {
            Utils.T_Short(this,APPConstants.internetMsg);
        }

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Observes the personal-detail LiveData with this activity as lifecycle owner, so updates
     * arrive only while the screen is active and stop when it is destroyed.
     */
    private void studentDetail() {
        ll_nofound.setVisibility(View.GONE);

        myViewModels.getPersonalDetail(Student_id,JWTToken).observe(this, response -> {
            // A null response is treated as a failed request and only shows a toast, leaving both
            // views as they are. A response with a non-success status is treated as no data and
            // shows the empty-state layout.
            if (response != null){
                if (response.getStatus().equals(APPConstants.SuccessResponse)){
                    ArrayList<TeacherDetail>studentDetailArrayList= response.getStudent_details();
                    // Appends into the adapter's list rather than replacing it, then
                    // notifyDataSetChanged redraws every row because the changed range is not
                    // tracked.
                    teacherDetailArrayList.addAll(studentDetailArrayList);
                    personalDetailAdapter.notifyDataSetChanged();
                    rv_PersonalList.setVisibility(View.VISIBLE);
                    ll_nofound.setVisibility(View.GONE);
                }else {
                    rv_PersonalList.setVisibility(View.GONE);
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            }else {
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });


    }


}
