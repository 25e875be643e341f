/*
 * Shows a student's homework list and lets them filter it by subject and date range. onCreate
 * reads the saved login record from shared preferences and loads all homework through
 * AssignmentViewModel. Results go into one list that the RecyclerView adapter displays. The filter
 * icon opens a dialog: getSubjects fills its subject spinner, and two static date-picker fragments
 * fill its date fields, reaching the activity through static fields that hold the chosen dates and
 * the two date TextViews. The dialog's button passes subject and dates to getHomeWorks, which
 * replaces the list contents.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.adapter.HomeWorkAdapter;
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

import org.json.JSONException;

public class HomeWorkActivity extends AppCompatActivity {
    ImageView backicon, filter_icon;
    CircleImageView home_profile_image;
    LinearLayout ll_writeSuggetions, ll_nofound;
    Spinner sp_Subjects;
    RecyclerView rv_HomeWorks;
    String JWTToken;
    HomeWorkAdapter homeWorkAdapter;
    /**
     * Backing list handed to every HomeWorkAdapter created here; responses clear and refill it in
     * place, then notify the adapter, rather than building a new list.
     */
    ArrayList<HomeWorkModel> homeWorkModels = new ArrayList<>();
    String LOGINTYPE, SCHOOLID, SESSION, SECTIONID, Student_id, STARTYEAR, CLASSID;
    AssignmentViewModel assignmentViewModel;
    /**
     * Parallel lists: position i of the spinner shows StringsSubject[i] and maps to IDSubject[i],
     * with index 0 as the placeholder entry.
     */
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();
    /**
     * Id of the subject currently chosen in the spinner; it is the empty string when the
     * placeholder is chosen and stays null until the spinner first reports a selection.
     */
    String SelectedSubject;
    // Filter dates in dd/MM/yyyy form, as sent to the server
    static String Seleceted_FromDate, Seleceted_ToDate = "";
    /**
     * Static so the static picker fragments can update the filter dialog's date fields; they are
     * reassigned each time the dialog opens.
     */
    static TextView fromdatetv, todatetv;
    TextView tv_studentname, sectionid;
    String Current_date, section;
    /**
     * Current_month is zero-based as Calendar.MONTH returns it, so Main_month adds 1 to give the
     * calendar month number, e.g. index 2 becomes 3.
     */
    int Current_month, Main_month;
    public GregorianCalendar month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_new);
        backicon = findViewById(R.id.backicon);
        filter_icon = findViewById(R.id.filter_icon);
        home_profile_image = findViewById(R.id.home_profile_image);
        ll_writeSuggetions = findViewById(R.id.ll_writeSuggetions);
        ll_nofound = findViewById(R.id.ll_nofound);
        sp_Subjects = findViewById(R.id.sp_Subjects);
        rv_HomeWorks = findViewById(R.id.rv_HomeWorks);
        backicon = findViewById(R.id.backicon);
        sectionid = findViewById(R.id.sectionid);

        // Set before any SimpleDateFormat is built, because the formats below take the default
        // locale; the pickers later read these formatted digits back with Integer.parseInt.
        Locale.setDefault(Locale.US);
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        Current_month = month.get(GregorianCalendar.MONTH);
        Main_month = Current_month + 1;

        tv_studentname = findViewById(R.id.tv_studentname);
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("StudentDetails", "");
        JWTToken = prefs.getString("JWTToken", "");
        // The login screen stores the whole login response as JSON under this key; every id the
        // server calls need (section, session, school, class, login type) comes from it.
        LoginModel loginData = gson.fromJson(json, LoginModel.class);
        Student_id = loginData.getDetails().getStudentid();
        SECTIONID = loginData.getDetails().getSectionid();
        CLASSID = loginData.getDetails().getClassid();
        LOGINTYPE = loginData.getDetails().getLogintype();
        SESSION = loginData.getDetails().getSession();
        SCHOOLID = loginData.getDetails().getSchoolid();
        STARTYEAR = loginData.getDetails().getStartyear();
        String Image = loginData.getDetails().getImage();
        String Student_name = loginData.getDetails().getName();
        String classname = loginData.getDetails().getClassname();
        String section = loginData.getDetails().getSection();
        String rollno = loginData.getDetails().getRoll_No();
        String gender = loginData.getDetails().getGender();

        sectionid.setText("Class-" + classname + " " + section + "/" + rollno);
        tv_studentname.setText(Student_name);


        Utils.profileCheck(HomeWorkActivity.this, gender, Image, home_profile_image);
        java.util.Date currentTime = new java.util.Date();
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd");
        Current_date = dateformat2.format(currentTime);

        // Clearing first and binding the adapter before the first request means an arriving
        // response only has to refill homeWorkModels and notify.
        homeWorkModels.clear();
        rv_HomeWorks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_HomeWorks.setHasFixedSize(true);
        homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity.this, homeWorkModels);
        rv_HomeWorks.setAdapter(homeWorkAdapter);
        assignmentViewModel = ViewModelProviders.of(this).get(AssignmentViewModel.class);
        // With no network no request is made, so the list stays empty and only a toast appears.
        if (NetworkUtil.isNetworkAvailable(HomeWorkActivity.this)) {
            getAllAssignments();
        } else {
            Utils.T_Short(HomeWorkActivity.this, APPConstants.internetMsg);
        }

        try {
            Utils.Mixpanelresponce("Homework page", Student_id, HomeWorkActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        backicon.setOnClickListener(v -> {
            finish();
        });
        filter_icon.setOnClickListener(v -> {
            Dialog dialog;
            dialog = new Dialog(HomeWorkActivity.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.choosefilterdates);
            Button yesbutton = dialog.findViewById(R.id.yesbutton);
            fromdatetv = dialog.findViewById(R.id.fromdatetv);
            // Replaces the field with the dialog's own spinner so getSubjects fills the spinner
            // that is actually shown.
            sp_Subjects = dialog.findViewById(R.id.sp_Subjects);
            todatetv = dialog.findViewById(R.id.todatetv);


            getSubjects();

            // Both fields start at today. The display uses dd-MM-yyyy, which ToDatePickerFragment
            // parses back, while the server form uses dd/MM/yyyy; the same day gives "07-03-…" on
            // screen and "07/03/…" in Seleceted_FromDate.
            Date todayDate = new Date();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
            String todate = dateformat.format(todayDate);
            fromdatetv.setText(todate);
            todatetv.setText(todate);

            SimpleDateFormat dateformat3 = new SimpleDateFormat("dd/MM/yyyy");
            String todate1 = dateformat3.format(todayDate);
            String todate2 = dateformat3.format(todayDate);
            Seleceted_FromDate = todate1;
            Seleceted_ToDate = todate2;

            dialog.show();
            fromdatetv.setOnClickListener(this::showTruitonDatePickerDialog);
            todatetv.setOnClickListener(this::showToDatePickerDialog);
            // A failed filter detaches the adapter from the RecyclerView, so the button builds and
            // attaches a new one over the same list before requesting again.
            yesbutton.setOnClickListener(v1 -> {
                rv_HomeWorks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rv_HomeWorks.setHasFixedSize(true);
                homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity.this, homeWorkModels);
                rv_HomeWorks.setAdapter(homeWorkAdapter);
                assignmentViewModel = ViewModelProviders.of(this).get(AssignmentViewModel.class);
                getHomeWorks(SelectedSubject, dialog, Seleceted_FromDate, Seleceted_ToDate);
            });
        });
    }


    /**
     * Observes the unfiltered homework request. The progress dialog is dismissed on every outcome;
     * a non-success status also detaches the adapter, so stale rows disappear.
     */
    private void getAllAssignments() {
        Dialog dialog = Utils.initProgressDialog(HomeWorkActivity.this);
        assignmentViewModel.getAllHomeWork(LOGINTYPE, SECTIONID, SESSION, "Home Work", JWTToken).observe(HomeWorkActivity.this, response -> {
            if (response != null) {
                Log.e("", "Responce" + response);
                dialog.dismiss();
                if (response.getStatus().equals(APPConstants.SuccessResponse)) {
                    homeWorkModels.clear();
                    ArrayList<HomeWorkModel> models = response.getHomeWorkModelArrayList();
                    homeWorkModels.addAll(models);
                    homeWorkAdapter.notifyDataSetChanged();
                } else {
                    Utils.T_Short(HomeWorkActivity.this, APPConstants.ToastMessage);
                    rv_HomeWorks.setAdapter(null);
                }
            } else {
                dialog.dismiss();
                Utils.T_Short(HomeWorkActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    /**
     * Runs a filtered homework request; `dialog` is the filter dialog and `dialog1` the progress
     * dialog, and both are closed once a response arrives.
     */
    final void getHomeWorks(String selectedSubject, Dialog dialog, String fromdate, String todate) {
        // Hidden at the start so a "not found" view left by an earlier failed filter does not show
        // while this request runs.
        ll_nofound.setVisibility(View.GONE);
        Dialog dialog1 = Utils.initProgressDialog(HomeWorkActivity.this);
        assignmentViewModel.getSubjectWiseHW(LOGINTYPE, SECTIONID, SESSION, selectedSubject, fromdate, todate, "Home Work", JWTToken).observe(HomeWorkActivity.this, response -> {
            if (response != null) {
                dialog.dismiss();
                dialog1.dismiss();
                if (response.getStatus().equals(APPConstants.SuccessResponse)) {
                    homeWorkModels.clear();
                    ArrayList<HomeWorkModel> models = response.getHomeWorkModelArrayList();
                    homeWorkModels.addAll(models);
                    homeWorkAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.GONE);

                } else {
                    // A non-success status is shown as the "not found" view rather than a toast,
                    // and the adapter is detached; a null response gives only a toast and leaves
                    // the view hidden.
                    ll_nofound.setVisibility(View.VISIBLE);
                    rv_HomeWorks.setAdapter(null);
                }
            } else {
                dialog1.dismiss();
                dialog.dismiss();
                Utils.T_Short(HomeWorkActivity.this, APPConstants.errorTryLater);
            }
        });
    }


    /**
     * Loads the subjects for the student's school and class and rebuilds the spinner each time a
     * response arrives.
     */
    private void getSubjects() {
        assignmentViewModel.getSubjectLiveData(SCHOOLID, CLASSID, JWTToken).observe(HomeWorkActivity.this, response -> {
            if (response != null) {
                IDSubject.clear();
                StringsSubject.clear();
                // The placeholder goes in at index 0 of both lists so that a spinner position maps
                // directly to a subject id; choosing it sends the empty string as the subject.
                IDSubject.add("");
                StringsSubject.add("Select Subject");
                for (int i = 0; i < response.size(); i++) {
                    String subId = String.valueOf(response.get(i).getSubject_Id());
                    String subName = response.get(i).getSubject_Name();

                    IDSubject.add(subId);
                    StringsSubject.add(subName);
                }

                ArrayAdapter<String> adapterMonth = new ArrayAdapter<>(HomeWorkActivity.this, R.layout.item_spinner_viewnew, StringsSubject);

                adapterMonth.setDropDownViewResource(R.layout.item_spinner_view);
                sp_Subjects.setAdapter(adapterMonth);
                sp_Subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        SelectedSubject = IDSubject.get(pos);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Restores the previous choice when the dialog is reopened. indexOf returns -1 for
                // null or for an id no longer listed, and Math.max turns that into 0, the
                // placeholder.
                sp_Subjects.setSelection(Math.max(0, IDSubject.indexOf(SelectedSubject)));
            }
        });
    }

    private void showToDatePickerDialog(View view) {
        DialogFragment newFragment = new HomeWorkActivity.ToDatePickerFragment();
        // Both pickers use the same fragment tag.
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    private void showTruitonDatePickerDialog(View view) {
        DialogFragment newFragment = new HomeWorkActivity.DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Date todayDate = new Date();
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
            String todate1 = dateformat1.format(todayDate);
            Log.e("", "curentdate_dec:-" + todate1);
            SimpleDateFormat dateformat2 = new SimpleDateFormat("dd/MM/yyyy");
            String todate2 = dateformat2.format(todayDate);
            // Today is read back from its dd/MM/yyyy text: part 2 is the year, part 1 the month,
            // lowered by 1 because DatePickerDialog takes a zero-based month, and part 0 the day.
            String[] dateParts = todate2.split("/");
            int year = Integer.parseInt(dateParts[2]);
            int month = Integer.parseInt(dateParts[1]) - 1;
            int date = Integer.parseInt(dateParts[0]);

            final Calendar c = Calendar.getInstance();
            c.set(year, month, date);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, date);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month is zero-based, so it is raised by 1. Single-digit month and day
            // are zero-padded, so day 7 of month index 2 becomes "07" and "03".
            String monthn = String.valueOf(month + 1);
            if (monthn != null && monthn.length() == 1) {
                monthn = "0" + monthn;
            }
            String date = String.valueOf(day);
            if (date != null && date.length() == 1) {
                date = "0" + date;
            }
            // Stores the server form (dd/MM/yyyy) in the shared static field and shows the
            // dd-MM-yyyy form that ToDatePickerFragment later parses.
            String din = date + "/" + monthn + "/" + year;
            Seleceted_FromDate = din;

            String fromDateText = date + "-" + monthn + "-" + year;
            fromdatetv.setText(fromDateText);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(year, month + 1, day, Seleceted_ToDate.split("/"))) {
                Seleceted_ToDate = Seleceted_FromDate;
                todatetv.setText(fromDateText);
            }
        }
    }


    /**
     * Picker for the end of the range; it reads the current from-date from the dialog's text
     * field, so that field must hold a dd-MM-yyyy date before this picker opens.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start at the chosen from-date, which is also the earliest selectable date
            String strtime = fromdatetv.getText().toString().trim();
            // The from-date field holds dd-MM-yyyy, so splitting on "-" gives day, month and year,
            // and the month is made zero-based for the picker.
            String[] dateParts = strtime.split("-");
            int year = Integer.parseInt(dateParts[2]);
            int month = Integer.parseInt(dateParts[1]) - 1;
            int date = Integer.parseInt(dateParts[0]);


            final Calendar c = Calendar.getInstance();
            // Calendar.set changes only year, month and day, so c keeps the current time of day;
            // the minimum passed to the picker is the from-date at that time of day.
            c.set(year, month, date);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, date);
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String monthn = String.valueOf(month + 1);
            if (monthn != null && monthn.length() == 1) {
                monthn = "0" + monthn;
            }
            String date = String.valueOf(day);
            if (date != null && date.length() == 1) {
                date = "0" + date;
            }
            // Only the to-date is written here; the minimum set on the picker keeps the choice on
            // or after the from-date, so the from-date never needs adjusting.
            String din = date + "/" + monthn + "/" + year;
            Seleceted_ToDate = din;

            todatetv.setText(date + "-" + monthn + "-" + year);
        }
    }
}
