/*
 * Lists a student's upcoming online classes, lets them filter the list by subject or date range,
 * and starts a class after recording attendance. onCreate reads the stored login record, loads all
 * upcoming classes into the recycler, and sets up the meeting SDK once Bluetooth access allows it.
 * The filter dialog fills a subject spinner and two date fields; its confirm button runs either
 * the subject query or the date query. Each query observes a view-model LiveData and refills one
 * shared static list, which the adapter shows. Each row counts down to five minutes before its
 * class, then shows a join button that posts attendance before opening the meeting.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.mvvm.AssignmentViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.OnlineClassResponses;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.ViewOnlineClassModel;
import com.dralalor.stxavier.Activities.OnlineClassModule.mvvm.OnlineClassViewModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.AuthConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utility;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Activity that also receives the meeting SDK's pre-meeting callbacks, all of which it leaves
 * empty. The static fields below exist so the static date-picker fragments, which hold no activity
 * reference, can read and write the filter dialog's views and chosen dates.
 */
public class OnlineClassesActivity extends AppCompatActivity implements PreMeetingServiceListener, AuthConstants {
    ImageView backicon, filter_icon;
    AssignmentViewModel assignmentViewModel;
    /**
     * Static so the static fragment classes can reach it; set from the layout in onCreate.
     */
    static TextView  filterselecteddate;
    RecyclerView rv_onlineclasses;
    LinearLayout ll_nofound, filterdate;
    /**
     * The one list object handed to every adapter this activity builds. The load methods clear and
     * refill it in place, so any adapter sharing it sees the new rows after notifyDataSetChanged.
     */
    static ArrayList<ViewOnlineClassModel> viewEditOnlineClasses = new ArrayList<>();
    /**
     * Replaced by a new adapter each time getViewClasses runs or the filter is confirmed; the load
     * callbacks notify whichever instance is current.
     */
    static OnlineClassesAdapters onlineClassesAdapter;
    OnlineClassViewModel onlineClassViewModel;
    String Student_id = "", SESSION, MainURl;
    String Current_date;
    /**
     * Filter range in dd/MM/yyyy form, as passed to getDateWiseClasses. Both start as today when
     * the filter dialog opens and are changed by the two date pickers.
     */
    static String Seleceted_ToDate = "", Seleceted_FromDate;
    Spinner sp_Subjects;
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();
    /**
     * SelectedSubject holds the id of the spinner entry last chosen, with "0" meaning the
     * placeholder; it stays null until the spinner first reports a selection.
     */
    String SCHOOLID, CLASSID, SelectedSubject,NAME,JWTToken;
    TextView tv_studentname,sectionid,picname;
    CircleImageView home_profile_image;
    /**
     * Date fields of the filter dialog, shown as dd-MM-yyyy; reassigned each time the dialog
     * opens.
     */
    static  TextView fromdatetv, todatetv;
    /**
     * Created lazily on the first join click and reused for later attendance posts; stopped in
     * onDestroy.
     */
    RequestQueue attendanceRequestQueue;

    /**
     * Request code that ties the Bluetooth permission answer in onRequestPermissionsResult to the
     * request made in onCreate.
     */
    private static final int BLUETOOTH_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_classes);
        backicon = findViewById(R.id.backicon);
        rv_onlineclasses = findViewById(R.id.rv_onlineclasses);
        filter_icon = findViewById(R.id.filter_icon);
        filterselecteddate = findViewById(R.id.filterselecteddate);
        ll_nofound = findViewById(R.id.ll_nofound);
        home_profile_image = findViewById(R.id.home_profile_image);
        filterdate = findViewById(R.id.filterdate);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        // The screen depends on a login record stored as JSON under "StudentDetails"; every id
        // used by the queries below comes from it.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        LoginModel loginModel = new Gson().fromJson(sharedPreferences.getString("StudentDetails", ""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SESSION = loginModel.getDetails().getSession();
        CLASSID = loginModel.getDetails().getClassid();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        NAME = loginModel.getDetails().getName();
        JWTToken = sharedPreferences.getString("JWTToken", "");

        //set Student_name and Class
        String studentimage = loginModel.getDetails().getImage();
        String studentname = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String rollno = loginModel.getDetails().getRoll_No();
        // Builds the class line from three fields, e.g. class "5", section "A" and roll "12" give
        // "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + rollno);
        tv_studentname.setText(studentname);
        String gender = loginModel.getDetails().getGender();
        //set Profile_image
        Utils.profileCheck(this, gender, studentimage, home_profile_image);
        Utils.Mixpanel("OnlineClass Activity", Student_id, this);

        rv_onlineclasses.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_onlineclasses.setHasFixedSize(true);
        // The adapter is attached before any data arrives; it starts with whatever the static list
        // holds and is refreshed when a load completes.
        onlineClassesAdapter = new OnlineClassesAdapters(OnlineClassesActivity.this, viewEditOnlineClasses);
        rv_onlineclasses.setAdapter(onlineClassesAdapter);

        onlineClassViewModel = ViewModelProviders.of(this).get(OnlineClassViewModel.class);
        assignmentViewModel = ViewModelProviders.of(this).get(AssignmentViewModel.class);
        if (NetworkUtil.isNetworkAvailable(this)) {
            // With subject id "0" and a type other than "datefil", getViewClasses takes the
            // all-classes branch, so the first load shows every upcoming class.
            getViewClasses("0", "", "", "");
        } else {
            Utils.T_Short(OnlineClassesActivity.this,APPConstants.internetMsg);
        }

        // The meeting SDK is initialized once Bluetooth access is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API S) on, so older
            // versions initialize the SDK at once; otherwise initialization waits for the answer
            // in onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        BLUETOOTH_REQUEST_CODE);
            } else {
                initializeSdk(this);
            }
        } else {
            initializeSdk(this);
        }

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        filter_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built anew on each tap, so its views, the static date fields and
                // the spinner are rebound every time it opens.
                final Dialog commonDialog = new Dialog(OnlineClassesActivity.this, R.style.dialogstyle);
                commonDialog.setContentView(R.layout.choosefilterdates);
                Button yesButton = (Button) commonDialog.findViewById(R.id.yesbutton);
                fromdatetv = commonDialog.findViewById(R.id.fromdatetv);
                todatetv = commonDialog.findViewById(R.id.todatetv);
                sp_Subjects = (Spinner) commonDialog.findViewById(R.id.sp_Subjects);
                // Asks for the subject list each time the dialog opens; the spinner fills when the
                // LiveData delivers.
                getSubjects();
                TextView tv_title = (TextView) commonDialog.findViewById(R.id.message);
                Date date = new Date();
                // Only logged; the displayed and stored dates come from the two formats below.
                String dateToStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
                Log.e("", "curentdate:-" + dateToStr);
                DateFormat dashed = new SimpleDateFormat("dd-MM-yyyy");
                String today = dashed.format(date);
                // Both fields start at today in dd-MM-yyyy, the form the to-date picker later
                // splits on "-".
                fromdatetv.setText(today);
                todatetv.setText(today);
                String curdtslash = new SimpleDateFormat("dd/MM/yyyy").format(date);
                // The stored range uses dd/MM/yyyy, so the same day is held in two formats: one
                // for display, one for the query.
                Seleceted_FromDate = curdtslash;
                Seleceted_ToDate = curdtslash;
                commonDialog.show();
                fromdatetv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTruitonDatePickerDialog(v);
                    }
                });
                todatetv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToDatePickerDialog(v);
                    }
                });
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new adapter is built before querying again. The recycler may also
                        // have been detached by an earlier failed load.
                        rv_onlineclasses.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        rv_onlineclasses.setHasFixedSize(true);
                        // Builds a fresh adapter over the same static list and reattaches it,
                        // because a failed load calls setAdapter(null).
                        onlineClassesAdapter = new OnlineClassesAdapters(OnlineClassesActivity.this, viewEditOnlineClasses);
                        rv_onlineclasses.setAdapter(onlineClassesAdapter);
                        // ViewModelProviders returns the activity's existing view model here
                        // rather than a new one.
                        onlineClassViewModel = ViewModelProviders.of(OnlineClassesActivity.this).get(OnlineClassViewModel.class);
                        // The "Select Subject" placeholder (id "0") runs the date filter; a
                        // chosen subject queries by subject.
                        if (SelectedSubject == null || SelectedSubject.equals("0")) {
                            // These statics start at the dialog's default of today and are
                            // updated by the date pickers.
                            getDateWiseClasses(Seleceted_FromDate, Seleceted_ToDate);
                        } else {
                            // The subject query ignores the chosen dates.
                            getSubjectWiseClasses(SelectedSubject);
                        }
                        // The dialog closes right away; the query's progress dialog and result
                        // arrive later through its observer.
                        commonDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fills the filter spinner from the subject LiveData, keeping two parallel lists: IDSubject[i]
     * is the id for the name at StringsSubject[i]. Index 0 is always the "Select Subject"
     * placeholder with id "0", so choosing it makes the confirm button run the date filter.
     */
    private void getSubjects() {
        assignmentViewModel.getSubjectLiveData(SCHOOLID, CLASSID, JWTToken).observe(this, subjectDetails -> {
            if (subjectDetails != null) {
                String Subject_Name;
                String Subject_Id;
                // Both lists are cleared first, so a repeat delivery rebuilds them rather than
                // appending duplicates.
                IDSubject.clear();
                StringsSubject.clear();
                IDSubject.add("0");
                StringsSubject.add("Select Subject");
                for (int i = 0; i < subjectDetails.size(); i++) {
                    // Subject ids are stored as strings because SelectedSubject is compared with
                    // "0" and passed as a query parameter.
                    Subject_Id = String.valueOf(subjectDetails.get(i).getSubject_Id());
                    Subject_Name = subjectDetails.get(i).getSubject_Name();
                    IDSubject.add(Subject_Id);
                    StringsSubject.add(Subject_Name);
                }
                ArrayAdapter subjectAdapter = new ArrayAdapter(OnlineClassesActivity.this, R.layout.item_spinner_viewnew, StringsSubject);
                subjectAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                sp_Subjects.setAdapter(subjectAdapter);
                sp_Subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Maps the spinner position to its id through the parallel list, e.g.
                        // position 2 gives the id of the second subject returned.
                        SelectedSubject = IDSubject.get(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }

                });
                // Resets the spinner to the placeholder, so the filter defaults to dates unless a
                // subject is chosen.
                sp_Subjects.setSelection(0);
            } else {
                // A null delivery leaves the spinner with no entries and shows a retry message.
                Utils.T_Short(OnlineClassesActivity.this,APPConstants.errorTryLater);
            }
        });
    }

    /**
     * Clears the list, attaches a new adapter and starts one of three loads: a date range when
     * type is "datefil", all classes when subjectid is "0", otherwise one subject. MainURl is set
     * to the matching query string after the load starts; the loads themselves go through the view
     * model.
     */
    private void getViewClasses(String subjectid, String fromdate, String todate, String type) {
        // Clearing first means the list shows empty until the chosen load delivers.
        viewEditOnlineClasses.clear();
        rv_onlineclasses.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_onlineclasses.setHasFixedSize(true);
        onlineClassesAdapter = new OnlineClassesAdapters(OnlineClassesActivity.this, viewEditOnlineClasses);
        rv_onlineclasses.setAdapter(onlineClassesAdapter);
        if (type.equals("datefil")) {
            getDateWiseClasses(fromdate, todate);
            MainURl = Const.OnlineClasses + "Parameter=TeacherMeetingList&Staff_Id=" + Student_id + "&session=" + SESSION + "&Client_Type=APP&Class_Type=UpcommingClass&From_Date=" + fromdate + "&To_Date=" + todate;
        } else {
            if (subjectid.equals("0")) {
                getAllClasses();
                MainURl = Const.OnlineClasses + "Parameter=TeacherMeetingList&Staff_Id=" + Student_id + "&session=" + SESSION + "&Client_Type=APP&Class_Type=UpcommingClass";

            } else {
                getSubjectWiseClasses(subjectid);
                MainURl = Const.OnlineClasses + "Parameter=TeacherMeetingList&Staff_Id=" + Student_id + "&session=" + SESSION + "&Client_Type=APP&Class_Type=UpcommingClass&Subject_Id=" + subjectid;

            }
        }
    }

    /**
     * Loads every upcoming class for the student and session. Success replaces the shared list and
     * refreshes the adapter. A non-success status empties the list, detaches the adapter and shows
     * the server's message. A null response shows a generic retry message.
     */
    private void getAllClasses() {
        final Dialog progressDialog = Utils.initProgressDialog(OnlineClassesActivity.this);
        onlineClassViewModel.getOnlineClasses(Student_id, SESSION, "UpcommingClass",JWTToken).observe(this, new Observer<OnlineClassResponses>() {
            @Override
            public void onChanged(OnlineClassResponses onlineClassResponses) {
                if (onlineClassResponses != null) {
                    // Only the status string equal to APPConstants.SuccessResponse counts as
                    // success; any other value takes the failure branch.
                    if (onlineClassResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                        progressDialog.dismiss();
                        viewEditOnlineClasses.clear();
                        ArrayList<ViewOnlineClassModel> onlineClassesModelArrayList = onlineClassResponses.getViewOnlineClassModelArrayList();
                        viewEditOnlineClasses.addAll(onlineClassesModelArrayList);
                        onlineClassesAdapter.notifyDataSetChanged();
                    } else {
                        progressDialog.dismiss();
                        viewEditOnlineClasses.clear();
                        // Detaching the adapter is what the filter's confirm button later undoes
                        // by reattaching a new one.
                        rv_onlineclasses.setAdapter(null);
                        Toast.makeText(OnlineClassesActivity.this, onlineClassResponses.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Utils.T_Short(OnlineClassesActivity.this,APPConstants.errorTryLater);
                }
            }
        });
    }

    /**
     * Same flow as getAllClasses but filtered by subject id. The progress dialog is dismissed as
     * soon as a non-null response arrives, and a failure shows a fixed message instead of the
     * server's.
     */
    private void getSubjectWiseClasses(String subjectid) {
        final Dialog progressDialog = Utils.initProgressDialog(OnlineClassesActivity.this);
        onlineClassViewModel.getSubjectWiseClasses(Student_id, SESSION, "UpcommingClass", subjectid,JWTToken).observe(this, new Observer<OnlineClassResponses>() {
            @Override
            public void onChanged(OnlineClassResponses onlineClassResponses) {
                if (onlineClassResponses != null) {
                    progressDialog.dismiss();
                    if (onlineClassResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                        viewEditOnlineClasses.clear();
                        ArrayList<ViewOnlineClassModel> onlineClassesModelArrayList = onlineClassResponses.getViewOnlineClassModelArrayList();
                        viewEditOnlineClasses.addAll(onlineClassesModelArrayList);
                        onlineClassesAdapter.notifyDataSetChanged();
                    } else {
                        viewEditOnlineClasses.clear();
                        rv_onlineclasses.setAdapter(null);
                        Utils.T_Short(OnlineClassesActivity.this,APPConstants.ToastMessage);
                    }
                } else {
                    progressDialog.dismiss();
                    Utils.T_Short(OnlineClassesActivity.this,APPConstants.errorTryLater);
                }
            }
        });
    }

    /**
     * Loads upcoming classes between two dd/MM/yyyy dates, with the same success and failure
     * handling as the subject query.
     */
    private void getDateWiseClasses(String fromdate, String todate) {
        final Dialog progressDialog = Utils.initProgressDialog(OnlineClassesActivity.this);
        onlineClassViewModel.getDateWiseClasses(Student_id, SESSION, "UpcommingClass", fromdate, todate,JWTToken).observe(this, new Observer<OnlineClassResponses>() {
            @Override
            public void onChanged(OnlineClassResponses onlineClassResponses) {
                if (onlineClassResponses != null) {
                    if (onlineClassResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                        progressDialog.dismiss();
                        viewEditOnlineClasses.clear();
                        ArrayList<ViewOnlineClassModel> onlineClassesModelArrayList = onlineClassResponses.getViewOnlineClassModelArrayList();
                        viewEditOnlineClasses.addAll(onlineClassesModelArrayList);
                        onlineClassesAdapter.notifyDataSetChanged();
                    } else {
                        progressDialog.dismiss();
                        viewEditOnlineClasses.clear();
                        rv_onlineclasses.setAdapter(null);
                        Utils.T_Short(OnlineClassesActivity.this,APPConstants.ToastMessage);
                    }
                } else {
                    progressDialog.dismiss();
                    Utils.T_Short(OnlineClassesActivity.this,APPConstants.errorTryLater);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the Bluetooth request made in onCreate is handled; other request codes are passed
        // to the superclass alone.
        if (requestCode == BLUETOOTH_REQUEST_CODE) {
            // An empty results array counts as a refusal, so the SDK stays uninitialized until
            // joinMeeting's fallback tries again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The user has granted the BLUETOOTH_CONNECT permission
                initializeSdk(this);
            } else {
                // The user has not granted the BLUETOOTH_CONNECT permission
                Utils.T_Long(OnlineClassesActivity.this,APPConstants.bluetoothDenied);
            }
        }
    }

    /**
     * The view argument is not read; the picker writes its result through the static fields.
     */
    private void showToDatePickerDialog(View v) {
        DialogFragment newFragment = new OnlineClassesActivity.ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    private void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new OnlineClassesActivity.DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Picker for the end of the range. It opens on the current from-date and forbids earlier days,
     * so the chosen range cannot run backwards.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Assumes the from field holds dd-MM-yyyy; splitting on "-" gives [day, month, year].
            String getfromdate = fromdatetv.getText().toString().trim();
            String[] arrOfStr = getfromdate.split("-");
            int year = Integer.parseInt(arrOfStr[2]);
            // Subtracting 1 converts the 1-based month to the 0-based month that Calendar and
            // DatePickerDialog use.
            int month = Integer.parseInt(arrOfStr[1]) - 1;
            int day = Integer.parseInt(arrOfStr[0]);
            //Start the picker at the chosen from-date
            final Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Earliest selectable date
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        //onDateSet() callback method
        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // DatePickerDialog reports 0-based months, so 1 is added back before formatting.
            mm = mm + 1;
            String strM = String.valueOf(mm);
            String strD = String.valueOf(dd);
            // Pads single digits, e.g. month 3 becomes "03" and day 7 becomes "07", so the stored
            // date is dd/MM/yyyy.
            if (strM.length() == 1) {
                strM = "0" + strM;
            }

            if (strD.length() == 1) {
                strD = "0" + strD;
            }
            String ddmmyyy = String.valueOf(strD) + '/' + String.valueOf(strM) + '/' + yy;
            Seleceted_ToDate = ddmmyyy;
            // The displayed to-date uses dd unpadded, unlike the stored Seleceted_ToDate.
            String todate = dd + "-" + strM + "-" + yy;
            todatetv.setText(todate);
        }
    }

    /**
     * Picker for the start of the range. It opens on today with no lower limit, and a later
     * from-date pushes the to-date forward to match.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Date date=new Date();
            String dateToStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Log.e("","curentdate_dec:-"+dateToStr);
            // Today is formatted as dd/MM/yyyy and split on "/" to get day, month and year as
            // integers.
            String curentdate =  new SimpleDateFormat("dd/MM/yyyy").format(date);
            String arr[] = curentdate.split("/");
            int yy = Integer.parseInt(arr[2]);
            // Converts to the 0-based month DatePickerDialog expects.
            int mm = Integer.parseInt(arr[1])-1;
            int dd = Integer.parseInt(arr[0]);
            final Calendar c = Calendar.getInstance();
            c.set(yy,mm,dd);
            return new DatePickerDialog(getActivity(), this, yy, mm,dd);
        }

        //onDateSet() callback method
        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // Back to a 1-based month, which is also the value passed to Utils.isAfter below.
            mm = mm + 1;
            String strM = String.valueOf(mm);
            String strD = String.valueOf(dd);
            if (strM.length() == 1) {
                strM = "0" + strM;
            }

            if (strD.length() == 1) {
                strD = "0" + strD;
            }
            // The stored from-date is dd/MM/yyyy with zero padding, the form sent to
            // getDateWiseClasses.
            String ddmmyyy = String.valueOf(strD) + '/' + String.valueOf(strM) + '/' + yy;
            Seleceted_FromDate = ddmmyyy;
            // Displayed as dd-MM-yyyy so the to-date picker can split it on "-".
            String fromdate = strD + "-" + strM + "-" + yy;
            fromdatetv.setText(fromdate);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(yy, mm, dd, todatetv.getText().toString().split("-"))) {
                // Both the stored and displayed to-date move to the new from-date, keeping the two
                // formats in step.
                Seleceted_ToDate = Seleceted_FromDate;
                todatetv.setText(fromdate);
            }
        }
    }

    /**
     * Starts asynchronous initialization of the meeting SDK with fixed credentials and domain. The
     * result arrives through the listener: a failure is logged and shown in a long toast, and
     * success needs no action here. It runs after Bluetooth access is settled and again from
     * joinMeeting when no meeting service is available.
     */
    public void initializeSdk(Context context) {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        ZoomSDKInitParams initParams = new ZoomSDKInitParams();
        initParams.appKey = "YOUR_ZOOM_APP_KEY";
        initParams.appSecret = "YOUR_ZOOM_APP_SECRET";
        initParams.domain = "zoom.us";
        initParams.enableLog = true;
        ZoomSDKInitializeListener listener = new ZoomSDKInitializeListener() {
            //This callback is invoked when the initialization completes.
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                //Handle initialization result.
                Log.e("", "ZoomInitialize_ErrorCode::"+errorCode);
                if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
                    Toast.makeText(OnlineClassesActivity.this, "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        };
        // Returns before initialization finishes; the meeting service may stay null until the
        // listener reports success.
        zoomSDK.initialize(context, listener, initParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the rows' countdown timers and the attendance queue.
        rv_onlineclasses.setAdapter(null);
        if (attendanceRequestQueue != null) {
            attendanceRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Joins a meeting with the student's name, meeting number and passcode, hiding the title bar
     * and keeping the bottom toolbar. It is called only after the attendance post succeeds for a
     * row whose class type is "Zoom".
     */
    private void joinMeeting(Context context, String meetingNo, String password) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // Lazy fallback for when the SDK was not initialized earlier. The service is fetched
        // again after initialize; initialization is asynchronous, so it may still be unavailable.
        if (meetingService == null) {
            initializeSdk(context);

            meetingService = ZoomSDK.getInstance().getMeetingService();
            if (meetingService == null) {
                Utils.T_Short(OnlineClassesActivity.this, APPConstants.errorTryLater);
                return;
            }
        }
        // The options and params are built fresh for each join, so changes here affect only this
        // join.
        JoinMeetingOptions opts = new JoinMeetingOptions();
        JoinMeetingParams params = new JoinMeetingParams();
        opts.no_titlebar = true;
        opts.no_bottom_toolbar = false;
        opts.invite_options = 0;
        params.displayName = NAME;
        params.meetingNo = meetingNo;
        params.password = password;
        meetingService.joinMeetingWithParams(context, params, opts);
    }


    /**
     * The four pre-meeting callbacks below are required by PreMeetingServiceListener and do
     * nothing on this screen.
     */
    @Override
    public void onScheduleMeeting(int ec, long meetingNumber) {
    }

    @Override
    public void onListMeeting(int errorCode, List<Long> meetings) {

    }

    @Override
    public void onUpdateMeeting(int i, long l) {

    }

    @Override
    public void onDeleteMeeting(int i) {

    }

    /**
     * Shows one row per class. Each row's countdown runs from the time that row is bound.
     */
    public class OnlineClassesAdapters extends RecyclerView.Adapter<OnlineClassesAdapters.ClassViewHolder> {
        /**
         * Context used for inflating rows and for opening meeting links.
         */
        Context context;
        /**
         * Shared with the activity's static list, so the activity's clear and addAll calls change
         * what this adapter shows.
         */
        ArrayList<ViewOnlineClassModel> onlineClassesModelArrayList;
        String Current_date_adapter,MyCurrentdate;

        public OnlineClassesAdapters(Context context, ArrayList<ViewOnlineClassModel> onlineClassesModelArrayList) {
            this.context = context;
            this.onlineClassesModelArrayList = onlineClassesModelArrayList;
            Date date = new Date();
            // Both strings record the moment the adapter was built; only the second is logged, and
            // row countdowns take their own time when bound.
            Current_date_adapter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            MyCurrentdate=new SimpleDateFormat("dd-MM-yyyy").format(date);
            Log.e("", "curentdate:-" + MyCurrentdate);



        }

        @NonNull
        @Override
        public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.onlineclasses, parent, false);
            return new OnlineClassesAdapters.ClassViewHolder(view);
        }

        /**
         * Held on the adapter, not per row: if a row's date fails to parse, the text shown is
         * whatever the previously bound row left here.
         */
        String ClassStart_Date, ClassStart_Time, ClassEnd_Date, ClassEnd_Time;

        @Override
        public void onBindViewHolder(@NonNull final ClassViewHolder holder, int position) {
            // Rows start hidden and only the branch for the row's state shows a section: not over
            // and not blocked gives a countdown that turns into the join row, not over but blocked
            // gives the blocked note, and over gives the class-over section.
            final ViewOnlineClassModel onlineClassesModel = onlineClassesModelArrayList.get(position);
            try {
                ClassStart_Date = Utility.getDate(onlineClassesModel.getClass_start_date_time());
                ClassStart_Time = Utility.getTime(onlineClassesModel.getClass_start_date_time());
                ClassEnd_Date = Utility.getDate(onlineClassesModel.getClass_end_date_time());
                ClassEnd_Time = Utility.getTime(onlineClassesModel.getClass_end_date_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                holder.iv_classendtime.setText(ClassEnd_Date + " " + ClassEnd_Time);
                holder.iv_classstarttime.setText(ClassStart_Date + " " + ClassStart_Time);
                holder.tv_subjectname.setText(onlineClassesModel.getSubject());
                holder.tv_teachername.setText(onlineClassesModel.getTeacher());
                holder.iv_topicname.setText(onlineClassesModel.getTopic());
                // A reused row stops the countdown of the class it showed before and hides that
                // class's join row, countdown and blocked note.
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                // All three sections are hidden before the branches, so a reused row never shows a
                // section left from another class.
                holder.buttonlay.setVisibility(View.GONE);
                holder.remainingtime.setVisibility(View.GONE);
                holder.ll_tvlayout.setVisibility(View.GONE);
                // Only "N" counts as not over; any other value, including other letters, shows the
                // class-over section.
                if (onlineClassesModel.getClass_over().equals("N")) {
                    holder.buttonover.setVisibility(View.GONE);
                    // Only 0 means unblocked; any other value shows the blocked note instead of a
                    // countdown.
                    if (onlineClassesModel.getIs_blocked() == 0) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // "Now" is the time at which the row is bound.
                        Date Get_Current_date = dateFormat.parse(dateFormat.format(new Date()));
                        // Expects the start time as yyyy-MM-dd HH:mm:ss; any other form throws
                        // ParseException, caught at the end of the method, leaving the row with
                        // the hidden sections.
                        Date Start_Date_TIme = dateFormat.parse(onlineClassesModel.getClass_start_date_time());
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(Get_Current_date);
                        // Now plus five minutes, so the countdown ends when the join window opens.
                        // E.g. start 10:00:00 and now 09:30:00 give 09:35:00 and a diff of
                        // 1,500,000 ms, which is 25 minutes.
                        cal.add(Calendar.MINUTE, 5);
                        String GetCurrentDate_plus5 = dateFormat.format(cal.getTime());
                        Date CurrentDatePlus2 = dateFormat.parse(GetCurrentDate_plus5);
                        holder.remainingtime.setVisibility(View.VISIBLE);
                        // Countdown ends five minutes before the class starts
                        long diff = Start_Date_TIme.getTime() - CurrentDatePlus2.getTime();
                        Log.e("", "diff" + diff);
                        // Ticks every second. If diff is zero or negative, because the join window
                        // is already open, CountDownTimer calls onFinish at once and the join row
                        // appears right away.
                        holder.timer = new CountDownTimer(diff, 1000) {
                            @Override
                            public void onTick(long diff) {
                                // Splits the remaining milliseconds into units, each step removing
                                // what the larger unit took. E.g. 90,061,000 ms gives 1 day, 1
                                // hour, 1 minute and 1 second, shown unpadded as "1 Day 1:1:1".
                                long days = TimeUnit.MILLISECONDS.toDays(diff);
                                diff = diff - TimeUnit.DAYS.toMillis(days);
                                long hours = TimeUnit.MILLISECONDS.toHours(diff);
                                diff = diff - TimeUnit.HOURS.toMillis(hours);
                                long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                                diff = diff - TimeUnit.MINUTES.toMillis(minutes);
                                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                                Log.e("", "days" + days);
                                holder.days.setText(days + " Day " + hours + ":" + minutes + ":" + seconds);
                            }

                            // When the countdown ends, the join row replaces it; the blocked note
                            // stays hidden.
                            public void onFinish() {

                                holder.remainingtime.setVisibility(View.GONE);
                                holder.buttonlay.setVisibility(View.VISIBLE);
                                holder.ll_tvlayout.setVisibility(View.GONE);
                            }
                        }.start();
                        // The join click posts attendance first; the meeting opens only if the
                        // server accepts it.
                        holder.buttonjoin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress dialog is dismissed in both the response and the
                                // error callback.
                                final Dialog progressDialog = Utils.initProgressDialog(OnlineClassesActivity.this);
                                StringRequest Class_Attendance = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.Classes_Attendance, new com.android.volley.Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.e("", "Class_Attendence" + response);
                                        progressDialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // All three keys must be present; a missing one throws
                                            // JSONException and shows the retry message.
                                            String status = jsonObject.getString("status");
                                            String message = jsonObject.getString("message");
                                            String details = jsonObject.getString("details");
                                            if (status.equals(APPConstants.SuccessResponse)) {
                                                // The class type picks how the class opens: "Zoom"
                                                // goes through the SDK with meeting id and passcode,
                                                // and any other type opens the meeting URL in
                                                // whatever app handles ACTION_VIEW.
                                                if (onlineClassesModel.getClass_type().equals("Zoom")) {
                                                    joinMeeting(OnlineClassesActivity.this, onlineClassesModel.getMeeting_id(), onlineClassesModel.getPasscode());
                                                } else {
                                                    String Ecomm_url = onlineClassesModel.getMeeting_URL();
                                                    Log.e("", "Url" + Ecomm_url);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(Ecomm_url));
                                                    context.startActivity(intent);
                                                }
                                            } else {
                                                // A non-success status shows a class-over popup with
                                                // a single dismiss button.
                                                final Dialog commonDialog = new Dialog(OnlineClassesActivity.this, R.style.dialogstyle);
                                                commonDialog.setContentView(R.layout.classoverpopup);
                                                Button yesButton = (Button) commonDialog.findViewById(R.id.yesbutton);
                                                TextView tv_title = (TextView) commonDialog.findViewById(R.id.message);
                                                commonDialog.show();
                                                yesButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        commonDialog.dismiss();
                                                    }
                                                });
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Utils.T_Short(OnlineClassesActivity.this, APPConstants.errorTryLater);
                                        }
                                    }
                                }, new com.android.volley.Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Log.e("", "responce_ec" + error);
                                        progressDialog.dismiss();
                                        Utils.T_Short(OnlineClassesActivity.this, APPConstants.errorTryLater);
                                    }
                                }) {
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        Map<String, String> params = new HashMap<>();
                                        // The stored login token goes in a TOKEN header on each
                                        // attendance post.
                                        params.put("TOKEN",JWTToken);
                                        return params;
                                    }
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        // Sent as form fields: the student id, the fixed action
                                        // and client names, and the class's olc_id as a string.
                                        Map<String, String> params = new HashMap<>();
                                        params.put("Student_Id", Student_id);
                                        params.put("Parameter", "Attendence");
                                        params.put("Client_Type", "APP");
                                        params.put("olc_id", String.valueOf(onlineClassesModel.getOlc_id()));
                                        Log.e("", "Online_CLasses_Attendance" + params);
                                        return params;
                                    }
                                };
                                // A new policy is built for each click, so each request starts
                                // with zero attempts. Each try waits up to 50,000 ms; retry lets
                                // attempts go 0 to 1 to 2 and rethrows on the third failure, so
                                // Volley makes at most three tries before onErrorResponse runs.
                                RetryPolicy policy = new RetryPolicy() {
                                    @Override
                                    public int getCurrentTimeout() {
                                        return 50000;
                                    }

                                    @Override
                                    public int getCurrentRetryCount() {
                                        return 2;
                                    }

                                    int attempts = 0;

                                    @Override
                                    public void retry(VolleyError error) throws VolleyError {
                                        if (attempts >= getCurrentRetryCount()) {
                                            throw error;
                                        }
                                        attempts++;
                                    }
                                };
                                Class_Attendance.setRetryPolicy(policy);
                                // One queue is kept for the attendance requests. Its cache is
                                // cleared before each attendance request is added.
                                if (attendanceRequestQueue == null) {
                                    attendanceRequestQueue = Volley.newRequestQueue(OnlineClassesActivity.this);
                                }
                                Cache cache = attendanceRequestQueue.getCache();
                                // Clearing the cache before adding the request keeps a stored
                                // reply from standing in for a fresh attendance post.
                                cache.clear();
                                attendanceRequestQueue.add(Class_Attendance);
                            }
                        });
                    } else {
                        // Blocked classes show the note and never get a countdown or join
                        // listener.
                        holder.buttonlay.setVisibility(View.GONE);
                        holder.ll_tvlayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("", "Class_Over_Status" + onlineClassesModel.getClass_over());
                    // A finished class shows only the class-over section.
                    holder.buttonlay.setVisibility(View.GONE);
                    holder.buttonover.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        /**
         * Cancels the row's timer when the row leaves the screen, so it doesn't keep ticking and
         * write into a view now showing another class.
         */
        @Override
        public void onViewRecycled(@NonNull ClassViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder.timer != null) {
                holder.timer.cancel();
            }
        }

        @Override
        public int getItemCount() {
            return onlineClassesModelArrayList.size();
        }

        /**
         * Holds the row's views and its running countdown. The timer field lets binding and
         * recycling cancel the countdown a row was showing before. All countdown text is written
         * to days.
         */
        public class ClassViewHolder extends RecyclerView.ViewHolder {
            Button buttonjoin, buttonClassoverjoin;
            TextView tv_subjectname, iv_topicname, tv_teachername, days, hours, minut, sec, iv_classstarttime, iv_classendtime, tv_description, tv_blocked_status;
            LinearLayout remainingtime, buttonlay, buttonover, ll_tvlayout;
            RelativeLayout ll_view;
            CountDownTimer timer;

            public ClassViewHolder(@NonNull View itemView) {
                super(itemView);
                buttonjoin = itemView.findViewById(R.id.buttonjoin);
                tv_subjectname = itemView.findViewById(R.id.tv_subjectname);
                iv_topicname = itemView.findViewById(R.id.iv_topicname);
                tv_teachername = itemView.findViewById(R.id.tv_teachername);
                days = itemView.findViewById(R.id.days);
                hours = itemView.findViewById(R.id.hours);
                minut = itemView.findViewById(R.id.minut);
                sec = itemView.findViewById(R.id.sec);
                remainingtime = itemView.findViewById(R.id.remainingtime);
                iv_classstarttime = itemView.findViewById(R.id.iv_classstarttime);
                iv_classendtime = itemView.findViewById(R.id.iv_classendtime);
                tv_description = itemView.findViewById(R.id.tv_description);
                tv_blocked_status = itemView.findViewById(R.id.tv_blocked_status);
                ll_view = itemView.findViewById(R.id.ll_view);
                buttonlay = itemView.findViewById(R.id.buttonlay);
                buttonover = itemView.findViewById(R.id.buttonover);
                ll_tvlayout = itemView.findViewById(R.id.ll_tvlayout);
                buttonClassoverjoin = itemView.findViewById(R.id.buttonClassoverjoin);

            }
        }
    }
}
