/*
 * Shows the logged-in student's assignments. On start it reads the student's saved login details
 * from shared preferences, puts the name, class and photo in the header, and requests every
 * assignment through the view model when a network is available. The filter icon opens a dialog
 * where the user picks a subject and a from/to date range, and its confirm button requests the
 * filtered assignments. Both requests refill the same homeWorkModels list behind the adapter, or
 * show the not-found layout when the status is not a success. The nested date-picker fragments are
 * static and write into static text views and date strings that the filter dialog sets up, so that
 * dialog must be open before either picker runs.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.adapter.ActivityAdapter;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentResponse;
import com.dralalor.stxavier.Activities.AssignmentModule.model.HomeWorkModel;
import com.dralalor.stxavier.Activities.AssignmentModule.mvvm.AssignmentViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Stu_AssignmentActivity extends AppCompatActivity {

    ImageView backicon, filter_icon;
    /**
     * Values copied from the stored login model in onCreate and passed as request parameters.
     * JWTToken is read separately from the same preferences file.
     */
    String Student_id, SECTIONID, CLASSID, SESSION, JWTToken, STARTYEAR, LOGINTYPE, SCHOOLID, section;
    public GregorianCalendar month;
    /**
     * Main_month is the one-based form of Current_month, because GregorianCalendar.MONTH is
     * zero-based.
     */
    int Main_month;
    int Current_month;
    CircleImageView home_profile_image;
    LinearLayout ll_writeSuggetions, ll_nofound;
    RecyclerView rv_HomeWorks;
    /**
     * Owned by the activity and handed to every ActivityAdapter it creates. The fetch callbacks
     * clear and refill it in place, then notify the adapter.
     */
    ArrayList<HomeWorkModel> homeWorkModels = new ArrayList<>();
    /**
     * StringsSubject and IDSubject are parallel lists with matching indexes, so a spinner position
     * picks the subject id at that same index.
     */
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();
    ActivityAdapter homeWorkAdapter;
    AssignmentViewModel assignmentViewModel;
    TextView sectionid, tv_studentname;
    static TextView fromdatetv, todatetv;
    Spinner sp_Subjects;
    /**
     * Holds the id of the subject chosen in the filter spinner. Choosing the placeholder gives an
     * empty id, and that id is passed unchanged to getSubjectWiseHW.
     */
    String SelectedSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);

        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        ll_writeSuggetions = findViewById(R.id.ll_writeSuggetions);
        ll_nofound = findViewById(R.id.ll_nofound);
        filter_icon = findViewById(R.id.filter_icon);
        sectionid = findViewById(R.id.sectionid);
        rv_HomeWorks = findViewById(R.id.rv_HomeWorks);
        backicon = findViewById(R.id.backicon);


        // SimpleDateFormat instances created without an explicit locale use this default, so the
        // date strings built below follow US formatting.
        Locale.setDefault(Locale.US);
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        Current_month = month.get(GregorianCalendar.MONTH);
        Main_month = Current_month + 1;

        tv_studentname = findViewById(R.id.tv_studentname);
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        // Parses the JSON stored under "StudentDetails" into a LoginModel. Every field read below
        // comes from its getDetails() object.
        LoginModel loginModel = new Gson().fromJson(sharedPreferences.getString("StudentDetails", ""), LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SECTIONID = loginModel.getDetails().getSectionid();
        CLASSID = loginModel.getDetails().getClassid();
        LOGINTYPE = loginModel.getDetails().getLogintype();
        SESSION = loginModel.getDetails().getSession();
        SCHOOLID = loginModel.getDetails().getSchoolid();


        JWTToken = sharedPreferences.getString("JWTToken", "");

        // Logs only whether a token is present, never the token itself.
        Log.e("TokenLog", "Token loaded::" + !JWTToken.isEmpty());
        STARTYEAR = loginModel.getDetails().getStartyear();


        String photo = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String rollno = loginModel.getDetails().getRoll_No();

        // Builds a header such as "Class-<classname> <section>/<rollno>".
        sectionid.setText("Class-" + classname + " " + section + "/" + rollno);
        tv_studentname.setText(name);

        String Gender = loginModel.getDetails().getGender();
        Utils.profileCheck(Stu_AssignmentActivity.this, Gender, photo, home_profile_image);


        homeWorkModels.clear();
        rv_HomeWorks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_HomeWorks.setHasFixedSize(true);
        homeWorkAdapter = new ActivityAdapter(Stu_AssignmentActivity.this,
                homeWorkModels);
        rv_HomeWorks.setAdapter(homeWorkAdapter);

        // ViewModelProviders returns the AssignmentViewModel scoped to this activity, so the same
        // instance survives configuration changes.
        assignmentViewModel = ViewModelProviders.of(this).get(AssignmentViewModel.class);


        Utils.Mixpanel("Assignment Activity ", Student_id, Stu_AssignmentActivity.this);

        // Without a network no request is made, and the list stays empty behind a short toast.
        if (NetworkUtil.isNetworkAvailable(this))
            getAllAssignments();
        else
            Utils.T_Short(this, APPConstants.internetMsg);


        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        filter_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // fromdatetv and todatetv are static so that the static picker fragments can
                // update them. They are reassigned each time the dialog opens.
                final Dialog dialog = new Dialog(Stu_AssignmentActivity.this, R.style.dialogstyle);
                dialog.setContentView(R.layout.choosefilterdates);
                Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
                fromdatetv = (TextView) dialog.findViewById(R.id.fromdatetv);
                sp_Subjects = dialog.findViewById(R.id.sp_Subjects);
                todatetv = (TextView) dialog.findViewById(R.id.todatetv);
                getSubjects();

                // Both dates start at today. The text views get the dd-MM-yyyy form and the
                // request fields get the dd/MM/yyyy form the API is sent.
                Date date = new Date();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

                String datetv = df.format(date);


                fromdatetv.setText(datetv);
                todatetv.setText(datetv);


                SimpleDateFormat dfapi = new SimpleDateFormat("dd/MM/yyyy");

                String fromapidate = dfapi.format(date);
                String toapidate = dfapi.format(date);

                Seleceted_FromDate = fromapidate;
                Seleceted_ToDate = toapidate;
                TextView message = (TextView) dialog.findViewById(R.id.message);


                dialog.show();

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

                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A fresh adapter is attached here because a failed response sets the
                        // RecyclerView's adapter to null, and the old adapter would no longer be
                        // shown.
                        rv_HomeWorks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        rv_HomeWorks.setHasFixedSize(true);
                        homeWorkAdapter = new ActivityAdapter(Stu_AssignmentActivity.this,
                                homeWorkModels);
                        rv_HomeWorks.setAdapter(homeWorkAdapter);

                        // Returns the same activity-scoped view model instance that onCreate
                        // obtained.
                        assignmentViewModel = ViewModelProviders.of(Stu_AssignmentActivity.this).get(AssignmentViewModel.class);

                        // The filter dialog is passed in so the response callback can close it
                        // once a result arrives.
                        getHomeWorks(SelectedSubject, Seleceted_FromDate, Seleceted_ToDate, dialog);

                    }
                });

            }
        });

    }

    /**
     * Shows a progress dialog, then observes the LiveData for all "Assignment" entries of the
     * student's section and session. A null response counts as a failed call: both dialogs close
     * and an error toast appears.
     */
    private void getAllAssignments() {

        ll_nofound.setVisibility(View.GONE);
        Dialog dialog = Utils.initProgressDialog(Stu_AssignmentActivity.this);

        assignmentViewModel.getAllHomeWork(LOGINTYPE, SECTIONID, SESSION, "Assignment", JWTToken).observe(this, new Observer<AssignmentResponse>() {
            @Override
            public void onChanged(AssignmentResponse assignmentResponse) {

                if (assignmentResponse != null) {

                    dialog.dismiss();

                    // On success the shared list is replaced in place, so the existing adapter
                    // only needs notifyDataSetChanged. Any other status shows the not-found layout
                    // and detaches the adapter, which leaves no stale rows on screen.
                    if (assignmentResponse.getStatus().equals(APPConstants.SuccessResponse)) {

                        homeWorkModels.clear();
                        ArrayList<HomeWorkModel> list = assignmentResponse.getHomeWorkModelArrayList();
                        homeWorkModels.addAll(list);
                        homeWorkAdapter.notifyDataSetChanged();
                        ll_nofound.setVisibility(View.GONE);

                    } else {
                        ll_nofound.setVisibility(View.VISIBLE);
                        rv_HomeWorks.setAdapter(null);

                    }
                } else {
                    dialog.dismiss();
                    Utils.T_Short(Stu_AssignmentActivity.this, APPConstants.errorTryLater);
                }
            }
        });
    }

    /**
     * Works like getAllAssignments but adds a subject code and a dd/MM/yyyy date range. It also
     * closes the filter dialog when any response arrives, so that dialog stays open while the
     * request runs.
     */
    private void getHomeWorks(String subcode, String frmdate, String endfate, Dialog dialog_fillter) {

        ll_nofound.setVisibility(View.GONE);
        Dialog dialog = Utils.initProgressDialog(Stu_AssignmentActivity.this);

        assignmentViewModel.getSubjectWiseHW(LOGINTYPE, SECTIONID, SESSION, subcode, frmdate, endfate, "Assignment", JWTToken).observe(this, new Observer<AssignmentResponse>() {
            @Override
            public void onChanged(AssignmentResponse assignmentResponse) {

                if (assignmentResponse != null) {
                    dialog_fillter.dismiss();
                    dialog.dismiss();

                    if (assignmentResponse.getStatus().equals(APPConstants.SuccessResponse)) {

                        homeWorkModels.clear();
                        ArrayList<HomeWorkModel> list = assignmentResponse.getHomeWorkModelArrayList();
                        homeWorkModels.addAll(list);
                        homeWorkAdapter.notifyDataSetChanged();
                        ll_nofound.setVisibility(View.GONE);

                    } else {
                        ll_nofound.setVisibility(View.VISIBLE);
                        rv_HomeWorks.setAdapter(null);

                    }
                } else {
                    dialog.dismiss();
                    dialog_fillter.dismiss();
                    Utils.T_Short(Stu_AssignmentActivity.this, APPConstants.errorTryLater);
                }
            }
        });
    }

    /**
     * Fills the subject spinner in the filter dialog from the subject LiveData for the student's
     * school and class. It rebuilds both parallel lists from scratch each time, so repeated
     * emissions never duplicate entries.
     */
    private void getSubjects() {

        assignmentViewModel.getSubjectLiveData(SCHOOLID,CLASSID,JWTToken).observe(this, subjectBeans -> {

                if(null != subjectBeans){

                    IDSubject.clear();
                    StringsSubject.clear();

                    // First entry is the placeholder with an empty subject id
                    IDSubject.add("");
                    StringsSubject.add("Select Subject");

                    for (int i = 0; i < subjectBeans.size(); i++) {
                        // The subject id is turned into a String with String.valueOf, which keeps
                        // IDSubject a list of strings no matter what type getSubject_Id returns.
                        String Id = String.valueOf(subjectBeans.get(i).getSubject_Id());
                        String Sub = subjectBeans.get(i).getSubject_Name();


                        IDSubject.add(Id);
                        StringsSubject.add(Sub);
                    }

                    ArrayAdapter mClassAdapter = new ArrayAdapter(Stu_AssignmentActivity.this, R.layout.item_spinner_viewnew, StringsSubject);
                    mClassAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_Subjects.setAdapter(mClassAdapter);
                    sp_Subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position maps straight into IDSubject because both lists were
                            // filled in the same order, with the placeholder at index 0.
                            SelectedSubject = IDSubject.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Restores the previously chosen subject when the dialog reopens. indexOf
                    // gives -1 when SelectedSubject is null or not in the list, and Math.max turns
                    // that into the placeholder at index 0.
                    sp_Subjects.setSelection(Math.max(0, IDSubject.indexOf(SelectedSubject)));
                }
        });

    }



    /**
     * Opens the picker for the end date. That picker reads the current from date out of fromdatetv
     * when it builds its dialog.
     */
    private void showToDatePickerDialog(View v) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Opens the picker for the start date, which always starts at today.
     */
    private void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(this.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Request-format (dd/MM/yyyy) dates shared between the activity and the static picker
     * fragments. The filter click handler sets both to today before either picker can open.
     */
    static String Seleceted_FromDate,Seleceted_ToDate="";

    /**
     * Start-date picker. Its result updates both Seleceted_FromDate and fromdatetv, and it may
     * pull the end date forward to match.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Date today = new Date();
            // Logs today's date in yyyy-MM-dd form under an empty tag.
            Log.e("", "curentdate_dec:-" + new SimpleDateFormat("yyyy-MM-dd").format(today));

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate = dateFormat.format(today);

            // Formats today as dd/MM/yyyy and splits it back apart, so index 0 is the day, 1 the
            // month and 2 the year.
            String[] separated = formattedDate.split("/");
            int year = Integer.parseInt(separated[2]); // This will show year in "yyyy" format
            int month = Integer.parseInt(separated[1]); // This will show month in "MM" format
            int day = Integer.parseInt(separated[0]); // This will show day in "dd" format
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // DatePickerDialog takes a zero-based month, hence month - 1.
            c.set(year, month - 1, day);


            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month - 1, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            month = month + 1;
            // DatePicker reports a zero-based month, so after the +1 above, values such as day 7
            // and month index 8 become "07" and "09" once padded.
            String strday = "";
            String strmonth = "";
            String stryear = "";
            strmonth = String.valueOf(month);
            strday = String.valueOf(day);
            stryear = String.valueOf(year);
            if (strmonth.length() == 1) {
                strmonth = "0" + strmonth;
            }
            if (strday.length() == 1) {
                strday = "0" + strday;
            }
            // The same padded parts make two strings: slashes for the request field and dashes for
            // the text view.
            Seleceted_FromDate = strday + "/" + strmonth + "/" + stryear;

            // The dashed form matters because ToDatePickerFragment reads fromdatetv back and
            // splits it on "-".
            String Sfromdate = strday + "-" + strmonth + "-" + stryear;
            fromdatetv.setText(Sfromdate);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(year, month, day, Seleceted_ToDate.split("/"))) {
                Seleceted_ToDate = Seleceted_FromDate;
                todatetv.setText(Sfromdate);
            }
        }
    }

    /**
     * End-date picker. It opens at the currently shown from date and cannot go earlier than that
     * date.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start from the selected "from" date
            String[] Presentdate = fromdatetv.getText().toString().trim().split("-");
            // Index 2 is the year, 1 the month and 0 the day, because fromdatetv always holds
            // dd-MM-yyyy text.
            int year = Integer.parseInt(Presentdate[2]); // This will show year in "yyyy" format
            int month = Integer.parseInt(Presentdate[1]); // This will show month in "MM" format
            int day = Integer.parseInt(Presentdate[0]); // This will show day in "dd" format


            final Calendar c = Calendar.getInstance();
            // The month is shifted back to zero-based for Calendar and DatePickerDialog. The
            // Calendar keeps the current time of day, and that moment becomes the picker's
            // minimum.
            c.set(year, month - 1, day);

            DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), this, year, month - 1, day);
            // Stops the user from choosing an end date earlier than the from date.
            mDatePicker.getDatePicker().setMinDate(c.getTimeInMillis());

            return mDatePicker;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            month = month + 1;
            String strmonth = String.valueOf(month);
            String strday = String.valueOf(day);

            if (strmonth.length() == 1) {
                strmonth = "0" + strmonth;
            }
            if (strday.length() == 1) {
                strday = "0" + strday;
            }
            // Only the month and day are padded; the year is used as the picker returns it. This
            // is stored in slash form for the request and shown in dash form below.
            Seleceted_ToDate = strday + "/" + strmonth + "/" + year;
            todatetv.setText(strday + "-" + strmonth + "-" + year);
        }
    }
}
