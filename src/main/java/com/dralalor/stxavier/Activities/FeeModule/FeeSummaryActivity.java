/*
 * Shows the logged-in student's fee summary for one fee type at a time. onCreate reads the student
 * from the saved login JSON. When the network is up, getFeeTypes fetches the fee types into two
 * index-aligned lists that back the spinner. Each spinner selection turns its position into a type
 * value and calls getFeeSummary, which either fills the list with a PaymentSummaryAdapter or shows
 * the empty panel. Every request opens its own progress dialog, and that request's observer
 * dismisses it.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.FeeModule.model.FragmentFeeModel;
import com.dralalor.stxavier.Activities.FeeModule.mvvm.FeeModuleViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Fee summary (module 15): pick a fee type, then the months of that fee are listed as paid or
 * pending with their due dates.
 */
public class FeeSummaryActivity extends AppCompatActivity {

    Spinner sp_feetype;
    RecyclerView rv_feesummary;
    LinearLayout ll_nofound;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    /**
     * Student_id, SESSION and SCHOOLID come from the stored login and go into every summary
     * request. SelectedFeeType holds the value of the last chosen spinner entry.
     */
    String Student_id, SESSION, SCHOOLID, JWTToken, SelectedFeeType;
    MyViewModels myViewModels;
    FeeModuleViewModel feeModuleViewModel;
    /**
     * Stringsfeetypename holds the labels the spinner shows, and IDfeetypevalue holds the matching
     * values sent to the server. Both are filled in the same loop, so index i in one list belongs
     * to index i in the other.
     */
    ArrayList<String> Stringsfeetypename = new ArrayList<>();
    ArrayList<String> IDfeetypevalue = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_summary);
        sp_feetype = findViewById(R.id.sp_feetype);
        rv_feesummary = findViewById(R.id.rv_feesummary);
        ll_nofound = findViewById(R.id.ll_nofound);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences sp = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        // The login reply is stored as JSON under StudentDetails and parsed again here for the ids
        // and the header text.
        LoginModel login = new Gson().fromJson(sp.getString("StudentDetails", ""), LoginModel.class);
        Student_id = login.getDetails().getStudentid();
        SESSION = login.getDetails().getSession();
        SCHOOLID = login.getDetails().getSchoolid();
        // The token has its own preference key, is empty when absent, and is passed to both view
        // model calls.
        JWTToken = sp.getString("JWTToken", "");
        // With class 5, section B and roll 12, the header reads Class-5 B/12.
        sectionid.setText("Class-" + login.getDetails().getClassname() + " " + login.getDetails().getSection() + "/" + login.getDetails().getRoll_No());
        tv_studentname.setText(login.getDetails().getName());
        Utils.profileCheck(this, login.getDetails().getGender(), login.getDetails().getImage(), home_profile_image);

        backicon.setOnClickListener(view -> finish());
        rv_feesummary.setLayoutManager(new LinearLayoutManager(this));
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        feeModuleViewModel = ViewModelProviders.of(this).get(FeeModuleViewModel.class);

        // Offline, only a toast shows: no fee types load and nothing retries later.
        if (NetworkUtil.isNetworkAvailable(this)) {
            getFeeTypes();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    private void getFeeTypes() {
        Dialog dialog = Utils.initProgressDialog(this);
        // The observer is tied to this activity's lifecycle, and the dialog closes on any reply,
        // including a null one.
        myViewModels.getFeeCollectionResponse(JWTToken).observe(this, fragmentFeeResponse -> {
            dialog.dismiss();
            // A null reply gets a toast and a non-success status gets the empty panel. Only a
            // success fills the spinner.
            if (fragmentFeeResponse != null) {
                if (fragmentFeeResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                    // Both lists are cleared first, so a repeated reply replaces the entries
                    // instead of adding to them, and the lists stay aligned.
                    Stringsfeetypename.clear();
                    IDfeetypevalue.clear();
                    for (FragmentFeeModel fragmentFeeModel : fragmentFeeResponse.fragmentFeeModels) {
                        IDfeetypevalue.add(fragmentFeeModel.getOption_Value());
                        Stringsfeetypename.add(fragmentFeeModel.getOption_name());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_viewnew, Stringsfeetypename);
                    dataAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_feetype.setAdapter(dataAdapter);
                    // Android reports the first selection, position 0, once the spinner is laid
                    // out, so the first fee type's summary loads without a tap.
                    sp_feetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The spinner position indexes the value list: choosing the second
                            // label sends IDfeetypevalue.get(1).
                            SelectedFeeType = IDfeetypevalue.get(position);
                            getFeeSummary(SelectedFeeType);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }

    private void getFeeSummary(String feeType) {
        // Called once per spinner selection; each call shows its own progress dialog.
        Dialog dialog = Utils.initProgressDialog(this);
        // The view model's parameter names differ from the wire order: they land in studentid,
        // session, ac_type and school_id.
        feeModuleViewModel.getFeeSummary(Student_id, SESSION, feeType, SCHOOLID, JWTToken).observe(this, summary -> {
            dialog.dismiss();
            if (summary != null) {
                // Only a non-empty fee list fills the rows. The bus fee list goes to the adapter
                // alongside it, as returned.
                if (summary.getGetFees() != null && summary.getGetFees().size() > 0) {
                    rv_feesummary.setAdapter(new PaymentSummaryAdapter(this, summary.getGetFees(), summary.getBusFeeModels()));
                    ll_nofound.setVisibility(View.GONE);
                } else {
                    // Removing the adapter clears any rows left from the previously chosen fee
                    // type before the empty panel shows.
                    rv_feesummary.setAdapter(null);
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }
}
