/*
 * Downloads a PDF given by URL and shows its pages in a swipeable pager. onCreate fills the
 * student header, shows a progress dialog and creates a RemotePDFViewPager for the first URL
 * passed in, with this activity as the download listener. onSuccess then builds a PDFPagerAdapter
 * for the downloaded file and adds the pager to the layout. onFailure dismisses the dialog and
 * shows a message, and onDestroy closes the adapter if one was made.
 */
package com.dralalor.stxavier.Activities.SyallabusModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;

public class PdfViewActivity extends AppCompatActivity implements DownloadFile.Listener {

    private PDFPagerAdapter pdfPagerAdapter;
    private RemotePDFViewPager remotePDFViewPager;
    LinearLayout pdf_layout;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname,picname,sectionid;
    ProgressDialog progressDialog;
    String Student_id,UrlList;
    Dialog dialog1;
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfactivity);
        pb=findViewById(R.id.progress_bar);
        pdf_layout=findViewById(R.id.pdf_layout);
        backicon=findViewById(R.id.backicon);
        home_profile_image=findViewById(R.id.home_profile_image);
        tv_studentname =findViewById(R.id.tv_studentname);
        sectionid=findViewById(R.id.sectionid);
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel login_Model = gson.fromJson(json,LoginModel.class);
        Student_id=login_Model.getDetails().getStudentid();
        String profileImage = login_Model.getDetails().getImage();
        String tv_name = login_Model.getDetails().getName();
        String Class = login_Model.getDetails().getClassname();
        String section = login_Model.getDetails().getSection();
        String roolno = login_Model.getDetails().getRoll_No();
        sectionid.setText("Class-"+Class+" "+section+"/"+roolno);
        tv_studentname.setText(tv_name);
        Utils.profileCheck(this,login_Model.getDetails().getGender(),profileImage,home_profile_image);

    backicon.setOnClickListener(new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
        Intent intent = getIntent();
        // The caller must pass a non-empty ArrayList of URL strings under "mylist"; a missing
        // extra or an empty list makes the get(0) calls throw.
        ArrayList<String> pdfUrls= (ArrayList<String>) intent.getSerializableExtra("mylist");
        Log.e("","Url"+pdfUrls.get(0));
        // The dialog stays up until the download succeeds or fails.
        dialog1 = Utils.initProgressDialog(this);

        // Only the first file of the list is shown
        remotePDFViewPager =
                new RemotePDFViewPager(this, pdfUrls.get(0), this);
    }

    public void onSuccess(String url, String destinationPath) {
        // The adapter receives only the file name taken from the URL, not destinationPath, so the
        // downloaded file is located by that name.
        pdfPagerAdapter =
                new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();
    }

    private void updateLayout() {
        dialog1.dismiss();
        // The pager is added to the layout only after a successful download, so until then the
        // screen shows just the header and the dialog.
        pdf_layout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onFailure(Exception exception) {
        dialog1.dismiss();
        Toast.makeText(this, "Unable to load PDF", Toast.LENGTH_SHORT).show();
    }

    public void onProgressUpdate(int progress, int total) {

    }

    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after onSuccess, and a failed or unfinished download leaves it
        // null.
        if (pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }
}
