/*
 * Shows one notice in full, fetched by the id passed in the "notice_id" extra, under a header
 * built from the logged-in student's saved details. When the device is online, onCreate builds the
 * Retrofit service and calls getNotice, which fills the title and the HTML description from the
 * response. The attachment area is set up according to the file name's ending. Image endings go
 * through ViewImage, which opens HomeWorkImageview when the attachment area is tapped. A PDF
 * ending shows the PDF icon, which opens ENoticepdfview when tapped. The date shown comes straight
 * from the "notice_date" extra, not from the response.
 */
package com.dralalor.stxavier.Activities.EnoticeModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.EnoticeModule.model.Notice;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeDetail;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeDetailResponse;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeResponse;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeDetailActivity extends AppCompatActivity {

    TextView notice_dates, notice_Tittle, sectionid, picname, notice_Discription, tv_studentname;
    ImageView pdfimage, Imageid, backicon, imageid;
    LinearLayout ll_image;
    CircleImageView home_profile_image;
    String notice_id, JWTToken, Student_id;

    MyViewModels noticeViewModel;

    private ApiRequest apiRequest;

    ArrayList<Notice> noticeModelClasses = new ArrayList<>();
    ArrayList<NoticeResponse> noticeDetailArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        Imageid = findViewById(R.id.pdfimage);
        notice_Tittle = findViewById(R.id.notice_Tittle);
        ll_image = findViewById(R.id.ll_image);
        notice_dates = findViewById(R.id.notice_date);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        backicon = findViewById(R.id.backicon);
        pdfimage = findViewById(R.id.pdfimage);
        sectionid = findViewById(R.id.sectionid);
        imageid = findViewById(R.id.imageid);
        notice_Discription = findViewById(R.id.notice_Discription);

        // The student JSON and token are read from the same preference keys that the PDF viewer
        // uses, and the header follows the same "Class-<class> <section>/<roll>" pattern.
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
        String header_id = "Class-" + class_sheet + " " + section_sheet + "/" + roll_sheet;
        sectionid.setText(header_id);
        tv_studentname.setText(s_Name);
        Utils.profileCheck(NoticeDetailActivity.this, demo.getDetails().getGender(), student_image, home_profile_image);

        Utils.Mixpanel("NoticeDetail Activity",Student_id,this);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        notice_id = intent.getStringExtra("notice_id");
        String noticedate = intent.getStringExtra("notice_date");

        notice_dates.setText(noticedate);
        Log.e("", "notice_id" + notice_id);

        if (NetworkUtil.isNetworkAvailable(NoticeDetailActivity.this)) {

            // apiRequest is only assigned in this online branch, and getNotice depends on it,
            // which is why getNotice is only called from here.
            apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
            getNotice(notice_id);
        } else {
            Utils.T_Short(NoticeDetailActivity.this, APPConstants.internetMsg);
        }
    }

    private void getNotice(String notice_id) {

        // The dialog is a local captured by both callbacks, and each callback dismisses it, so it
        // never outlives the request.
        Dialog dialog = Utils.initProgressDialog(NoticeDetailActivity.this);

        // The request carries the action "noticedetail", the notice id, the stored JWT and the
        // client tag "APP".
        Call<NoticeDetailResponse> responseCall = apiRequest.getNoticeDetailResponse("noticedetail", notice_id, JWTToken, "APP");
        responseCall.enqueue(new Callback<NoticeDetailResponse>() {
            @Override
            public void onResponse(Call<NoticeDetailResponse> call, Response<NoticeDetailResponse> response) {
                Log.e("","myResponse"+response);
                // The dialog is dismissed before the body is inspected, so it closes whether the
                // response is a success, a failure status or a null body.
                dialog.dismiss();
                NoticeDetailResponse responses = response.body();
                // Retrofit returns a null body for non-2xx replies, and those are passed to
                // Utils.RetrofitError with the HTTP code.
                if (responses != null) {

                    if (responses.getStatus().equals(APPConstants.SuccessResponse)) {

                        List<NoticeDetail> noticeModelClass = responses.getNotices();

                        // Every entry writes to the same views, so when the list holds several
                        // entries the last one's text and attachment are what remain, and an empty
                        // list leaves the views as laid out.
                        for (int i = 0; i < noticeModelClass.size(); i++) {
                            String s_desc = noticeModelClass.get(i).getContent();
                            String s_desc1 = noticeModelClass.get(i).getNotice_Description();
                            String fileName = noticeModelClass.get(i).getFileName();
                            String file = noticeModelClass.get(i).getFilepath();
                            Log.e("","Filrpaath"+file);

                            notice_Tittle.setText(s_desc);
                            // The description is rendered as HTML in legacy mode, so tags such as
                            // paragraphs and bold show as formatting rather than as raw text.
                            notice_Discription.setText(HtmlCompat.fromHtml(s_desc1, HtmlCompat.FROM_HTML_MODE_LEGACY));

                            // An empty file name hides the whole attachment area.
                            if (!fileName.isEmpty()) {
                                Log.e("","Filename"+fileName);

                                // Suffixes are checked without the dot in separate ifs. For
                                // example, "a.jpeg" matches only the jpeg test, because "jpeg"
                                // does not end with "jpg", so at most one branch runs for a given
                                // name.
                                if (fileName.endsWith("png")) {

                                    ViewImage(file, "0");
                                }
                                if(fileName.endsWith("jpg")){

                                    ViewImage(file, "0");
                                }
                                if (fileName.endsWith("jpeg")) {

                                    ViewImage(file, "0");
                                }
                                // In the PDF case the click goes on the PDF icon rather than on
                                // the container that ViewImage uses, and the image icon is hidden.
                                if (fileName.endsWith("pdf")) {

                                    ll_image.setVisibility(View.VISIBLE);
                                    pdfimage.setVisibility(View.VISIBLE);
                                    imageid.setVisibility(View.GONE);

                                    pdfimage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(NoticeDetailActivity.this, ENoticepdfview.class);
                                            // The key "noticepdf_url" is the one ENoticepdfview
                                            // reads. String.valueOf turns a null path into the
                                            // text "null".
                                            intent.putExtra("noticepdf_url", String.valueOf(file));
                                            startActivity(intent);
                                        }
                                    });
                                }

                            } else {
                                ll_image.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A reply whose status differs from APPConstants.SuccessResponse only
                        // shows a toast and leaves the views unchanged.
                        Utils.T_Short(NoticeDetailActivity.this, APPConstants.ToastMessage);
                    }
                } else {
                    Utils.RetrofitError(response.code(), NoticeDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<NoticeDetailResponse> call, Throwable t) {
                dialog.dismiss();
                // Network or parsing failures end here, after the dialog has been dismissed.
                Utils.T_Short(NoticeDetailActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    /**
     * Shows the image icon, hides the PDF icon, and makes the whole attachment container open
     * HomeWorkImageview with the file path under "HomeWork_imageurl".
     */
    private void ViewImage(String file,String type) {
        ll_image.setVisibility(View.VISIBLE);
        pdfimage.setVisibility(View.GONE);
        imageid.setVisibility(View.VISIBLE);
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent adintent = new Intent(NoticeDetailActivity.this, HomeWorkImageview.class);
                adintent.putExtra("HomeWork_imageurl", String.valueOf(file));
                startActivity(adintent);
            }
        });
    }

}
