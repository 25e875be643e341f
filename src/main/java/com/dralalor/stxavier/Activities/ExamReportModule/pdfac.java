/*
 * Reads the student, class, section, session and login values from the stored login data. It then
 * builds a GET URL from those values and the three extras. Creating the RemotePDFViewPager starts
 * the download and registers this activity as its DownloadFile.Listener. onSuccess builds the page
 * adapter and adds the pager to pdf_layout. onFailure only dismisses the progress dialog and shows
 * a toast. The callbacks use the dialog and pager set in getReportCardPdf, so they only arrive
 * after it has run. With no network it never runs, and onDestroy finds no adapter to close.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Shows a report card PDF. Extras: "Term_id", "Exam_id" ("" for a whole term) and "Page"
 * ("Term" or "Exam"). The PDF is downloaded from RCReportCardApis.php and shown in pdf_layout.
 */
public class pdfac extends AppCompatActivity implements DownloadFile.Listener {
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    LinearLayout pdf_layout;
    /**
     * Created in getReportCardPdf and dismissed by whichever of onSuccess or onFailure runs.
     */
    Dialog dialog;
    String Term_id, Exam_id, Page, Student_id, SESSION, CLASSID, SECTIONID, LOGINID;
    private RemotePDFViewPager remotePDFViewPager;
    /**
     * Stays null unless a download succeeds. onDestroy checks for null, so leaving early or after
     * a failure skips close.
     */
    private PDFPagerAdapter pdfPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfac);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        pdf_layout = findViewById(R.id.pdf_layout);

        // A missing extra is null here, and string concatenation then puts the text "null" into
        // the URL.
        Term_id = getIntent().getStringExtra("Term_id");
        Exam_id = getIntent().getStringExtra("Exam_id");
        Page = getIntent().getStringExtra("Page");

        SharedPreferences preferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        LoginModel loginModel = new Gson().fromJson(preferences.getString("StudentDetails", ""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SESSION = loginModel.getDetails().getSession();
        CLASSID = loginModel.getDetails().getClassid();
        SECTIONID = loginModel.getDetails().getSectionid();
        LOGINID = loginModel.getDetails().getLogintype();
        sectionid.setText("Class-" + loginModel.getDetails().getClassname() + " " + loginModel.getDetails().getSection() + "/" + loginModel.getDetails().getRoll_No());
        tv_studentname.setText(loginModel.getDetails().getName());
        Utils.profileCheck(this, loginModel.getDetails().getGender(), loginModel.getDetails().getImage(), home_profile_image);

        backicon.setOnClickListener(view -> finish());

        if (NetworkUtil.isNetworkAvailable(this)) {
            getReportCardPdf();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    private void getReportCardPdf() {
        dialog = Utils.initProgressDialog(this);
        // The values are appended as they are, without URL encoding, like the time table PDF.
        String url = Const.MAIN_HOST_URL + "RCReportCardApis.php?get_data=get_report_card_pdf&Page=" + Page + "&TTL_Id=" + Term_id
                + "&TEL_Id=" + Exam_id + "&Student_Id=" + Student_id + "&Class_Id=" + CLASSID + "&Section_Id=" + SECTIONID
                + "&Session=" + SESSION + "&loginid=" + LOGINID + "&Client_Type=APP";
        Log.e("", "ReportCardPdf" + url);
        // Constructing the pager starts the download; it is shown once onSuccess runs.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is given only the file name taken from the URL, not destinationPath.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        dialog.dismiss();
        // The pager is added only after its adapter is set, so an empty pager never appears.
        // MATCH_PARENT makes it fill pdf_layout.
        pdf_layout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFailure(Exception e) {
        // Nothing is added to the layout, and pdfPagerAdapter stays null.
        dialog.dismiss();
        Utils.T_Short(this, APPConstants.ToastMessage);
    }

    /**
     * Progress is not shown. The indeterminate dialog stays until onSuccess or onFailure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, so this null check covers leaving
        // before or after a failure.
        if (pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }
}
