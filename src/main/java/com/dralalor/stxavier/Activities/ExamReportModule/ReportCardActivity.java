/*
 * Lets a logged-in student pick an exam term and opens the report for that term. onCreate reads
 * the stored login JSON from shared preferences to fill the header and to get the class, section,
 * login type and token. getTermList then asks MyViewModels for the class's terms and observes the
 * result. The response fills two parallel lists, term IDs and term names, behind a placeholder
 * entry. Choosing a real term calls getReportCard, which starts pdfac with that term's ID.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReportCardActivity extends AppCompatActivity {

    Spinner sp_Term;
    ArrayList<ReportCardModel> reportCardModelArrayList = new ArrayList<>();
    /**
     * Parallel to IDSubject: index i of both lists describes the same spinner row, and index 0 is
     * the placeholder.
     */
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();
    String SelectedSubject, Student_id, SCHOOLID, STUDENTID, Session_id, JWTToken,
            LOGINID, CLASSID, SECTIONID;
    ImageView backicon;
    MyViewModels myViewModels;

    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    LinearLayout ll_nofound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card);

        sp_Term = findViewById(R.id.sp_Term);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        ll_nofound = findViewById(R.id.ll_nofound);
        sectionid = findViewById(R.id.sectionid);
        // Requires login details stored under StudentDetails; if none are stored, Gson yields null
        // and the getDetails calls below throw.
        SharedPreferences preferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        String jsonZ = preferences.getString("StudentDetails", "");
        LoginModel loginModel = new Gson().fromJson(jsonZ, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        STUDENTID = loginModel.getDetails().getUserid();
        CLASSID = loginModel.getDetails().getClassid();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        SECTIONID = loginModel.getDetails().getSectionid();
        CLASSID = loginModel.getDetails().getClassid();
        LOGINID = loginModel.getDetails().getLogintype();
        Session_id = loginModel.getDetails().getSession();
        // The token is sent with the term request; it is an empty string if none was stored.
        JWTToken = preferences.getString("JWTToken", "");
        String image = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String sname = loginModel.getDetails().getSection();
        String roll_No = loginModel.getDetails().getRoll_No();
        // For example, class 7, section B and roll 12 give "Class-7 B/12".
        sectionid.setText("Class-" + classname + " " + sname + "/" + roll_No);
        tv_studentname.setText(name);

        Utils.profileCheck(ReportCardActivity.this, loginModel.getDetails().getGender(), image, home_profile_image);

        // The ViewModel is scoped to this activity, so it survives configuration changes.
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);

        getTermList(CLASSID, LOGINID);
        backicon.setOnClickListener(view -> {
            finish();
        });
    }


    private void getTermList(String cLASSID, String lOGINID) {
        // observe ties the callback to this activity's lifecycle and runs it on each emission of
        // the returned LiveData; each run rebuilds the spinner.
        myViewModels.getReportCardExamTerm(cLASSID, lOGINID, SECTIONID, JWTToken).observe(this, allResponses -> {
            if (allResponses != null) {
                if (allResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                    // Both lists are cleared first so a repeated emission does not append
                    // duplicate terms. Index 0 then pairs an empty ID with the placeholder label.
                    IDSubject.clear();
                    StringsSubject.clear();
                    IDSubject.add("");
                    StringsSubject.add("Select Term");
                    List<ReportCardModel> body = allResponses.getReportCard();
                    for (int i = 0; i < body.size(); i++) {
                        // TTL_Id is an int in the model and is turned into text to be passed as an
                        // Intent extra.
                        String tTL_Id = String.valueOf(body.get(i).gettTL_Id());
                        String term_Name = body.get(i).getTerm_Name();
                        IDSubject.add(tTL_Id);
                        StringsSubject.add(term_Name);
                    }

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                            R.layout.item_spinner_viewnew, StringsSubject);
                    arrayAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_Term.setAdapter(arrayAdapter);
                    sp_Term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // position can index IDSubject directly because that list was filled
                            // in step with the spinner's labels.
                            SelectedSubject = IDSubject.get(position);

                            // Spinner also reports its initial selection, which is the placeholder
                            // at index 0. The empty-ID check stops that from opening a report on
                            // its own.
                            if (!SelectedSubject.equals("")) {
                                Log.e("", "Selected_term" + SelectedSubject);
                                getReportCard(SelectedSubject);
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    sp_Term.setSelection(StringsSubject.indexOf(IDSubject));


                } else {
                    // A non-success status leaves the spinner unchanged and only shows a toast.
                    Utils.T_Short(this, APPConstants.ToastMessage);

                }
            } else {
                // A null response means the request produced no result.
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });

    }


    final void getReportCard(String SelectedSubject) {
        // Each real selection starts a new pdfac activity, and this screen stays on the back stack
        // beneath it.
        startActivity(new Intent(this, pdfac.class)
                .putExtra("Term_id", String.valueOf(SelectedSubject))
                .putExtra("Exam_id", "")
                .putExtra("Page", "Term"));
    }
}
