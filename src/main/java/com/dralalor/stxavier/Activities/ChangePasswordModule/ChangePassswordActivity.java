/*
 * Lets a logged-in student change their password. onCreate reads the saved login JSON and JWT
 * token from the "Student_Login_Data" preferences, fills the header with the student's name,
 * class, section, roll number and picture, and wires the two buttons. Submit checks the three
 * fields and, once they pass, gets the view model and calls setChangePassword, which shows a
 * progress dialog and observes the LiveData for the request. On success, the confirmation dialog's
 * button wipes the stored login and restarts at the login screen in a fresh task; otherwise the
 * server's message or a generic error is shown.
 */
package com.dralalor.stxavier.Activities.ChangePasswordModule;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangePassswordActivity extends AppCompatActivity {
    ImageView backicon;
    EditText currentpassword, newpassword, confirmpass;
    Button submit_button;

    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    /**
     * Read once in onCreate and reused by the submit handler and setChangePassword for the
     * request.
     */
    String Student_id, LoginType, JWTToken;
    /**
     * Stays null until a submit passes validation; setChangePassword depends on it being assigned
     * just before it is called.
     */
    MyViewModels noticeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passsword);
        backicon = findViewById(R.id.backicon);

        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);


        currentpassword = (EditText) findViewById(R.id.currentpassword);
        newpassword = (EditText) findViewById(R.id.newpassword);
        confirmpass = (EditText) findViewById(R.id.confirmpass);
        submit_button = (Button) findViewById(R.id.submit_button);

        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        // The whole LoginModel is stored as one JSON string under "StudentDetails", and every
        // header value below comes from its details object.
        LoginModel loginModel = gson.fromJson(prefs.getString("StudentDetails", ""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        JWTToken = prefs.getString("JWTToken", "");
        LoginType = loginModel.getDetails().getLogintype();
        String image = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String roll_No = loginModel.getDetails().getRoll_No();
        // For example, classname "5", section "A" and roll number "12" give "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + roll_No);
        tv_studentname.setText(name);

        String gender = loginModel.getDetails().getGender();

        Utils.profileCheck(this, gender, image, home_profile_image);

        Utils.Mixpanel("ChangePassword Activity",Student_id,this);

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String currentPassword = currentpassword.getText().toString();
                String newPassword = newpassword.getText().toString();
                String confirmpassword = confirmpass.getText().toString();

                // The checks run in order and stop at the first failure, so only one problem is
                // reported per tap; an empty current password hides any problems in the other
                // fields.
                if (currentPassword.equals("")) {
                    currentpassword.setFocusable(true);
                    currentpassword.setError("current password is required");

                } else if (newPassword.equals("")) {
                    newpassword.setFocusable(true);
                    newpassword.setError("new password is required");
                } else if (confirmpassword.equals("")) {
                    confirmpass.setFocusable(true);
                    confirmpass.setError("Confirm password is required");
                } else if (!newPassword.equals(confirmpassword)) {
                    Toast.makeText(ChangePassswordActivity.this, "password not matched", Toast.LENGTH_SHORT).show();
                } else {

                    // Within this activity the provider returns the same MyViewModels instance on
                    // every later submit.
                    noticeViewModel = ViewModelProviders.of(ChangePassswordActivity.this).get(MyViewModels.class);
                    setChangePassword(Student_id, currentPassword, newPassword, LoginType);

                }

            }
        });

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }
    private void setChangePassword(String student_id, String currentPassword, String newPassword, String loginType) {
        // The progress dialog is dismissed in both the non-null and the null branch below, so it
        // cannot stay on screen once a value arrives.
        Dialog dialog = Utils.initProgressDialog(this);

        // The activity is the lifecycle owner, so results are delivered only while it is started;
        // a null value is treated as a failed request.
        noticeViewModel.setChangedPasswordLiveData(student_id, currentPassword, newPassword, loginType, JWTToken).observe(this, new Observer<AllResponses>() {
            @Override
            public void onChanged(AllResponses notesResponse) {

                if (notesResponse != null) {
                    dialog.dismiss();
                    // Only the literal status "success" counts as a change; any other status shows
                    // the message the server sent.
                    if (notesResponse.getStatus().equals("success")) {
                        final Dialog dialog4 = new Dialog(ChangePassswordActivity.this, R.style.dialogstyle);
                        dialog4.setContentView(R.layout.changepass);

                        Button yesbutton= (Button) dialog4.findViewById(R.id.yesbutton);

                        dialog4.show();
                        yesbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // clear removes every key in this preferences file, including the
                                // JWT token and student details, and commit writes synchronously
                                // before the login screen starts.
                                SharedPreferences preferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.commit();
                                Utils.deleyeLoginToSharedPref(ChangePassswordActivity.this);
                                Intent intent = new Intent(ChangePassswordActivity.this, LoginActivity.class);
                                // These flags start LoginActivity in a new task and clear the
                                // existing one, so Back cannot return to this screen after logout.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                dialog4.dismiss();
                            }
                        });

                    } else {
                        Toast.makeText(ChangePassswordActivity.this, notesResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Utils.T_Short(ChangePassswordActivity.this, APPConstants.errorTryLater);
                }
            }
        });
    }
}
