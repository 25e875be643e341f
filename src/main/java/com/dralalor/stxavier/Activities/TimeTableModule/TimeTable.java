/*
 * Shows the logged-in student's class time table as a PDF fetched from the server. onCreate reads
 * the stored login JSON from shared preferences and fills the header with name, class, section and
 * roll number. When the network is up, it calls getTimeTableDetail, which shows a progress dialog,
 * builds the request URL and creates a RemotePDFViewPager. The pager reports back through the
 * DownloadFile.Listener methods: onSuccess attaches a page adapter and adds the pager to
 * pdf_layout, and onFailure shows a toast. The dialog field is shared by these callbacks, and
 * onDestroy closes the adapter.
 */
package com.dralalor.stxavier.Activities.TimeTableModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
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

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class TimeTable extends AppCompatActivity implements DownloadFile.Listener {
    PDFView idPDFView;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    String filelist;
    String Student_id, SESSION, SCHOOLID, SECTIONID, Class_ID, JWTToken;
    /**
     * Created in getTimeTableDetail and dismissed by whichever listener callback arrives; it stays
     * null when no network was found, because the download is then never started.
     */
    Dialog dialog1;
    LinearLayout pdf_layout;
    String url2;
    MyViewModels myViewModels;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter pdfPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        backicon = findViewById(R.id.backicon);
        pdf_layout = findViewById(R.id.pdf_layout);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        idPDFView = findViewById(R.id.idPDFView);
        sectionid = findViewById(R.id.sectionid);


        SharedPreferences mPrefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = mPrefs.getString("StudentDetails", "");

        Gson gson = new Gson();
        // Every value below comes from the details object of the login record saved under
        // StudentDetails; it is read without a null check, so this screen relies on that record
        // being present.
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SECTIONID = loginModel.getDetails().getSectionid();
        SESSION = loginModel.getDetails().getSession();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        Class_ID = loginModel.getDetails().getClassid();
        JWTToken = loginModel.getDetails().getJWTToken();
        JWTToken = mPrefs.getString("JWTToken", "");
        String imageUrl = loginModel.getDetails().getImage();
        String stname = loginModel.getDetails().getName();
        String clss = loginModel.getDetails().getClassname();
        String st_section = loginModel.getDetails().getSection();
        String st_roll_no = loginModel.getDetails().getRoll_No();
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + clss + " " + st_section + "/" + st_roll_no);

        tv_studentname.setText(stname);
        Utils.profileCheck(this, loginModel.getDetails().getGender(), imageUrl, home_profile_image);
        if (NetworkUtil.isNetworkAvailable(TimeTable.this)) {
            myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
            getTimeTableDetail();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
        backicon.setOnClickListener(view -> finish());

    }

    private void getTimeTableDetail() {
        dialog1 = Utils.initProgressDialog(this);
        // Query parameters are appended straight after the endpoint constant; for Class_ID 5 and
        // SECTIONID 2 the tail reads classid=5&secid=2&Client_Type=APP&Session=...&School_Id=...
        url2 = Const.MAIN_HOST_URL + Const.TimeTableNew + "classid=" + Class_ID + "&secid=" + SECTIONID
                + "&Client_Type=APP&Session=" + SESSION + "&School_Id=" + SCHOOLID;
        Log.e("", "Url_Template_exam" + url2);
        // This activity is passed as the DownloadFile.Listener, so the download result arrives in
        // onSuccess or onFailure below.
        remotePDFViewPager = new RemotePDFViewPager(this, url2, this);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is built from the file name extracted from the URL rather than from
        // destinationPath.
        PDFPagerAdapter pdfadapter = new PDFPagerAdapter(TimeTable.this, FileUtil.extractFileNameFromURL(url));
        // Kept in a field so onDestroy can close it.
        this.pdfPagerAdapter = pdfadapter;
        remotePDFViewPager.setAdapter(pdfadapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        dialog1.dismiss();
        Utils.T_Short(this, "Unable to load the time table");
    }

    /**
     * Download progress is ignored, so the progress dialog stays up until success or failure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    private void updateLayout() {
        // The pager is added to the layout only after its adapter is set, and it fills pdf_layout
        // in both directions.
        dialog1.dismiss();
        pdf_layout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when no download succeeded, for example when offline or after onFailure, so
        // close is only called on a real adapter.
        if (pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }

    /**
     * Loads a PDF into idPDFView from the URL passed as its first argument: the connection is
     * opened on a background thread, and the resulting stream is handed over on the main thread.
     */
    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpsURLConnection urlConnection;
                urlConnection = (HttpsURLConnection) url.openConnection();
                // Only a 200 response yields a stream; any other code, or an IOException, leaves
                // the result null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // This runs on the main thread, so the dialog and view can be touched here; it relies
            // on dialog1 having been set by getTimeTableDetail.
            dialog1.dismiss();
            idPDFView.fromStream(inputStream).load();
        }
    }
}
