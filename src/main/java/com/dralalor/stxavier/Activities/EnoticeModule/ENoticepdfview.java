/*
 * Shows a notice PDF whose URL arrives in the "noticepdf_url" extra, under a header built from the
 * logged-in student's saved details. When the device is online, onCreate opens a progress dialog
 * and creates a RemotePDFViewPager that downloads the file and reports back to this activity as
 * its DownloadFile.Listener. On success, onSuccess attaches a PDFPagerAdapter, and updateLayout
 * then dismisses the dialog and adds the pager to pdf_layout. On failure, the dialog is dismissed
 * and a toast is shown. When offline, only a toast is shown, and neither the dialog nor the pager
 * is created.
 */
package com.dralalor.stxavier.Activities.EnoticeModule;

import android.app.Dialog;
import android.content.Context;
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
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class ENoticepdfview extends AppCompatActivity implements DownloadFile.Listener {
    private PDFPagerAdapter pdfPagerAdapter;
    private RemotePDFViewPager remotePDFViewPager;

    TextView sectionid,tv_studentname;

    LinearLayout pdf_layout;
    CircleImageView home_profile_image;

    String JWTToken,Student_id,SCHOOLID,SESSION,SECTIONID,filelist;

    MyViewModels myViewModels;
    Dialog dialog;
    ImageView backicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enoticepdfview);
        backicon = findViewById(R.id.backicon);
        pdf_layout = findViewById(R.id.pdf_layout);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        // Student details are stored as JSON under "StudentDetails" in the "Student_Login_Data"
        // preferences and are parsed by Gson into a LoginModel, and the token defaults to "" when
        // absent.
        SharedPreferences Sharedpreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = Sharedpreferences.getString("StudentDetails", "");
        LoginModel demo = gson.fromJson(json, LoginModel.class);
        Student_id = demo.getDetails().getStudentid();
        JWTToken = Sharedpreferences.getString("JWTToken", "");

        String student_image = demo.getDetails().getImage();
        String s_Name = demo.getDetails().getName();
        String class_sheet = demo.getDetails().getClassname();
        String section_sheet = demo.getDetails().getSection();
        String roll_sheet = demo.getDetails().getRoll_No();
        // For class "5", section "A" and roll "12" this gives "Class-5 A/12".
        String header_id = "Class-" + class_sheet + " " + section_sheet + "/" + roll_sheet;
        sectionid.setText(header_id);
        tv_studentname.setText(s_Name);
        Utils.profileCheck(this, demo.getDetails().getGender(), student_image, home_profile_image);

        if (NetworkUtil.isNetworkAvailable(ENoticepdfview.this)) {
            String pdfurl = getIntent().getStringExtra("noticepdf_url");
            Log.e("", "pdfurl" + pdfurl);
            // The dialog is created before the pager so that it already exists by the time a
            // download callback arrives.
            dialog = Utils.initProgressDialog(this);
            remotePDFViewPager = new RemotePDFViewPager(ENoticepdfview.this, pdfurl, this);
        } else {
            Utils.T_Short(ENoticepdfview.this, APPConstants.internetMsg);
        }
        //Back button
        backicon.setOnClickListener(view -> finish());
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter opens the downloaded file by the name taken from the URL's last part, not by
        // destinationPath.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Log.e("", "pdf download failed", e);
        Utils.T_Short(ENoticepdfview.this, "Unable to load the notice. Please try again.");
    }

    /**
     * Progress is ignored, so the dialog stays up until onSuccess or onFailure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }


    private void updateLayout() {
        // No null check is needed here because onSuccess only comes from the pager, which is only
        // created in the same branch that creates the dialog.
        dialog.dismiss();
        pdf_layout.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter exists only after a successful download, so it is closed only in that case.
        if (pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }

}
