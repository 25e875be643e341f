/*
 * Shows the classmates whose birthdays fall in the current month. onCreate reads the stored login
 * record for the student's session, section, token and profile details, then fills the header.
 * Only when a network is available does it set up the list and the ViewModel and call getBirthday.
 * getBirthday observes the birthday LiveData and then does one of three things: it appends the
 * returned entries to the adapter's backing list, shows the not-found view, or shows an error
 * toast.
 */
package com.dralalor.stxavier.Activities.BirthDayModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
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
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.Adapter.BirthdayListAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BirthdayActivity extends AppCompatActivity {
    TextView picname,tv_curentmon,tv_studentname,sectionid;
    CircleImageView home_profile_image;
    String section,SECTIONID,Student_id,Session,JWTToken;
    RecyclerView rv_notices,rv_BirthdayList;
    public GregorianCalendar month;
    LinearLayout ll_nofound;
    ImageView backicon;
    /**
     * The adapter is given this same list, so rows appear by filling it and calling
     * notifyDataSetChanged.
     */
    ArrayList<BirthdayDetail> birthdayListModels = new ArrayList<>();
    BirthdayListAdapter birthdayListAdapter;
    MyViewModels noticeViewModel;
    int Current_month,Main_month;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);

         backicon=(ImageView)findViewById(R.id.backicon);
        rv_BirthdayList=(RecyclerView)findViewById(R.id.rv_BirthdayList);
        tv_curentmon=(TextView)findViewById(R.id.tv_curentmon);
        ll_nofound=(LinearLayout)findViewById(R.id.ll_nofound);

                // Sets the default locale for the whole process, which keeps the formatted month
                // name in English and also affects every later default-locale formatting.
                Locale.setDefault(Locale.US);
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        String currentDateTimeString = (String) DateFormat.format("MMMM yyyy", month);
        Current_month = month.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so March gives 2 and Main_month 3; the one-based number is
        // what the request sends.
        Main_month = Current_month + 1;
        Log.e("","Current_month"+Current_month);
        Log.e("","Month"+currentDateTimeString);


        home_profile_image = (CircleImageView) findViewById(R.id.home_profile_image);
        tv_studentname = (TextView) findViewById(R.id.tv_studentname);
        sectionid = (TextView) findViewById(R.id.sectionid);


        SharedPreferences preferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        // Expects a login record saved as JSON under StudentDetails in Student_Login_Data.
        LoginModel loginModel = gson.fromJson(preferences.getString("StudentDetails",""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SECTIONID = loginModel.getDetails().getSectionid();

        Session = loginModel.getDetails().getSession();

        JWTToken = loginModel.getDetails().getJWTToken();
        // The JWTToken preference replaces the token just read from the login record; if that key
        // is absent, the token becomes an empty string.
        JWTToken = preferences.getString("JWTToken","");

       // Logs only whether a token exists, never its value.
       Log.e("Dev","Token::"+((JWTToken != null && !JWTToken.isEmpty()) ? "present" : "missing"));


        section = loginModel.getDetails().getSection();
        String imagePath = loginModel.getDetails().getImage();
        String studentname = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String sectionname = loginModel.getDetails().getSection();
        String registration_number = loginModel.getDetails().getRoll_No();
        // For classname 5, section A and roll number 12, the label reads Class-5 A/12.
        String classsection = "Class-" + classname + " " + sectionname + "/";
        sectionid.setText(classsection + (registration_number));
        tv_studentname.setText(studentname);
        Utils.profileCheck(this, loginModel.getDetails().getGender(), imagePath, home_profile_image);
        Utils.Mixpanel("Birthday Activity",Student_id,this);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_curentmon.setText("Dear, "+studentname+"-your class mates birthday for this months are below -");

        // Offline, the adapter, layout manager and ViewModel are never set up and getBirthday is
        // not called, so only the toast appears.
        if (NetworkUtil.isNetworkAvailable(this)){

            rv_BirthdayList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_BirthdayList.setHasFixedSize(true);
            birthdayListAdapter = new BirthdayListAdapter(this, birthdayListModels);
            rv_BirthdayList.setAdapter(birthdayListAdapter);
            noticeViewModel = ViewModelProviders.of(this).get(MyViewModels.class);

            getBirthday();

        }else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }


    }

    private void getBirthday() {
        Dialog dialog = Utils.initProgressDialog(this);
        // The month goes as a string, for example "3", and the observer is bound to this
        // activity's lifecycle.
        noticeViewModel.getBirthdayResponseLiveData(Session,SECTIONID,String.valueOf(Main_month),JWTToken).observe(this, responses -> {

            if (responses != null){

                // Both the success and the failure branch dismiss the dialog once a non-null value
                // arrives.
                dialog.dismiss();
                if (responses.getStatus().equals(APPConstants.SuccessResponse)){

                    ArrayList<BirthdayDetail> birthdayDetailArrayList = responses.getBirthdayDetails();
                    // Entries are appended, not replaced, in the list the adapter already holds.
                    birthdayListModels.addAll(birthdayDetailArrayList);
                    birthdayListAdapter.notifyDataSetChanged();

                }else {
                    // Any status other than the success constant reveals the not-found view and
                    // leaves the list as it was.
                    ll_nofound.setVisibility(View.VISIBLE);
                }

            }else {
                dialog.dismiss();
                // A null value is treated as an error, and only a toast is shown.
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }
}
