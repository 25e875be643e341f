/*
 * Runs the login screen for students and parents. On start it may look up the school host from a
 * saved school code, forward users who are already logged in, reopen a stored student session that
 * has not expired, and offer a fingerprint login with stored credentials. Each login, typed or
 * biometric, runs three steps in order: a messaging token fetch, an access-token request, then the
 * main login through LoginViewModel. Each step starts the next from its own callback. A student
 * result is either saved straight away or saved only after the user picks a matching phone number
 * in onActivityResult, and a parent result goes through parentlogin. The fields code,
 * access_token, loginModel, loginDetails and mobile_no carry state between these callbacks.
 */
package com.dralalor.stxavier.Activities.LoginModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginDetails;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginSubModule;
import com.dralalor.stxavier.Activities.LoginModule.mvvm.LoginViewModel;
import com.dralalor.stxavier.Activities.VarifyUrlActivity;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.FingerprintKeyStoreUtil;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {
    Button loginbtn;
    LinearLayout btnlaypot;
    EditText et_user_id, et_password;
    ImageView imgshowhide1, schoollogo;
    TextView tv_supprtno, verifyCode;
    String Logo_URL, supportno;
    /**
     * Tracks whether the password is shown, as "hide" or "show". It starts as "hide", so the first
     * tap on the eye icon reveals the text.
     */
    private String isshow = "hide";
    LoginModel loginModel;
    String isParent,fgEnableDisable,userIDPref,userPswdPref;
    /**
     * onActivityResult writes these fields to Student_Login_Data as a batch when the picked phone
     * number matches. access_token starts empty and is set when the token request succeeds.
     */
    String LOGINID, LOGINTYPE, LID, STUDENTID, gender, CLASSID, Roll_No, SESSION, CLASSNAME, STARTYEAR, STREAM, SECTIONID, emailid, mobileno, supportnumber, ENDYEAR, appregno, SECTION, PARENTID, IMAGE,
                NAME, olesexamstartmode, SCHOOLID, Device_id, access_token = "";
    int STATUS;
    ProgressDialog progressDialog;
    LoginDetails loginDetails;
    ArrayList<LoginSubModule> loginSubModule;
    BiometricPrompt biometricPrompt;
    /**
     * Request code given to the phone-number hint picker. onActivityResult compares against it to
     * recognise the picker's result.
     */
    private static final int CREADITIAL_PICKER_REQUEST = 120;
    LoginViewModel loginViewModel;
    Dialog dialog1, dialog2, dialog, dialogFingerprint;
    ApiRequest apiRequest;
    /**
     * mobile_no holds the number that the picked phone number must equal. is_visble is set to
     * "Yes" whenever a server error dialog is shown in getMainLoginApi.
     */
    String mobile_no = "", is_visble = "No", googleplay;
    String user_id, user_passwod;

    /**
     * Chooses which credentials onAuthenticationSucceeded passes on: 200 uses the stored
     * userIDPref and userPswdPref, and 100 uses the typed user_id and user_passwod. It stays 0
     * until the fingerprint offer's yes button sets it to 200.
     */
    int code;
    private MixpanelAPI mMixpanel;
    String Varify_app;
    /**
     * This class never assigns this field. The change-school click hands it to
     * RetrofitRequest.setRetrofit as it stands.
     */
    Retrofit retrofit = null;
    FirebaseUser firebaseUser;
    private FirebaseAuth mAuth;
    String BaseUrl;

    String USERID;

    /**
     * The order of steps matters here. Views are bound first because getMainUrl's callback writes
     * to tv_supprtno. The fingerprint dialog's yes button uses biometricPrompt, which is built
     * further down; this works because a click can only arrive after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        btnlaypot = findViewById(R.id.btnlaypot);
        imgshowhide1 = findViewById(R.id.imgshowhide1);
        schoollogo = findViewById(R.id.schoollogo);
        tv_supprtno = findViewById(R.id.tv_supprtno);
        verifyCode = findViewById(R.id.verifyCode);
        et_user_id = findViewById(R.id.et_user_id);
        et_password = findViewById(R.id.et_password);
        loginbtn = findViewById(R.id.loginbtn);
        mAuth = FirebaseAuth.getInstance();
        loginDetails = new LoginDetails();

        // Logo_URL and supportno come as extras from the screen that launched this one. Both are
        // null on a cold start without extras.
        Logo_URL = getIntent().getStringExtra("Logo_URL");

        supportno = getIntent().getStringExtra("supportno");
        // Url_code is the school code that getMainUrl saved after a successful lookup. An empty
        // string means no code is saved.
        String savedCode = getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE).getString("Url_code", "");
        // An extra support number takes priority. The saved code is looked up only when no extra
        // was passed, and with neither present the support number stays unset and no request is
        // made.
        if (supportno != null) {
            tv_supprtno.setText(supportno);

            Log.e("", "LogoUrl"+Logo_URL);
        } else if (!savedCode.isEmpty()) {
            // Cold start: the school host comes back from the saved school code
            getMainUrl(savedCode);
        }

        // The parent check comes first, so if both flags are set the siblings screen wins.
        // finish() does not stop the rest of onCreate, which still runs after either redirect.
        if (Utils.isParentLoggedin(this)) {
            Intent intent = new Intent(LoginActivity.this, SiblingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            if (Utils.isStudentLoggedin(this)) {
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }

        tv_supprtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dials whatever supportno holds at tap time. That is either the intent extra or
                // the value getMainUrl filled in later.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", supportno, null));
                startActivity(intent);
            }
        });

        verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Changing school works in three steps. Clearing Base_Url_code drops the saved
                // code so the next start does not call getMainUrl. Const.MAIN_HOST_URL is emptied.
                // VarifyUrlActivity then asks for a new code while this screen closes.
                SharedPreferences.Editor editor = getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();

             RetrofitRequest.setRetrofit(retrofit);
             Const.MAIN_HOST_URL="";
                    Intent intent = new Intent(LoginActivity.this, VarifyUrlActivity.class);
                    startActivity(intent);
                finish();

            }
        });



        // Session restore: ExpiredDate is stored as the login time plus 12 hours (43,200,000 ms).
        // The default -1 is below any current time, so a missing value falls into the else branch
        // and the preferences are cleared.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        long ExpiredDate = sharedPreferences.getLong("ExpiredDate", -1);
        if (ExpiredDate > System.currentTimeMillis()) {
            String studentDetailsJson = sharedPreferences.getString("StudentDetails", "");

            Gson gson = new Gson();
            // Gson rebuilds the saved LoginModel from its JSON. HomeActivity opens only when the
            // student id is non-empty, and this activity is not finished here.
            LoginModel model = gson.fromJson(studentDetailsJson, LoginModel.class);

            Intent myintent = new Intent(LoginActivity.this, HomeActivity.class);

            String Registerno = model.getDetails().getStudentid();
            // fgEnableDisable is still null at this point, because only a successful biometric
            // login sets it.
            myintent.putExtra("fgValue", fgEnableDisable);
            if (!Registerno.isEmpty()) {
                startActivity(myintent);
            }

        } else {
            // Stored login has expired
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        }

        Utils.Mixpanel("Login Page", "", LoginActivity.this);

        imgshowhide1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                // Switching the transformation method reveals or masks the text. setSelection puts
                // the cursor back at the end after the switch.
                if (isshow.equals("hide")) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgshowhide1.setImageDrawable(getResources().getDrawable(R.drawable.hidepass));
                    et_password.setSelection(et_password.getText().length());
                    isshow = "show";
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgshowhide1.setImageDrawable(getResources().getDrawable(R.drawable.showimg));
                    et_password.setSelection(et_password.getText().length());
                    isshow = "hide";
                }
            }
        });

        //FINGERPRINT
        // Offer fingerprint login with the stored credentials
        SharedPreferences getsharedPreferences =  getSharedPreferences("SPDecodedSave", Context.MODE_PRIVATE);
        if (getsharedPreferences != null) {
            // The stored credentials are read through FingerprintKeyStoreUtil. The offer appears
            // only when both are present and the network is up, because the login it starts goes
            // to the server.
            userIDPref = FingerprintKeyStoreUtil.getSharedPref(this, "UserID");
            userPswdPref = FingerprintKeyStoreUtil.getSharedPref(this, "UserPassword");
           if (userIDPref != null && userPswdPref != null) {
               Log.e("","SPID"+userIDPref);
                if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    dialogFingerprint = new Dialog(LoginActivity.this, R.style.dialogstyle);
                    dialogFingerprint.setContentView(R.layout.fingerprint_exists_dialog);
                    Button yesbutton = dialogFingerprint.findViewById(R.id.yesbutton);
                    Button nobutton = dialogFingerprint.findViewById(R.id.nobutton);
                    dialogFingerprint.show();

                    nobutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Delete Fingerprint Login
                            FingerprintKeyStoreUtil.deleteSharedPref(LoginActivity.this);
                            dialogFingerprint.dismiss();
                        }
                    });

                    yesbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogFingerprint.dismiss();
                            // Tells onAuthenticationSucceeded to log in with the stored
                            // credentials instead of the typed ones.
                            code = 200;
                            // This check only shows a toast, or opens enrolment settings, and does
                            // not stop the prompt that follows.
                            checkBioMetricSupported();
                            BiometricPrompt.PromptInfo.Builder builder = dialogMetric();
                            // Allowing device credentials lets the PIN, pattern or password stand
                            // in for a biometric. For that reason the builder sets no negative
                            // button.
                            builder.setDeviceCredentialAllowed(true);
                            BiometricPrompt.PromptInfo promptInfo = builder.build();
                            biometricPrompt.authenticate(promptInfo);
                        }
                    });

                } else {
                    Toast.makeText(LoginActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        }else{
            SharedPreferences.Editor editor = getsharedPreferences.edit();
            editor.clear();
            editor.apply();

        }

        Executor mainExecutor;
        mainExecutor = ContextCompat.getMainExecutor(this);
        // Callbacks run on the main thread's executor, so they can show toasts and start work
        // directly.
        biometricPrompt = new BiometricPrompt(LoginActivity.this, mainExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Toast.makeText(getApplicationContext(),
                        "Authentication error: " + errString, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Both branches set fgEnableDisable to "true" and go through getDeviceID; only the
                // source of the credentials differs. Any other code value makes a successful
                // authentication do nothing.
                if (code == 100) {
                    fgEnableDisable = "true";
                    getDeviceID(100,fgEnableDisable,user_id,user_passwod);
                    Toast.makeText(getApplicationContext(), "Authentication succeeded!", Toast.LENGTH_SHORT).show();
                } else if (code == 200) {
                    fgEnableDisable = "true";
                    getDeviceID(200,fgEnableDisable,userIDPref,userPswdPref);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), "Authentication failed", Toast.LENGTH_SHORT)
                        .show();
            }
        });

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ViewModelProviders returns the same LoginViewModel for this activity on every
                // tap. It must be set before studentlogin, because GenerateTokenApis uses it.
                loginViewModel = ViewModelProviders.of(LoginActivity.this).get(LoginViewModel.class);

                user_id = et_user_id.getText().toString();
                user_passwod = et_password.getText().toString();

                // The user id is checked first, so an empty password is reported only once the id
                // is filled. Text made only of spaces counts as filled.
                if (user_id.equals("")) {
                    et_user_id.setError("User id required to fill");
                    et_user_id.requestFocus();
                } else if (user_passwod.equals("")) {
                    et_password.setError("password required to fill");
                    et_password.requestFocus();
                } else {
                    if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {

                        // The typed login passes the current code field on. That is 0 unless the
                        // fingerprint offer's yes button was tapped earlier in this screen, in
                        // which case it is 200.
                        studentlogin(user_id,user_passwod);

                    } else {
                        Toast.makeText(LoginActivity.this, "Please check your connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Sets only the title and subtitle. The caller adds the device-credential option and builds
     * the prompt info.
     */
    BiometricPrompt.PromptInfo.Builder dialogMetric() {
        BiometricPrompt.PromptInfo.Builder dialogMetric = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login")
                .setSubtitle("Log in using your biometric credential");
        return dialogMetric;
    }

    /**
     * Checks for weak-class biometrics and reports the result as a toast. When none is enrolled it
     * opens the enrolment settings, asking for strong biometrics or a device credential. The
     * caller goes ahead with the prompt whatever the result.
     */
    void checkBioMetricSupported() {
        BiometricManager biometricManager = BiometricManager.from(LoginActivity.this);
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Toast.makeText(this, "App can authenticate using biometrics.", Toast.LENGTH_SHORT).show();
                break;

            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(this, "No biometric features available on this device.",Toast.LENGTH_SHORT).show();
                break;

            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(this, "Biometric features are currently unavailable.",Toast.LENGTH_SHORT).show();
                break;

            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Toast.makeText(this, "Need register at least one finger print",
                        Toast.LENGTH_SHORT).show();
                final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                startActivity(enrollIntent);

                break;

            default:
                Toast.makeText(this, "Unknown cause",Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * The token fetch runs asynchronously. On failure it only logs a warning and returns, so no
     * login request is sent and the user sees no message.
     */
    private void studentlogin(String userId,String passWord) {
        Log.e("","studentlogin");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                     Device_id = task.getResult();

                    Log.e("", "Firebase_Token" + Device_id);
                    Log.e("", "firebasetoken");
                     GenerateTokenApis(code,fgEnableDisable,userId,passWord,Device_id);

                });
    }



    /**
     * First server step: requests an access token for the id and password, with a progress dialog
     * that is dismissed on the first result. A status of "500" counts as success here and leads to
     * getMainLoginApi. Any other status shows the mismatch dialog, and a null model shows nothing.
     */
    private void GenerateTokenApis(int code,String fgEnableDisable,String userId,String passWord,String device_id) {
        Log.e("","generatetoken");

        SharedPreferences myPref = getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE);
        String Base_Url = myPref.getString("Url_code", "");

        Log.e("","myPref"+Const.MAIN_HOST_URL);

        Dialog progress = Utils.initProgressDialog(this);
        loginViewModel.getLoginToken(userId, passWord).observe(LoginActivity.this, model -> {
            progress.dismiss();
            if (model != null) {
                if (model.getStatus().equals("500")) {
             Log.e("","generatetoken_successfully");

                    // Kept in the field because parentlogin reads the token from there instead of
                    // taking it as a parameter.
                    access_token = model.getAccess_token();

                    getMainLoginApi(code,fgEnableDisable,userId,passWord, access_token,device_id);
                } else {

                    Log.e("","login"+model.getStatus());
                    Dialog dialognew = new Dialog(this, R.style.dialogstyle);
                    dialognew.setContentView(R.layout.loginfailedpopup);
                    Button yesbutton = dialognew.findViewById(R.id.yesbutton);
                    TextView tv_message = dialognew.findViewById(R.id.message);
                    tv_message.setText("Credientials Mismatch or No Record Found");

                    dialognew.show();

                    yesbutton.setOnClickListener(v -> {
                        dialognew.dismiss();
                    });

                }
            }
        });
    }


    /**
     * Second server step: the main login, sent with the messaging token and the access token. A
     * success status branches by login type. A status of "500" shows the server's type text in a
     * dialog. Any other status, or a null model, gives no visible result.
     */
    private void getMainLoginApi(int code, String fgEnableDisable, String userId, String passWord, String accessToken, String device_id) {
        loginViewModel.getMainLogin(userId, passWord, device_id, accessToken).observe(this, model -> {
            if (model != null) {
                if (model.getStatus().equals(APPConstants.SuccessResponse)) {
                    // With biometric login enabled, the credentials are kept for the next login's offer
                    if ("true".equals(FingerprintKeyStoreUtil.getSharedPref(this, "FGValue"))) {
                        FingerprintKeyStoreUtil.saveSPSplash(this, "UserID", userId);
                        FingerprintKeyStoreUtil.saveSPSplash(this, "UserPassword", passWord);
                    }
                    // A PARENT login type leaves the student path and repeats the login through
                    // parentlogin with the same credentials. The return skips all student storage
                    // below.
                    if ("PARENT".equals(model.getLogintype())) {
                        parentlogin(userId, passWord);
                        return;
                    }
                    loginDetails = model.getDetails();
                    isParent = "No";

                    // When verifyapp is 1, the model is held in loginModel and mobile_no so that
                    // onActivityResult can store it once a matching number is picked. Any other
                    // value saves the session at once.
                    if (loginDetails.getVerifyapp() == 1) {
                        // The phone number picked below must be the student's own.
                        mobile_no = loginDetails.getMobileno();
                        loginModel = model;
                        HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
                        PendingIntent credentials = Credentials.getClient(LoginActivity.this).getHintPickerIntent(hintRequest);

                        try {
                            // The hint picker lists phone numbers from the device and returns
                            // through onActivityResult under CREADITIAL_PICKER_REQUEST. If it
                            // cannot be started, the stack trace is printed and the login stops
                            // without a message.
                            startIntentSenderForResult(credentials.getIntentSender(), CREADITIAL_PICKER_REQUEST, null, 0, 0, 0, new Bundle());
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.addStudentLoginToSharedPref(LoginActivity.this, true);

                        SharedPreferences.Editor editor1 = getSharedPreferences("Student_Login_Data",
                                Context.MODE_PRIVATE).edit();
                        // commit() writes synchronously, so HomeActivity, started just below,
                        // finds the saved session. ExpiredDate adds 12 hours, as the check in
                        // onCreate expects.
                        editor1.putString("StudentDetails", new Gson().toJson(model));
                        Utils.putStudentKeys(editor1, loginDetails);
                        editor1.putString("IsParent", isParent);
                        editor1.putString("JWTToken", accessToken);
                        editor1.putLong("ExpiredDate", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12));
                        editor1.commit();

                        // The id from is_preview_login is compared with the new login id. The same
                        // student keeps the current Notification_id, and a different student
                        // resets it to "1".
                        SharedPreferences preferences = getSharedPreferences("is_preview_login", Context.MODE_PRIVATE);
                        String Student_id = preferences.getString("Student_id", "");

                        if (loginDetails.getLoginid().equals(Student_id)) {
                            SharedPreferences sharedPreferences11 =getSharedPreferences("Notification", Context.MODE_PRIVATE);
                            String Notification_id = sharedPreferences11.getString("Notification_id", "");

                            Log.e("", "Notification_id" + Notification_id);

                        } else {
                            SharedPreferences sharedPreferences = getSharedPreferences("Notification", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("Notification_id", "1");
                            editor.commit();
                        }
                        Toast.makeText(LoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                        // HomeActivity does not return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("fgValue", fgEnableDisable);
                        startActivity(intent);
                        finish();

                    }
                } else if (model.getStatus().equals("500")) {
                    // When googleplay is "1", the dialog's button also opens google_play_url in a
                    // viewer. Otherwise the button only closes the dialog.
                    if (model.getGoogleplay().equals("1")) {
                        String googlePlayUrl = model.getGoogle_play_url();

                        Dialog dialog = new Dialog(LoginActivity.this, R.style.dialogstyle);
                        dialog.setContentView(R.layout.loginfailedpopup);
                        is_visble = "Yes";
                        Button yesbutton = dialog.findViewById(R.id.yesbutton);
                        TextView tv_message = dialog.findViewById(R.id.message);
                        tv_message.setText(model.getType());

                        dialog.show();

                        yesbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(googlePlayUrl));
                                startActivity(intent);
                            }
                        });
                    } else {
                        Dialog dialog = new Dialog(LoginActivity.this, R.style.dialogstyle);
                        dialog.setContentView(R.layout.loginfailedpopup);
                        is_visble = "Yes";
                        Button yesbutton = dialog.findViewById(R.id.yesbutton);
                        TextView tv_message = dialog.findViewById(R.id.message);
                        tv_message.setText(model.getType());

                        dialog.show();

                        yesbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }


                }
            }
        });
    }


    /**
     * Parent login, using the access_token field that GenerateTokenApis set. On success it saves
     * the model JSON and IsParent "Yes" to Parent_Login_Data and opens SiblingsActivity without
     * clearing the task. A failure status shows the server message, and a null model shows a
     * generic error.
     */
    public void parentlogin(String userId, String passWord) {
        Dialog progress = Utils.initProgressDialog(this);

        loginViewModel.getLogin(userId, passWord, access_token).observe(LoginActivity.this, model -> {
            progress.dismiss();
            if (model != null) {
                if (model.getStatus().equals(APPConstants.SuccessResponse)) {
                    LOGINTYPE = model.getLogintype();
                    loginDetails = model.getDetails();
                    loginSubModule = model.getLoginSubModule();
                    isParent = "Yes";
                    Utils.addParentLoginToSharedPref(LoginActivity.this, true);
                    SharedPreferences.Editor editor = getSharedPreferences("Parent_Login_Data",
                            Context.MODE_PRIVATE).edit();
                    editor.putString("StudentDetails", new Gson().toJson(model));
                    editor.putString("IsParent", isParent);
                    // commit() makes the parent data durable before SiblingsActivity starts.
                    editor.commit();


                    Intent intent = new Intent(LoginActivity.this, SiblingsActivity.class);
                    startActivity(intent);
                    finish();


                } else {
                    Toast.makeText(LoginActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Utils.T_Short(this, APPConstants.errorTryLater);
            }
        });
    }


    /**
     * Handles only the hint picker's request. On RESULT_OK, a picked number that matches mobile_no
     * stores the session and opens HomeActivity, while a mismatch shows the invalid-number dialog
     * and a toast. A no-hints result shows a toast, and any other result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CREADITIAL_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Credential getMobileNumber = data.getParcelableExtra(Credential.EXTRA_KEY);

                // This is an exact string comparison, so any difference in how the two numbers are
                // formatted counts as a mismatch.
                if (mobile_no.equals(getMobileNumber.getId())) {

                    SharedPreferences.Editor editor1 = getSharedPreferences("Student_Login_Data",
                            Context.MODE_PRIVATE).edit();
                    editor1.putString("LOGINID", LOGINID);
                    editor1.putString("LOGINTYPE", LOGINTYPE);
                    editor1.putString("LID", LID);
                    editor1.putString("STATUS", String.valueOf(STATUS));
                    editor1.putString("STUDENTID", STUDENTID);
                    editor1.putString("GENDER", gender);
                    editor1.putString("CLASSID", CLASSID);
                    editor1.putString("Roll_No", Roll_No);
                    editor1.putString("SESSION", SESSION);
                    editor1.putString("CLASSNAME", CLASSNAME);
                    editor1.putString("STARTYEAR", STARTYEAR);
                    editor1.putString("STREAM", STREAM);
                    editor1.putString("SECTIONID", SECTIONID);
                    editor1.putString("emailid", emailid);
                    editor1.putString("mobileno", mobileno);
                    editor1.putString("supportnumber", supportnumber);
                    editor1.putString("ENDYEAR", ENDYEAR);
                    editor1.putString("appregno", appregno);
                    editor1.putString("SECTION", SECTION);
                    editor1.putString("PARENTID", PARENTID);
                    editor1.putString("JWTToken", access_token);
                    editor1.putString("IMAGE", IMAGE);
                    editor1.putString("NAME", NAME);
                    editor1.putString("olesexamstartmode", olesexamstartmode);
                    editor1.putString("SCHOOLID", SCHOOLID);
                    // The login's own details, as the login without verification stores them.
                    Utils.addStudentLoginToSharedPref(LoginActivity.this, true);
                    // loginModel and loginDetails were set in getMainLoginApi before the picker
                    // opened. This block stores them the same way the direct path does.
                    editor1.putString("StudentDetails", new Gson().toJson(loginModel));
                    Utils.putStudentKeys(editor1, loginDetails);

                    // Same 12-hour expiry as the direct student path, so onCreate can restore the
                    // session within that window.
                    editor1.putLong("ExpiredDate", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12));
                    editor1.commit();

                    SharedPreferences preferences = getSharedPreferences("is_preview_login", Context.MODE_PRIVATE);
                    String Student_id = preferences.getString("Student_id", "");

                    // Same rule as the direct path: a different student resets Notification_id to
                    // "1".
                    if (loginDetails.getLoginid().equals(Student_id)) {
                        SharedPreferences sharedPreferences = getSharedPreferences("Notification", Context.MODE_PRIVATE);
                        String Notification_id = sharedPreferences.getString("Notification_id", "");

                        Log.e("", "Notification_id" + Notification_id);

                    } else {
                        SharedPreferences sharedPreferences = getSharedPreferences("Notification", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor11 = sharedPreferences.edit();
                        editor11.putString("Notification_id", "1");
                        editor11.commit();
                    }

                    Log.e("", "Student_id" + Student_id);

                    // Unlike the direct path, this intent carries no fgValue extra.
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {

                      dialog2 = new Dialog(LoginActivity.this, R.style.dialogstyle);
                    dialog2.setContentView(R.layout.invalidnum);
                    Button yesbutton = dialog2.findViewById(R.id.yesbutton);

                    dialog2.show();

                    yesbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();

                        }
                    });
                    Toast.makeText(LoginActivity.this, "Invalid Mobile Number", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == CREADITIAL_PICKER_REQUEST && resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
                Toast.makeText(LoginActivity.this, "No Mobile Number Found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Back closes this screen, then kills the process and exits, so no other activity or in-memory
     * state survives.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Entry point for the biometric path. It obtains the view model itself, because the login
     * button, which otherwise sets it, may never have been tapped.
     */
    public void getDeviceID(int code, String fgEnableDisable,String userId,String passWord) {
        loginViewModel = ViewModelProviders.of(LoginActivity.this).get(LoginViewModel.class);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    Device_id = task.getResult();

                    Log.e("", "Firebase_Token" + Device_id);

                    // Continues into the same token and main-login steps as a typed login, using
                    // the credentials chosen by the caller.
                    GenerateTokenApis(code,fgEnableDisable,userId,passWord,Device_id);

                });
    }
    /**
     * Turns a school code into the school's host URL asynchronously. On success it sets both
     * Const.MAIN_HOST_URL and RetrofitRequest.MAIN_HOST_URL, shows the support number and saves
     * the code together with the URL. A null body or a non-success status changes nothing, and a
     * network failure shows a generic toast.
     */
    private void getMainUrl(String varifyURl) {
        apiRequest = RetrofitRequest.getRetroInstance().create(ApiRequest.class);
        apiRequest.getSchoolUrl(varifyURl).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {

                if (response.body() == null)
                    return;

                if (response.body().getStatus().equals(APPConstants.SuccessResponse)) {

                    String BASEURLVALUE = response.body().getURL();

                    Const.MAIN_HOST_URL = BASEURLVALUE;
                    RetrofitRequest.MAIN_HOST_URL=BASEURLVALUE;

                    supportno = response.body().getSupport_No();
                    tv_supprtno.setText(supportno);
                    // Saving the code again keeps Url_code set, so the next cold start repeats
                    // this lookup.
                    SharedPreferences.Editor editor = getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE).edit();
                    editor.putString("Url_code", varifyURl);
                    editor.putString("Url_school", BASEURLVALUE);
                    editor.apply();


                }
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                Utils.T_Short(LoginActivity.this, APPConstants.errorTryLater);
            }
        });
    }


}
