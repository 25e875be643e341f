/*
 * Shows the logged-in student's teachers in a list. onCreate reads the stored login record (JSON
 * parsed with Gson) to fill the header and to take the section, session and token. If the network
 * is up, it calls myTeacherForOtr. That method observes the shared ViewModel's teacher reply,
 * copies each entry into an AllTeacherDetail and hands the list to MyTeacherAdapter. myTeacher is
 * a second path: it sends a Volley request and builds the same list from the DummyResponse sample.
 * Both paths append to the allTeacherDetails field, which the adapter displays.
 */
package com.dralalor.stxavier.Activities.MyTeachersModule;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.MyTeachersModule.model.AllTeacherDetail;
import com.dralalor.stxavier.Activities.MyTeachersModule.model.DummyResponse;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTeachersDetail extends AppCompatActivity {

    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_principlename, tv_studentname, sectionid;
    RecyclerView rv_teacher;
    LinearLayout ll_nofound;
    TextView teacher_name, qualification, tv_teacherqualification;
    /**
     * Both loading paths append to this list and neither clears it first. The adapter is given
     * this same list object rather than a copy.
     */
    ArrayList<AllTeacherDetail> allTeacherDetails = new ArrayList<>();
    /**
     * These are filled in onCreate from the stored login record. SECTIONID, SESSION and JWTToken
     * are the arguments of getTeachers, so they must be set before myTeacherForOtr runs.
     */
    String Student_id, SESSION, student_class, SECTIONID, JWTToken;
    MyViewModels noticeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_teachers_detail);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_principlename = findViewById(R.id.tv_principlename);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        ll_nofound = findViewById(R.id.ll_nofound);
        rv_teacher = findViewById(R.id.rv_myteachers);

        // Precondition: a login record must already be stored under "StudentDetails". With the
        // default "" Gson returns null, and the getDetails() calls below fail.
        SharedPreferences loginPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        LoginModel studentDetails = gson.fromJson(loginPreferences.getString("StudentDetails", ""),
                LoginModel.class);
        Student_id = studentDetails.getDetails().getStudentid();
        SESSION = studentDetails.getDetails().getSession();
        student_class = studentDetails.getDetails().getClassid();
        SECTIONID = studentDetails.getDetails().getSectionid();
        JWTToken = loginPreferences.getString("JWTToken", "");

        String imgurl = studentDetails.getDetails().getImage();
        String studentname = studentDetails.getDetails().getName();
        String classname = studentDetails.getDetails().getClassname();
        String section = studentDetails.getDetails().getSection();
        String rollno = studentDetails.getDetails().getRoll_No();
        // Example: classname "5", section "A" and roll number "12" give "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + rollno);
        tv_studentname.setText(studentname);
        String gender = studentDetails.getDetails().getGender();
        // The ViewModel must exist before myTeacherForOtr is called below, because that method
        // calls getTeachers on it.
        noticeViewModel = ViewModelProviders.of(this).get(MyViewModels.class);
        Utils.profileCheck(this, gender, imgurl, home_profile_image);
        backicon.setOnClickListener(view -> finish());

        SharedPreferences updateurl = getSharedPreferences("Base_Url_code", MODE_PRIVATE);
        String BASEURL = updateurl.getString("Url_code", "");
        Log.e("", "url" + BASEURL);
        // The layout manager is set here, before any adapter arrives from the reply, so rows can
        // be laid out as soon as the adapter is attached.
        rv_teacher.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_teacher.setHasFixedSize(true);

        // Without connectivity no request is made, only a short toast is shown, and the list stays
        // empty.
        if (NetworkUtil.isNetworkAvailable(this)) {
            myTeacherForOtr();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    /**
     * Routes the observed reply to one of three outcomes. A null reply dismisses the dialog and
     * shows an error toast. A non-success status or an empty list shows the no-found view.
     * Otherwise the entries are copied into the field list and a new adapter is attached. The
     * observer is bound to this activity's lifecycle.
     */
    public void myTeacherForOtr() {

        Dialog progressDialog = Utils.initProgressDialog(this);
        // The no-found view is reset before the request so that only the reply decides whether it
        // shows.
        ll_nofound.setVisibility(View.GONE);
        noticeViewModel.getTeachers(SECTIONID, SESSION, JWTToken).observe(this, myTeacherResponse -> {
            if (myTeacherResponse != null) {
                progressDialog.dismiss();
                if (myTeacherResponse.status.equals(APPConstants.SuccessResponse)) {
                    if (!myTeacherResponse.getAllTeachersModels().isEmpty()) {
                        Log.e("TeacherDebug", "MyTeacher::" + SECTIONID + ":" + SESSION);

                        // Model fields are mapped one-to-one: qualifications to Qualification,
                        // staff_name to Staff_Name, and so on. file_name becomes FileName, which
                        // the adapter loads as the staff image.
                        for (AllTeachersModel allTeacherResponse : myTeacherResponse.getAllTeachersModels()) {
                            AllTeacherDetail models = new AllTeacherDetail();
                            models.setQualification(allTeacherResponse.qualifications);
                            models.setStaff_Name(allTeacherResponse.staff_name);
                            models.setSubject(allTeacherResponse.subject);
                            models.setStaff_Type(allTeacherResponse.staff_type);
                            models.setFileName(allTeacherResponse.file_name);
                            allTeacherDetails.add(models);
                        }
                        // Each successful reply builds a new adapter over the shared field list.
                        MyTeacherAdapter adapter = new MyTeacherAdapter(this, allTeacherDetails);
                        rv_teacher.setAdapter(adapter);
                        ll_nofound.setVisibility(View.GONE);
                    } else {
                        ll_nofound.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                progressDialog.dismiss();
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }


    // Parses the bundled sample teacher list instead of the server reply
    public void myTeacher() {
        // This is a POST to Const.TEACHERS_URL plus "StudentTeachers.php", and no request
        // parameters are supplied. onResponse never reads its response argument.
        StringRequest postRequest = new StringRequest(Request.Method.POST, com.dralalor.stxavier.UtilityTools.Const.TEACHERS_URL + "StudentTeachers.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String s = DummyResponse.myResponse;
                        try {
                            JSONObject json = new JSONObject(s);
                            // The JSON must have a "status" key. A missing key throws
                            // JSONException, which is only printed below.
                            if (json.getString("status").equals(APPConstants.SuccessResponse)) {
                                JSONArray myresult = json.getJSONArray("AllTeacherDetails");
                                {
                                    // Each element needs all four keys. A missing key throws
                                    // partway through, so earlier entries stay in the list but no
                                    // adapter is set.
                                    for (int i = 0; i < myresult.length(); i++) {
                                        JSONObject getObject = myresult.getJSONObject(i);
                                        AllTeacherDetail allTeacherDetails = new AllTeacherDetail();
                                        String staff_name = getObject.getString("Staff_Name");
                                        String staff_type = getObject.getString("Staff_Type");
                                        String qualification = getObject.getString("Qualification");
                                        String subject = getObject.getString("Subject");
                                        allTeacherDetails.setQualification(qualification);
                                        allTeacherDetails.setStaff_Name(staff_name);
                                        allTeacherDetails.setSubject(subject);
                                        allTeacherDetails.setStaff_Type(staff_type);
                                        // The local variable shadows the field, so the qualified
                                        // this is needed to append to the activity's list.
                                        AllTeachersDetail.this.allTeacherDetails.add(allTeacherDetails);
                                    }
                                    // The loop's local is out of scope here, so allTeacherDetails
                                    // is the field list.
                                    MyTeacherAdapter adapter = new MyTeacherAdapter(AllTeachersDetail.this, allTeacherDetails);
                                    rv_teacher.setAdapter(adapter);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    // A failed request is ignored, and nothing on screen changes.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        // Each call creates a new queue and clears its cache before adding the request.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.add(postRequest);
    }
}
