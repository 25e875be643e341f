/*
 * Shows the logged-in student's header (name, class, section and roll number, photo) from stored
 * login data and lists their earlier write-to-school entries of the type picked in a spinner. Each
 * spinner selection rebuilds the RecyclerView adapter over the shared viewWriteSchoolModels list,
 * gets the WTSViewModel and maps the label to a view type and a content type. It then calls
 * getWriteToSchoool, whose LiveData observer refills that list on status "200" or detaches the
 * adapter otherwise. The view model must be fetched in the listener before getWriteToSchoool runs,
 * because that method uses the field.
 */
package com.dralalor.stxavier.Activities.WriteToSchoolModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model.AcadmicAppreciationModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.WriteToSchoolModule.mvvm.WTSViewModel;
import com.dralalor.stxavier.Adapter.ViewWriteToschoolAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WriteRequest extends AppCompatActivity {
    /**
     * Student_id and Session, read from the stored login details, go with every history query.
     */
    String Seleceted_Resson, Student_id, SCHOOLID, SECTIONID, Session, section;
    WTSViewModel wtsViewModel;
    Spinner spViewwritetoschool;
    RecyclerView ViewRequests;
    /**
     * The adapter is given this same list, and getWriteToSchoool changes it in place and then
     * notifies, so it must never be replaced by a new instance.
     */
    ArrayList<AcadmicAppreciationModel> viewWriteSchoolModels = new ArrayList<>();
    ViewWriteToschoolAdapter writeToSchoolAdapter;
    EditText et_remark_id;
    /**
     * Set per spinner choice: ViewType keeps the label, while Contant_type holds the string sent
     * as content type, e.g. label "Complain" gives "complain".
     */
    String ViewType,Contant_type;
    Button submit_button;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid, picname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_request);

        et_remark_id = findViewById(R.id.et_remark_id);
        submit_button = findViewById(R.id.submit_button);
        spViewwritetoschool = findViewById(R.id.spViewwritetoschool);
        ViewRequests = findViewById(R.id.ViewRequests);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        backicon = findViewById(R.id.backicon);
        // Expects the logged-in student's Gson-serialized LoginModel under "StudentDetails".
        SharedPreferences LoginDetails = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String studentDetails = LoginDetails.getString("StudentDetails", "");
        LoginModel LoginModel = new Gson().fromJson(studentDetails, LoginModel.class);
        Student_id = LoginModel.getDetails().getStudentid();
        SECTIONID = LoginModel.getDetails().getSectionid();
        Session = LoginModel.getDetails().getSession();
        section = LoginModel.getDetails().getSection();
        SCHOOLID = LoginModel.getDetails().getSchoolid();
        String Student_image = LoginModel.getDetails().getImage();
        String Student_name = LoginModel.getDetails().getName();
        String Studentclass = LoginModel.getDetails().getClassname();
        String Student_section = LoginModel.getDetails().getSection();
        String roll_No = LoginModel.getDetails().getRoll_No();
        // Builds the header line from the parts, e.g. class "5", section "A" and roll "12" give
        // "Class-5 A/12".
        sectionid.setText("Class-" + Studentclass + " " + Student_section + "/" + roll_No);
        tv_studentname.setText(Student_name);
        Utils.profileCheck(WriteRequest.this, LoginModel.getDetails().getGender(), Student_image, home_profile_image);

        Utils.Mixpanel("WriteRequest Activity", Student_id, WriteRequest.this);


        spViewwritetoschool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only the four labels checked below start a load; any other label leaves the list
                // and adapter as just set up.
                Seleceted_Resson = spViewwritetoschool.getItemAtPosition(position).toString();
                // A fresh layout manager and adapter are set on every selection, which also
                // reattaches the list after a failed load set the adapter to null.
                ViewRequests.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                ViewRequests.setHasFixedSize(true);
                writeToSchoolAdapter = new ViewWriteToschoolAdapter (WriteRequest.this, viewWriteSchoolModels);
                ViewRequests.setAdapter(writeToSchoolAdapter);
                // Fetched here because getWriteToSchoool dereferences wtsViewModel; for the same
                // activity the provider hands back the same instance on later selections.
                wtsViewModel = ViewModelProviders.of(WriteRequest.this).get(WTSViewModel.class);

                if (Seleceted_Resson.equals("Suggestion")) {
                    ViewType = "Suggestion";
                    // The content type differs from the label only in spelling or case
                    // ("Suggetion", "complain"), and these exact strings are what the query
                    // receives.
                    Contant_type = "Suggetion";
                    getWriteToSchoool(ViewType, Contant_type);
                } else if (Seleceted_Resson.equals("Complain")) {
                    ViewType = "Complain";
                    Contant_type = "complain";
                    getWriteToSchoool(ViewType, Contant_type);
                } else if (Seleceted_Resson.equals("Feedback")) {
                    ViewType = "Feedback";
                    Contant_type = "Feedback";
                    getWriteToSchoool(ViewType, Contant_type);
                } else if (Seleceted_Resson.equals("Request")) {
                    ViewType = "Request";
                    Contant_type = "Request";
                    getWriteToSchoool(ViewType, Contant_type);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        backicon.setOnClickListener(v -> {
            finish();
        });


    }

    private void getWriteToSchoool(String ViewType, String Contant_type) {

        // The progress dialog is dismissed only once a non-null result arrives.
        Dialog dialog = Utils.initProgressDialog(WriteRequest.this);
        // Each call registers another observer on the LiveData returned for these arguments, bound
        // to this activity's lifecycle.
        wtsViewModel.viewToSchool(ViewType, Contant_type, Student_id, Session).observe(WriteRequest.this, statusList -> {
            if (statusList != null) {
                dialog.dismiss();
                // The status is compared as the string "200", not as a number.
                if (statusList.getStatus().equals("200")) {
                    // Clearing before addAll makes a new type replace the shown entries instead of
                    // appending to them.
                    viewWriteSchoolModels.clear();
                    ArrayList<AcadmicAppreciationModel> feedbackDetails = statusList.getFeedbackDetail();
                    viewWriteSchoolModels.addAll(feedbackDetails);
                    writeToSchoolAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(WriteRequest.this, "No Record Found", Toast.LENGTH_SHORT).show();
                    // Detaching the adapter blanks the list; the next spinner selection attaches a
                    // new one.
                    ViewRequests.setAdapter(null);
                }
            }
        });

    }


}
