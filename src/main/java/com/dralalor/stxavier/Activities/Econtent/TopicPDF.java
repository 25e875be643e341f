/*
 * Shows one remote PDF page by page under the student header. onCreate binds the views and fills
 * the header from the saved login JSON. It then builds a RemotePDFViewPager that fetches the file
 * and reports back to this activity through DownloadFile.Listener. On success an adapter is built
 * over the fetched file and the pager is added to pdf_layout; on failure a toast is shown. The
 * adapter is closed when the activity is destroyed.
 */
package com.dralalor.stxavier.Activities.Econtent;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class TopicPDF extends AppCompatActivity implements DownloadFile.Listener {
    TextView picname, tv_studentname, sectionid;
    ImageView backicon;
    String UrlList, Student_id;
    CircleImageView home_profile_image;
    ProgressDialog progressDialog;
    ProgressBar pb;
    /**
     * Created in getPDF but added to the layout only after the download succeeds, so no pages
     * appear while the file is loading.
     */
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter pdfPagerAdapter;
    LinearLayout pdf_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_pdf);
        // initUI must run first, because the header lines below write into views that it looks up.
        initUI();
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel studentData = gson.fromJson(json, LoginModel.class);
        Student_id = studentData.getDetails().getStudentid();
        String profileImage = studentData.getDetails().getImage();
        String studentname = studentData.getDetails().getName();
        String studentClass = studentData.getDetails().getClassname();
        String studentSectionName = studentData.getDetails().getSection();
        String studentRollNo = studentData.getDetails().getRoll_No();
        // Same header format as EContentMain, for example Class-5 A/12.
        sectionid.setText("Class-" + studentClass + " " + studentSectionName + "/" + studentRollNo);
        tv_studentname.setText(studentname);
        String gender = studentData.getDetails().getGender();
        Utils.profileCheck(TopicPDF.this, gender, profileImage, home_profile_image);

        // The document is a fixed path under Const.UNIVERSITY_URL and is not chosen by whoever
        // opens this screen.
        getPDF(com.dralalor.stxavier.UtilityTools.Const.UNIVERSITY_URL + "Notes/1/JAN-JUNE_2022_BCA_4_SEM_V7_BCA401_NOTES_UNIT_I_BCA401_MIS.pdf");

    }

    private void getPDF(String pdfPath) {
        // Passing this as the listener sends the download results to onSuccess, onFailure and
        // onProgressUpdate below.
        remotePDFViewPager =
                new RemotePDFViewPager(this, pdfPath, this);
    }

    private void initUI() {
        pb = findViewById(R.id.progress_bar);
        pdf_layout = findViewById(R.id.pdf_layout);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is given the file name taken from the URL, not destinationPath.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();

    }

    private void updateLayout() {
        // Adds the pager to pdf_layout at full width and height; it runs once for each successful
        // download.
        pdf_layout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after onSuccess, so it is still null if the download failed or
        // the screen closed before it finished.
        if(pdfPagerAdapter!= null) {
            pdfPagerAdapter.close();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is neither shown nor logged, and pdf_layout stays empty.
        Toast.makeText(TopicPDF.this, "Unable to load PDF", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

}
