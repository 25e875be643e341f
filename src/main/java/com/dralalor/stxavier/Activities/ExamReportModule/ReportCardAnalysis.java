/*
 * Shows a student's marks in each subject against the class highest for a chosen exam term.
 * onCreate reads the stored login JSON for the header text, IDs and token. getTermList then
 * fetches the class's terms, builds the three-column grid and its adapter, and fills the term
 * spinner behind a placeholder. Picking a real term clears the grid and calls
 * getReportCardAnalysisReport, which requests that term's analysis and refills the shared
 * reportCardAnalysisModels list. Picking the placeholder hides the Bar section. A progress dialog
 * covers each request until its response arrives.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReportCardAnalysis extends AppCompatActivity {

    Spinner sp_Term;
    /**
     * Owned here and handed to ReportAnalysisAdapter by reference; every change to it must be
     * followed by notifyDataSetChanged on that adapter.
     */
    ArrayList<ReportCardAnalysisModel> reportCardAnalysisModels = new ArrayList<>();
    RecyclerView rv_reportcardanalysis;
    ReportAnalysisAdapter reportAnalysisAdapter;
    /**
     * Parallel to IDSubject: the same index in both lists describes one spinner row, and index 0
     * is the placeholder.
     */
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();

    int maximum, minimum;
    String SelectedSubject, Student_id, STUDENTID, SelectedTermId, SCHOOLID, Session_id, JWTToken,
            LOGINID, CLASSID, SECTIONID;
    ImageView backicon;
    LinearLayout MinMax, Bar;
    TextView MINmARKS, MAXmARKS;
    MyViewModels myViewModels;
    ProgressBar pb_engmax, pb_engtotal, pb_mathsmax, pb_mathstotal, pb_hindimax, pb_hinditotal,
            pb_gkmax, pb_gktotal, pb_sciencesmax, pb_sciencetotal, pb_sosciencesmax,
            pb_sosciencetotal;
    TextView englishbarmax, englishbartotal, mathsbarmax, mathsbartotal, hindibarmax,
            hindibartotal, gkbarmax, gkbartotal, sciencebarmax, sciencebartotal, sosciencebarmax,
            sosciencetotal;

    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_analysis);

        sp_Term = findViewById(R.id.sp_Term);
        rv_reportcardanalysis = findViewById(R.id.rv_reportcardanalysis);
        Bar = findViewById(R.id.bar);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        SharedPreferences preferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        String jsonZ = preferences.getString("StudentDetails", "");
        // Requires login details stored under StudentDetails; if none are stored, Gson yields null
        // and the getDetails calls below throw.
        LoginModel loginModel = new Gson().fromJson(jsonZ, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        STUDENTID = loginModel.getDetails().getStudentid();
        CLASSID = loginModel.getDetails().getClassid();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        SECTIONID = loginModel.getDetails().getSectionid();
        CLASSID = loginModel.getDetails().getClassid();
        LOGINID = loginModel.getDetails().getLogintype();
        // Session_id here comes from the start year in the login details and is sent with the
        // analysis request.
        Session_id = loginModel.getDetails().getStartyear();
        JWTToken = preferences.getString("JWTToken", "");
        String image = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String sname = loginModel.getDetails().getSection();
        String roll_No = loginModel.getDetails().getRoll_No();
        sectionid.setText("Class-" + classname + " " + sname + "/" + roll_No);
        tv_studentname.setText(name);

        Utils.profileCheck(ReportCardAnalysis.this, loginModel.getDetails().getGender(), image, home_profile_image);
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);

        getTermList(CLASSID, LOGINID);
        backicon.setOnClickListener(view -> {
            finish();
        });

    }

    private void getTermList(String cLASSID, String lOGINID) {
        // The dialog is shown before the request and dismissed in both branches once a response
        // arrives, including when the status is not a success.
        Dialog dialog = Utils.initProgressDialog(this);

        myViewModels.getReportCardExamTerm(cLASSID, lOGINID, SECTIONID, JWTToken).observe(this, allResponses -> {
            if (allResponses != null) {
                dialog.dismiss();


                // The layout manager and adapter are created when the term response arrives. This
                // happens before any analysis request can run, so reportAnalysisAdapter exists when
                // notifyDataSetChanged is called. The grid shows three subject cards per row.
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_reportcardanalysis.setLayoutManager(layoutManager);
                reportAnalysisAdapter = new ReportAnalysisAdapter(this, reportCardAnalysisModels);
                rv_reportcardanalysis.setAdapter(reportAnalysisAdapter);
                if (allResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                    // Both lists are cleared so a repeated emission does not duplicate terms.
                    // Index 0 pairs an empty ID with the placeholder label.
                    IDSubject.clear();
                    StringsSubject.clear();
                    IDSubject.add("");
                    StringsSubject.add("Select Term");
                    List<ReportCardModel> body = allResponses.getReportCard();
                    for (int i = 0; i < body.size(); i++) {
                        String tTL_Id = String.valueOf(body.get(i).gettTL_Id());
                        String term_Name = body.get(i).getTerm_Name();
                        IDSubject.add(tTL_Id);
                        StringsSubject.add(term_Name);
                    }

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_viewnew, StringsSubject);
                    arrayAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_Term.setAdapter(arrayAdapter);
                    sp_Term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Label and ID are read from the same position. The label drives the
                            // placeholder check, and the ID is what the analysis request sends.
                            SelectedSubject = StringsSubject.get(position);
                            SelectedTermId = IDSubject.get(position);

                            // The placeholder is detected by its label text, so this string must
                            // match the one added at index 0.
                            if (SelectedSubject.equals("Select Term")) {
                                Bar.setVisibility(View.GONE);
                            } else {
                                // The grid is emptied before the request so marks from the
                                // previously chosen term are not shown while the new ones load.
                                reportCardAnalysisModels.clear();
                                reportAnalysisAdapter.notifyDataSetChanged();
                                getReportCardAnalysisReport();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    sp_Term.setSelection(StringsSubject.indexOf(IDSubject));


                } else {
                    // A non-success status leaves the spinner empty of terms and only shows a
                    // toast.
                    Utils.T_Short(this, APPConstants.ToastMessage);

                }
            } else {
                dialog.dismiss();
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });

    }

    final void getReportCardAnalysisReport() {
        // Each analysis request gets its own dialog, dismissed when its response arrives.
        Dialog dialog = Utils.initProgressDialog(this);

        // Sends SelectedTermId as set by the spinner listener, so this must run only after a real
        // term has been selected.
        myViewModels.getReportCardExamData(Student_id, CLASSID, SECTIONID, SelectedTermId,
                Session_id, SCHOOLID, LOGINID, JWTToken).observe(this, allResponses -> {
            if (allResponses != null) {
                dialog.dismiss();

                // The list is cleared on both success and failure, so a failed request leaves no
                // rows from an earlier term.
                reportCardAnalysisModels.clear();
                if (allResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                    Bar.setVisibility(View.VISIBLE);
                    // A previous failure detaches the adapter, so it is reattached here. The
                    // identity check avoids calling setAdapter again when the adapter is already
                    // attached, which would make RecyclerView discard and recreate every card.
                    if (rv_reportcardanalysis.getAdapter() != reportAnalysisAdapter) {
                        rv_reportcardanalysis.setAdapter(reportAnalysisAdapter);
                    }
                    ArrayList<ReportCardAnalysisModel> body = allResponses.getReportCardAnalysisModel();
                    reportCardAnalysisModels.addAll(body);
                    reportAnalysisAdapter.notifyDataSetChanged();
                } else {
                    // Detaching the adapter empties the grid at once; the next success reattaches
                    // it.
                    rv_reportcardanalysis.setAdapter(null);
                    Utils.T_Short(this, APPConstants.LogMessage);
                }
            } else {
                dialog.dismiss();
                // A null response means the request produced no result.
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }
}
