/*
 * Exam-wise report card picker. onCreate reads the saved login and token, fills the student
 * header, obtains MyViewModels and requests the term list for the student's class and section.
 * Picking a term fetches that term's exams into the second spinner, and picking an exam records
 * its id. The search button checks both choices and opens pdfac with the two ids. Each spinner is
 * backed by a pair of index-aligned lists whose slot 0 is a placeholder with an empty id.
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
import android.widget.Button;
import android.widget.ImageView;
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

public class ExamWiseReportCard extends AppCompatActivity {
    ImageView backicon;
    Button search_button;
    Spinner sp_Term, sp_examwiseRP;
    /**
     * Holds the chosen term's id despite its name. It starts as "" so the search check treats an
     * untouched term spinner as no selection.
     */
    String SelectedSubject = "", SECTIONID;
    ArrayList<ReportCardModel> reportCardModelArrayList = new ArrayList<>();
    MyViewModels myViewModels;
    ArrayList<ExamNameModel> examNameModelArrayList = new ArrayList<>();
    /**
     * Index-aligned with IDSubject: term spinner position i shows StringsSubject[i] and maps to
     * IDSubject[i].
     */
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();
    /**
     * Index-aligned with IDExamid the same way, for the exam spinner.
     */
    ArrayList<String> Stringsexamname = new ArrayList<>();
    ArrayList<String> IDExamid = new ArrayList<>();
    /**
     * SelectedExam stays null until an exam list has loaded, which is why the search check tests
     * for null as well as "".
     */
    String SelectedExam, JWTToken, CLASSID, SCHOOLID, LOGINID, Session_id, STUDENTID;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    String Student_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_wise_report_card);
        sp_Term = findViewById(R.id.sp_Term);
        sp_examwiseRP = findViewById(R.id.sp_examwiseRP);
        backicon = findViewById(R.id.backicon);
        search_button = findViewById(R.id.search_button);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        // As in the other report screens, the stored login JSON must exist; an empty string makes
        // Gson return null and the getDetails() calls fail.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        String stStudent_Detail = sharedPreferences.getString("StudentDetails", "");
        Gson gson = new Gson();
        LoginModel loginModel = gson.fromJson(stStudent_Detail, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        STUDENTID = loginModel.getDetails().getStudentid();
        CLASSID = loginModel.getDetails().getClassid();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        SECTIONID = loginModel.getDetails().getSectionid();
        CLASSID = loginModel.getDetails().getClassid();
        LOGINID = loginModel.getDetails().getLogintype();
        Session_id = loginModel.getDetails().getStartyear();
        // The token defaults to "" when absent and is passed unchanged to both view-model
        // requests.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        // Only a boolean is logged, so the token text itself never reaches logcat.
        Log.e("ReportCardLog", "Token loaded: " + !JWTToken.isEmpty());
        String img = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String roll_no = loginModel.getDetails().getRoll_No();
        sectionid.setText("Class-" + classname + " " + section + "/" + roll_no);
        tv_studentname.setText(name);
        Utils.profileCheck(ExamWiseReportCard.this, loginModel.getDetails().getGender(), img, home_profile_image);
        // The ViewModel is scoped to this activity. It must be obtained before getTermList, which
        // calls it right away.
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        getTermList(CLASSID, LOGINID);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run term first, then exam, so a user with neither chosen sees the term
                // prompt.
                if (SelectedSubject.equals("")) {
                    Utils.T_Short(ExamWiseReportCard.this, APPConstants.selectTerm);
                } else if (SelectedExam == null || SelectedExam.equals("")) {
                    Utils.T_Short(ExamWiseReportCard.this, APPConstants.selectExam);
                } else
                    getReportCard(SelectedSubject, SelectedExam);
            }
        });
    }

    final private void getTermList(String CLASSID, String LOGINID) {
        // Observing with this activity as lifecycle owner delivers results only while it is active
        // and drops the observer on destroy.
        myViewModels.getReportCardExamTerm(CLASSID, LOGINID, SECTIONID, JWTToken).observe(this, reportCardResponce -> {
            // A null response shows errorTryLater, while a non-success status shows ToastMessage.
            if (reportCardResponce != null) {
                if (reportCardResponce.getStatus().equals(APPConstants.SuccessResponse)) {
                    // Both lists are cleared before refilling, so another emission cannot append
                    // duplicate terms.
                    IDSubject.clear();
                    StringsSubject.clear();
                    IDSubject.add("");
                    StringsSubject.add("Select Term");
                    List<ReportCardModel> reportCardModels = reportCardResponce.getReportCard();
                    // For terms with ids 4 and 7, IDSubject becomes ["", "4", "7"] and
                    // StringsSubject becomes ["Select Term", name of 4, name of 7].
                    for (int i = 0; i < reportCardModels.size(); i++) {
                        String id = String.valueOf(reportCardModels.get(i).gettTL_Id());
                        String name = reportCardModels.get(i).getTerm_Name();
                        IDSubject.add(id);
                        StringsSubject.add(name);
                    }
                    ArrayAdapter<String> subject_adapter = new ArrayAdapter<String>(this, R.layout.item_spinner_viewnew, StringsSubject);
                    subject_adapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_Term.setAdapter(subject_adapter);
                    sp_Term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // A Spinner reports its initial selection once an adapter is set.
                            // Position 0 yields "", so that first callback requests no exams.
                            SelectedSubject = IDSubject.get(i);
                            if (!SelectedSubject.equals("")) {
                                Log.e("", "Selected_term" + SelectedSubject);
                                // Each real term choice fetches a fresh exam list and rebuilds the
                                // exam spinner from it.
                                getexamsList(SelectedSubject, LOGINID);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    sp_Term.setSelection(StringsSubject.indexOf(IDSubject));
                } else {
                    Utils.T_Short(this, APPConstants.ToastMessage);
                }
            } else {
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }

    final void getexamsList(String SelectedSubject, String LOGINID) {
        // The SelectedSubject parameter shadows the field of the same name; here it is the term id
        // passed in.
        myViewModels.getReportCardExamList(SelectedSubject, LOGINID, JWTToken).observe(this, examresponce -> {
            if (examresponce != null) {
                if (examresponce.getStatus().equals(APPConstants.SuccessResponse)) {
                    // The exam lists are cleared for the same reason as the term lists, so a new
                    // term never shows the previous term's exams.
                    IDExamid.clear();
                    Stringsexamname.clear();
                    IDExamid.add("");
                    Stringsexamname.add("Select Exam");
                    Log.e("", "Gtexmamodel" + examresponce.getExamNameModels());
                    List<ExamNameModel> examNameModels = examresponce.getExamNameModels();
                    for (int i = 0; i < examNameModels.size(); i++) {
                        String id = String.valueOf(examNameModels.get(i).getTEL_Id());
                        String name = examNameModels.get(i).getExam_Name();
                        IDExamid.add(id);
                        Stringsexamname.add(name);
                    }
                    ArrayAdapter<String> subject_adapter = new ArrayAdapter<String>(this, R.layout.item_spinner_viewnew, Stringsexamname);
                    subject_adapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_examwiseRP.setAdapter(subject_adapter);
                    sp_examwiseRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The placeholder gives "", which the search check rejects.
                            SelectedExam = IDExamid.get(i);
                            if (!SelectedExam.equals("")) {
                                Log.e("", "Selected_term" + SelectedExam);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    sp_examwiseRP.setSelection(StringsSubject.indexOf(IDSubject));
                } else {
                    Utils.T_Short(this, APPConstants.ToastMessage);
                    // the earlier term's exams and choice do not stay
                    sp_examwiseRP.setAdapter(null);
                    SelectedExam = "";
                }
            } else {
                // A missing response resets the exam spinner and choice the same way a failed
                // status does.
                Utils.T_Short(this, APPConstants.errorTryLater);
                sp_examwiseRP.setAdapter(null);
                SelectedExam = "";
            }
        });
    }

    private void getReportCard(String SelectedSubject, String selectedExam) {
        // Both ids travel as string extras, with Page set to "Exam". The search check only reaches
        // here with non-empty values.
        Intent intent = new Intent(this, pdfac.class).putExtra("Term_id", String.valueOf(SelectedSubject))
                .putExtra("Exam_id", String.valueOf(selectedExam))
                .putExtra("Page", "Exam");
        startActivity(intent);
    }
}
