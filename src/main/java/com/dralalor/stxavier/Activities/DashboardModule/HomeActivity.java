/*
 * The student dashboard screen shown after login. onCreate reads the saved student record from the
 * "Student_Login_Data" preferences into the toolbar header and the drawer header, restores the
 * school host if it is empty, and posts a notification request whose results open in a dialog. It
 * also checks Play in-app updates and wires the drawer actions: change password, contact, video
 * module, review prompt, sibling switch, logout and the biometric toggle. State is shared through
 * several SharedPreferences files ("Student_Login_Data", "Base_Url_code", "Notification",
 * "is_preview_login") and through static host and notification fields. onCreate must load
 * STUDENTID and JWTToken before getNotifications runs, because its request reads both fields when
 * it is sent.
 */
package com.dralalor.stxavier.Activities.DashboardModule;

import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.ChangePasswordModule.ChangePassswordActivity;
import com.dralalor.stxavier.Activities.DashboardModule.model.Notification_Model;
import com.dralalor.stxavier.Activities.DashboardModule.mvvm.DashBoardViewModel;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.SiblingsActivity;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.SettingModule.HelpLineActivity;
import com.dralalor.stxavier.Activities.UI.ModuleId;
import com.dralalor.stxavier.Adapter.Notification_Adapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.FingerprintKeyStoreUtil;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Doubles as the NavigationView item listener, but onNavigationItemSelected only closes the
 * drawer; the drawer rows are driven by the click listeners set in onCreate.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code for the flexible update flow in StartUpdateCheck; onActivityResult handles only
     * Request_Code (11), not this value.
     */
    private static final int RC_APP_UPDATE = 2;
    private AppBarConfiguration mAppBarConfiguration;
    LinearLayout ll_chnagepass, ll_contactus,ll_ratingbb,ll_home,ll_video,ll_switch;
    Dialog dialog1, dialog4;
    DrawerLayout drawer;
    TextView sectionid, tv_studentname, log_out_id;
    ModuleId moduleId;
    CircleImageView drawer_profile_image, home_profile_image;

    /**
     * Filled from the saved LoginModel in onCreate; if no record is saved, they all stay null.
     */
    String Student_ProfileImage, student_name, student_classId, student_class, section, Roll_No, JWTToken, STUDENTID, gender, LOGINTYPE,isParent;
    int profile,myModuleId;

    AppUpdateManager appUpdateManager;
    /**
     * Overwritten from the "Notification" preferences at the start of getNotifications, then
     * updated to the last notification id each response returns.
     */
    String Notification_id="1";
    String Url,URL;
    Switch fingerprint;
    String fgEnableDisable;


    /**
     * Static, so the list outlives this activity; it is cleared and refilled on each successful
     * notification response.
     */
    public static ArrayList<Notification_Model> notification_models = new ArrayList<>();
    RecyclerView Rv_notificaton;
    Notification_Adapter notification_adapter;
    /**
     * Static as well, but only appended to and never cleared here, so it keeps entries from every
     * successful response in the process.
     */
    public static ArrayList<AllNotifications_Model> allNotifications_models = new ArrayList<>();

    InstallStateUpdatedListener installStateUpdatedListener;
    CoordinatorLayout ll_layout;

    /**
     * Request code for the immediate update flow; onActivityResult compares against it to decide
     * whether to re-prompt.
     */
    public int Request_Code=11;

    ReviewManager reviewManager;
    ReviewInfo reviewInfo;

    ApiRequest apiRequest;
    DashBoardViewModel dashBoardViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every findViewById below depends on activity_home being set first, or the lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        drawer_profile_image = findViewById(R.id.drawer_profile_image);
        sectionid = findViewById(R.id.sectionid);
        ll_layout= findViewById(R.id.ll_layout);

        tv_studentname = findViewById(R.id.tv_studentname);
        drawer = findViewById(R.id.drawer_layout);
        home_profile_image = findViewById(R.id.home_profile_image);
        log_out_id = findViewById(R.id.log_out_id);
        ll_chnagepass = findViewById(R.id.ll_chnagepass);
        ll_contactus = findViewById(R.id.ll_contactus);
        ll_ratingbb = findViewById(R.id.ll_ratingbb);
        ll_home = findViewById(R.id.ll_home);
        ll_video = findViewById(R.id.ll_video);
        ll_switch = findViewById(R.id.ll_switchStudent);
        fingerprint = findViewById(R.id.fingerprintCheck);
        setSupportActionBar(toolbar);
        // isParent defaults to "" when missing, which the later "Yes" checks treat as not a
        // parent.
        SharedPreferences preferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        isParent = preferences.getString("IsParent", "");

        Gson gson = new Gson();
        String json = preferences.getString("StudentDetails", "");
        // Gson returns null for an empty or missing "StudentDetails" string, which is the case the
        // else branch below handles.
        LoginModel Login_detail_obj = gson.fromJson(json, LoginModel.class);
        Log.e("", "Login_detail_obj" + Login_detail_obj);
        if(Login_detail_obj !=null){
            STUDENTID = Login_detail_obj.getDetails().getStudentid();
            JWTToken = Login_detail_obj.getDetails().getJWTToken();
            // Replaces the token just read from the login details with the separately saved
            // "JWTToken" preference; this value is the one sent in the TOKEN header of the
            // notification request.
            JWTToken = preferences.getString("JWTToken","");
            // Logs only whether a token exists, not the token itself.
            Log.e("Dev","Token loaded::"+(JWTToken != null && !JWTToken.isEmpty()));

            LOGINTYPE = Login_detail_obj.getDetails().getLogintype();
            Log.e("","LogimType"+isParent);
            Student_ProfileImage = Login_detail_obj.getDetails().getImage();
            student_name = Login_detail_obj.getDetails().getName();
            student_class = Login_detail_obj.getDetails().getClassname();
            student_classId = Login_detail_obj.getDetails().getClassid();
            section = Login_detail_obj.getDetails().getSection();
            Roll_No = Login_detail_obj.getDetails().getRoll_No();
            gender = Login_detail_obj.getDetails().getGender();
            Utils.profileCheck(this,gender,Student_ProfileImage,home_profile_image);
            // Builds the class line, e.g. class "5", section "A", roll "12" gives "Class-5 A/12".
            sectionid.setText("Class-" + student_class + " " + section + "/" + Roll_No);
            tv_studentname.setText(student_name);
        }else {
            // Without a saved record, the screen still continues, and the header fields below are
            // set from the null values.
            Toast.makeText(this, APPConstants.statusCode2_msg, Toast.LENGTH_SHORT).show();
        }

        Log.e("","Student ID"+STUDENTID);
        Utils.Mixpanel("Home Page",STUDENTID,HomeActivity.this);
        // Cold start: the school host comes back from the saved school code
        if (RetrofitRequest.MAIN_HOST_URL.isEmpty()) {
            getMainUrl(getSharedPreferences("Base_Url_code", MODE_PRIVATE).getString("Url_code", ""));
        }
        // Runs right after getMainUrl is queued, so it reads whatever "Url_school" is already
        // saved, not the host being fetched.
        getNotifications("view", STUDENTID);

        if (isParent.equals("Yes")){
            ll_switch.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the row's space in the layout, so the drawer layout does not shift
            // for non-parents.
            ll_switch.setVisibility(View.INVISIBLE);
        }
        // finish() removes this dashboard, so returning from the sibling picker does not come back
        // to the previous student's screen.
        ll_switch.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this,SiblingsActivity.class));
            finish();
        });

        //Home Activity In App Update Code
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The update check is asynchronous; the dialog appears only if Play reports an available
        // update that allows the IMMEDIATE type.
        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        task.addOnSuccessListener(info -> {
            if (info.updateAvailability() == UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Not cancelable by touch or back, so the only way out is the Update button.
                Dialog dialog = new Dialog(HomeActivity.this, R.style.dialogstyle);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.uploaddata_dialog);
                dialog.setCancelable(false);

                Button yesbutton = dialog.findViewById(R.id.yesbutton);
                TextView message = dialog.findViewById(R.id.message);
                message.setText("Required To Update App");
                yesbutton.setText("Update");
                dialog.show();
                yesbutton.setOnClickListener(view -> {

                    dialog.dismiss();

                    try {
                        // The result comes back to onActivityResult with Request_Code, which
                        // re-prompts when the user declines.
                        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, HomeActivity.this, Request_Code);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
         // On while biometric login is enabled (the saved FGValue), whichever way the user logged in
         fingerprint.setChecked("true".equals(FingerprintKeyStoreUtil.getSharedPref(this, "FGValue")));
         // A click listener runs after the switch has already toggled, so isChecked() is the new
         // state the user asked for.
         fingerprint.setOnClickListener(view -> {
             if (fingerprint.isChecked()) {
                 dialog1 = new Dialog(HomeActivity.this, R.style.dialogstyle);
                 dialog1.setContentView(R.layout.finggerprint_enable_dialog);
                 Button yes = dialog1.findViewById(R.id.yesbutton);
                 TextView message = dialog1.findViewById(R.id.message);
                 message.setText("Want to Enable Biometric Login");

                 dialog1.show();
                 yes.setOnClickListener(view1 -> {
                     // Enabling stores FGValue "true", then clears the whole login record and
                     // closes the screen, so the stored login details are gone and no new screen
                     // is started here.
                     fgEnableDisable="true";
                     FingerprintKeyStoreUtil.saveSPSplash(HomeActivity.this, "FGValue", fgEnableDisable);
                     SharedPreferences preferences1 = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
                     SharedPreferences.Editor editor = preferences1.edit();
                     editor.clear();
                     editor.commit();
                     finish();

                     dialog1.dismiss();
                 });
             } else if (!fingerprint.isChecked()) {
                 dialog1 = new Dialog(HomeActivity.this, R.style.dialogstyle);
                 dialog1.setContentView(R.layout.finggerprint_enable_dialog);
                 Button yes = dialog1.findViewById(R.id.yesbutton);
                 TextView message = dialog1.findViewById(R.id.message);
                 message.setText("Want to Disable Biometric Login");

                 dialog1.show();
                 yes.setOnClickListener(view12 -> {
                     fgEnableDisable="false";
                     // Disabling saves "false" and calls FingerprintKeyStoreUtil.deleteSharedPref,
                     // then clears the login record and closes the screen as the enable path does.
                     FingerprintKeyStoreUtil.saveSPSplash(HomeActivity.this, "FGValue", fgEnableDisable);
                     FingerprintKeyStoreUtil.deleteSharedPref(HomeActivity.this);
                     SharedPreferences preferences2 = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
                     SharedPreferences.Editor editor = preferences2.edit();
                     editor.clear();
                     editor.commit();

                     finish();
                     dialog1.dismiss();


                 });
             }
             // If the dialog is cancelled (back or outside tap), the switch goes back to the saved
             // FGValue, so the toggle only sticks after the user confirms.
             dialog1.setOnCancelListener(d -> fingerprint.setChecked("true".equals(FingerprintKeyStoreUtil.getSharedPref(HomeActivity.this, "FGValue"))));

         });

        // Reuses the dialog1 field, so opening logout replaces any reference kept from the
        // biometric dialog.
        log_out_id.setOnClickListener(view -> {
            dialog1 = new Dialog(HomeActivity.this, R.style.dialogstyle);
            dialog1.setContentView(R.layout.logoutpopup);
            Button yes = dialog1.findViewById(R.id.yesbutton);
            Button no = dialog1.findViewById(R.id.nobutton);

            dialog1.show();
            yes.setOnClickListener(view181 -> {
                // The current student id is kept in "is_preview_login" before any branch runs, so
                // both parent and student logouts record it.
                SharedPreferences preferences3 = getSharedPreferences("is_preview_login", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences3.edit();
                editor1.putString("Student_id", STUDENTID);
                editor1.commit();

                // Parents go back to the sibling picker with their login record kept; any other
                // user has the login record wiped and returns to LoginActivity.
                if (isParent.equals("Yes")){
                    startActivity(new Intent(HomeActivity.this,SiblingsActivity.class));
                    finish();
                }else {
                    Utils.deleyeLoginToSharedPref(HomeActivity.this);
                    SharedPreferences preferences2 = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences2.edit();
                    editor.clear();
                    editor.commit();
                    editor.apply();
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finish();
                }

                dialog1.dismiss();

            });
            no.setOnClickListener(view13 -> dialog1.dismiss());
        });

        // Only a warning: the notification request and update check above are still made without a
        // connection.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(HomeActivity.this, "Please Cheak Your Internet Connection", Toast.LENGTH_SHORT).show();

        }

        // These locals shadow the drawer field and the header views found earlier; the drawer's
        // name, class and photo are written into header view 0 of the NavigationView.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        NavigationView mynav = findViewById(R.id.nav_view);
        View headerview = mynav.getHeaderView(0);
        CircleImageView profile = headerview.findViewById(R.id.drawer_profile_image);
        TextView sectionText = headerview.findViewById(R.id.stu_section);
        TextView stuname = headerview.findViewById(R.id.name);
        stuname.setText(student_name);
        sectionText.setText("Class-" + student_class + " " + section + "/" + Roll_No);
        Utils.profileCheck(this,gender,Student_ProfileImage,profile);

        // Null tint list keeps the menu icons in their own colours rather than the theme tint.
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home)
                .setDrawerLayout(drawer)
                .build();
        // Requires a NavHostFragment with id nav_host_fragment in activity_home; findNavController
        // throws if it is absent.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Each drawer row opens its target, then closes the drawer so it is not still open when
        // the user comes back.
        ll_chnagepass.setOnClickListener(view -> {
            Intent intent = new Intent(HomeActivity.this, ChangePassswordActivity.class);
            startActivity(intent);
            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
            drawer1.closeDrawer(GravityCompat.START);
        });
        ll_contactus.setOnClickListener(view -> {
            Intent intent = new Intent(HomeActivity.this, HelpLineActivity.class);
            startActivity(intent);
            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
            drawer1.closeDrawer(GravityCompat.START);

        });

        ll_video.setOnClickListener(view -> {
            // Kept in myModuleId, and ModuleId receives it together with this activity.
            myModuleId=47;
            moduleId=new ModuleId(myModuleId,HomeActivity.this);

            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
            drawer1.closeDrawer(GravityCompat.START);

        });

        ll_ratingbb.setOnClickListener(view -> {

            // A new ReviewManager is created on each tap; the review sheet is launched only if
            // requestReviewFlow succeeds, otherwise a toast reports the error.
            reviewManager = ReviewManagerFactory.create(HomeActivity.this);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    if (task.isSuccessful()){
                        reviewInfo = task.getResult();
                        Task<Void> flow = reviewManager.launchReviewFlow(HomeActivity.this,reviewInfo);
                        // Play does not report whether the review sheet was actually shown, so the
                        // success callback has nothing to act on.
                        flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                            }
                        });

                    }else {
                        Toast.makeText(HomeActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
            drawer1.closeDrawer(GravityCompat.START);

        });

        // Home is already the current screen, so this row only closes the drawer.
        ll_home.setOnClickListener(view -> {

            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
            drawer1.closeDrawer(GravityCompat.START);

        });


    }

    /**
     * Registers the given listener for install-state changes, then starts the FLEXIBLE flow when
     * one is allowed. If a download has already finished, it only shows the install prompt.
     */
    private void StartUpdateCheck(InstallStateUpdatedListener listener){
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(listener);

        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        task.addOnSuccessListener(info -> {
            if (info.updateAvailability() == UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                try {
                    appUpdateManager.startUpdateFlowForResult(info,AppUpdateType.FLEXIBLE,HomeActivity.this,RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }else if (info.installStatus() == InstallStatus.DOWNLOADED){
                launchSnackBar();
            }
        });

    }

    /**
     * Despite the name, it shows an AlertDialog, and outside taps do not close it. Install calls
     * completeUpdate, which applies the downloaded update and restarts the app.
     */
    private void launchSnackBar(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialogstyle);
        builder.setTitle("New Update Available").
                setMessage("A new update has been downloaded click on install to update your application and enjoy all new features").setPositiveButton("Install", (dialog, which) -> {
                    dialog.dismiss();
                    if (appUpdateManager != null)
                        appUpdateManager.completeUpdate();
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until onCreate has created the manager. After that, each return to the screen
        // checks for a finished download and prompts again, so a completed update is not missed
        // while the app was in the background.
        if (appUpdateManager != null){
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
                if (info.installStatus() == InstallStatus.DOWNLOADED){
                    launchSnackBar();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer on the top-level nav_home destination; the superclass
        // handles the case where NavigationUI reports nothing was done.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: back never pops this screen, it always asks to exit
        // instead.
        final Dialog dialog1 = new Dialog(HomeActivity.this, R.style.dialogstyle);
        dialog1.setContentView(R.layout.exitpopup);
        Button yes = dialog1.findViewById(R.id.yesbutton);
        Button no = dialog1.findViewById(R.id.nobutton);
        dialog1.show();

        yes.setOnClickListener(view18 -> {
            // Killing the process ends the app at once, so the lines after it do not get a chance
            // to close the dialog.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            if (dialog1.isShowing()) {
                dialog1.dismiss();
            }

        });

        no.setOnClickListener(view17 -> dialog1.dismiss());
        Log.e("", "backpreed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the immediate-update flow is handled here. Any result other than RESULT_OK (cancel
        // or failure) checks again and re-shows the mandatory update dialog, so the user keeps
        // being asked until the update goes through.
        if (requestCode == Request_Code) {
            if (resultCode != RESULT_OK) {
                // Fresh update info is fetched because the AppUpdateInfo from the first flow is
                // not reused for a second startUpdateFlowForResult.
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
                    if (info.updateAvailability() == UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        Dialog dialog = new Dialog(HomeActivity.this, R.style.dialogstyle);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(R.layout.uploaddata_dialog);
                        dialog.setCancelable(false);

                        Button yesbutton = dialog.findViewById(R.id.yesbutton);
                        TextView message = dialog.findViewById(R.id.message);
                        message.setText("Required To Update App");
                        yesbutton.setText("Update");
                        dialog.show();
                        yesbutton.setOnClickListener(view -> {

                            dialog.dismiss();

                            try {
                                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, HomeActivity.this, Request_Code);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });

            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The id is read but no branch uses it; every item just closes the drawer and returns true
        // to mark the item as selected.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

//Notification Method
    private void getNotifications(String notification, String STUDENTID) {

        // The school host comes from preferences here, not from the static host fields that
        // getMainUrl sets.
        SharedPreferences preferences4 = getSharedPreferences("Base_Url_code", MODE_PRIVATE);
        Url = preferences4.getString("Url_school", "");
        Log.e("", "schoolurl" + Url);

        SharedPreferences notificationPrefs = getSharedPreferences("Notification", MODE_PRIVATE);
        // The last seen notification id, or "" on first run; it is sent so the server can tell
        // what this device has already received.
        Notification_id = notificationPrefs.getString("Notification_id", "");

        // Used only for the log line; the real request posts to the bare endpoint, with the values
        // supplied by getParams.
        String Total_URL=Url + Const.Notifications + "notification=view&notification_id=" + Notification_id + "&usertype=STUDENT" + "&user_id=" + STUDENTID;
        Log.e("", "Notification_url" + Total_URL);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url + Const.Notifications, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("", "student_notification" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    String message = obj.getString("message");
                    // Any other status, or a body missing "status" or "message", leaves the lists
                    // and the dialog untouched (a missing key throws JSONException and is only
                    // logged).
                    if (status.equals("200")) {
                        notification_models.clear();
                        JSONArray array = obj.getJSONArray("notifications");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Notification_Model notificationModel = new Notification_Model();
                            AllNotifications_Model allNotificationModel = new AllNotifications_Model();

                            String notification_id = object.getString("notification_id");
                            String notification = object.getString("notification");
                            // The id is written on every pass, so after the loop the saved id is
                            // the last one in the array: ids 7, 8, 9 leave "9" for the next
                            // request.
                            SharedPreferences prefs = getSharedPreferences("Notification", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("Notification_id", notification_id);
                            editor.commit();
                            Notification_id = notification_id;

                            notificationModel.setNotification_id(notification_id);
                            allNotificationModel.setNotification_id(notification_id);
                            notificationModel.setNotification(notification);
                            allNotificationModel.setNotification(notification);
                            notification_models.add(notificationModel);
                            allNotifications_models.add(allNotificationModel);
                        }
                        // Shown whenever status is "200", even if the array was empty and the list
                        // has no entries.
                        CustomDialogClass cdd = new CustomDialogClass(HomeActivity.this, notification_models);
                        cdd.show();
                        // getWindow() is only sized after show(), so the dialog fills the screen
                        // width with content height.
                        cdd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network and server errors are dropped with no feedback, so the dashboard simply
            // shows no dialog.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Uses the token loaded in onCreate; if it was never loaded, the map holds null
                // for TOKEN.
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when Volley sends the request, so it uses the Notification_id and
                // STUDENTID values current at that moment.
                HashMap<String, String> parmas = new HashMap<>();
                parmas.put("notification", "view");
                parmas.put("notification_id", Notification_id);
                parmas.put("usertype", "STUDENT");
                parmas.put("Client_Type", "APP");
                parmas.put("user_id", STUDENTID);
                Log.e("", "Student_notices" + parmas);
                return parmas;
            }
        };
        // Fixed 50s timeout; retry() rethrows, so a failed attempt is reported instead of retried
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentRetryCount() {
                // Only reported to Volley; no retry actually happens, because retry() rethrows.
                return 2;
            }

            @Override
            public int getCurrentTimeout() {
                return 50 * 1000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // A new queue is built for each call. Its cache is cleared so no stale response is served,
        // and the queue stops itself once this one request finishes, so its worker threads are not
        // left running.
        RequestQueue requestQueue = Volley.newRequestQueue(HomeActivity.this);
        requestQueue.getCache().clear();
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Resolves a school code into its host, published to both static host fields for later
     * requests. On success it then fetches the logo and saves the code and host under
     * "Base_Url_code"; failures and non-success bodies change nothing.
     */
    private void getMainUrl(String URLCODE){
        apiRequest = RetrofitRequest.getRetroInstance().create(ApiRequest.class);
        apiRequest.getSchoolUrl(URLCODE).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, retrofit2.Response<AllResponses> response) {
                if (response.body() != null && response.body().getStatus().equals(APPConstants.SuccessResponse)){
                    String URL = response.body().getURL();
                    // Both static fields are set so the Const and RetrofitRequest users read the
                    // same host.
                    Const.MAIN_HOST_URL = URL;
                    RetrofitRequest.MAIN_HOST_URL=URL;
                    // Called before the preferences write, but it only starts another asynchronous
                    // request, so the write is not delayed.
                    getLogo(URLCODE,URL);
                    SharedPreferences preferences = getSharedPreferences("Base_Url_code",MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Url_code",URLCODE);
                    editor.putString("Url_school",URL);
                    editor.apply();
                }
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a progress dialog, dismissed in both the success and failure callbacks, while the logo
     * path for the school code is fetched.
     */
    public void getLogo(String URLCODE, String URL)
    {
        Dialog dialog  =Utils.initProgressDialog(this);
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        apiRequest.getLogoUrl(URLCODE,"APP").enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, retrofit2.Response<AllResponses> response) {
                dialog.dismiss();
                if (response.body() != null){
                    if (response.body().getStatus().equals(APPConstants.SuccessResponse)) {
                        // The logo path is appended to the host passed in, e.g. host "H/" and path
                        // "img/l.png" give "H/img/l.png"; the result is only logged here.
                        String School_Logo = URL + response.body().getLogo_Url();
                        Log.e("","School_Logo"+School_Logo);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }
}
