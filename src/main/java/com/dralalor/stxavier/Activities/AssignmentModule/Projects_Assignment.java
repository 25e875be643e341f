/*
 * Lists a student's "Project" assignments and lets the student narrow the list by subject and date
 * range. onCreate reads the stored login JSON for the IDs that every request needs, wires the
 * RecyclerView to the shared homeWorkModels list, and loads all projects through
 * AssignmentViewModel. The filter icon opens a dialog whose spinner getSubjects fills. The
 * dialog's two date fields are set by the static picker fragments through the static fromdatetv,
 * todatetv, Seleceted_FromDate and Seleceted_ToDate fields. Pressing the dialog button calls
 * getHomeWorks, which refills the same list in place and closes the dialog once a response
 * arrives.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.adapter.ProjectsAdapter;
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

public class Projects_Assignment extends AppCompatActivity {

    String Student_id, CLASSID, SCHOOLID, LOGINTYPE, STARTYEAR, SECTIONID, SESSION, JWTToken, section;
    ImageView backicon, filter_icon;
    String SelectedSubject;
    /**
     * Static so the static nested picker fragments can write to the text views of whichever filter
     * dialog is open; each filter tap rebinds them to the new dialog's views.
     */
    static TextView fromdatetv, todatetv;
    Spinner sp_Subjects;
    LinearLayout ll_nofound, ll_writeSuggetions;
    TextView tv_studentname, sectionid;
    CircleImageView home_profile_image;

    public GregorianCalendar month;
    int Current_month;
    int Main_month;

    RecyclerView rv_HomeWorks;
    /**
     * Backing list handed to ProjectsAdapter; responses clear and refill it in place so the
     * adapter keeps holding the same reference.
     */
    ArrayList<HomeWorkModel> homeWorkModels = new ArrayList<>();

    ProjectsAdapter homeWorkAdapter;
    AssignmentViewModel assignmentViewModel;
    /**
     * Parallel lists: position i of StringsSubject is the label shown in the spinner, and position
     * i of IDSubject is the subject id sent to the server.
     */
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();

    /**
     * Request-format dates "dd/MM/yyyy", written by the filter dialog's defaults and by the picker
     * fragments, and read when the filter is applied.
     */
    static String Seleceted_FromDate, Seleceted_ToDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projects_assignment);

        rv_HomeWorks = findViewById(R.id.rv_HomeWorks);
        backicon = findViewById(R.id.backicon);

        backicon = findViewById(R.id.backicon);
        filter_icon = findViewById(R.id.filter_icon);
        home_profile_image = findViewById(R.id.home_profile_image);

        ll_writeSuggetions = findViewById(R.id.ll_writeSuggetions);
        ll_nofound = findViewById(R.id.ll_nofound);
        sp_Subjects = findViewById(R.id.sp_Subjects);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        // Forces the US locale before any SimpleDateFormat is built, so formatted dates use plain
        // digits that the pickers can parse back with Integer.parseInt.
        Locale.setDefault(Locale.US);
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        String itemvalue = (String) DateFormat.format("MMMM yyyy", month);
        Current_month = month.get(GregorianCalendar.MONTH);
        Main_month = Current_month + 1;

        // Login data is saved as JSON under "StudentDetails"; every ID used in the requests below
        // comes from it, so this screen depends on a completed login.
        SharedPreferences pref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("StudentDetails", "");
        LoginModel studentData = gson.fromJson(json, LoginModel.class);

        Student_id = studentData.getDetails().getStudentid();
        SECTIONID = studentData.getDetails().getSectionid();
        CLASSID = studentData.getDetails().getClassid();
        LOGINTYPE = studentData.getDetails().getLogintype();
        SESSION = studentData.getDetails().getSession();
        SCHOOLID = studentData.getDetails().getSchoolid();
        JWTToken = studentData.getDetails().getJWTToken();
        STARTYEAR = studentData.getDetails().getStartyear();
        String image = studentData.getDetails().getImage();
        String FullName = studentData.getDetails().getName();

        String classname = studentData.getDetails().getClassname();
        String section = studentData.getDetails().getSection();
        String roll_no = studentData.getDetails().getRoll_No();

        sectionid.setText("Class-" + classname + " " + section + "/" + roll_no);

        tv_studentname.setText(FullName);
        Utils.profileCheck(Projects_Assignment.this, studentData.getDetails().getGender(), image, home_profile_image);

        //MIXpanel
        Utils.Mixpanel("Project Activity", Student_id, Projects_Assignment.this);

        // The list is filled only by the observers below; the adapter is attached empty first so
        // notifyDataSetChanged has a view to redraw.
        homeWorkModels.clear();
        rv_HomeWorks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_HomeWorks.setHasFixedSize(true);

        homeWorkAdapter = new ProjectsAdapter(this, homeWorkModels);
        rv_HomeWorks.setAdapter(homeWorkAdapter);
        assignmentViewModel = ViewModelProviders.of(this).get(AssignmentViewModel.class);
        // Without a network only a toast is shown and the list stays empty; no retry follows.
        if (NetworkUtil.isNetworkAvailable(Projects_Assignment.this)) {
            getAllAssignments();
        } else {
            Utils.T_Short(Projects_Assignment.this, APPConstants.internetMsg);
        }
        backicon.setOnClickListener(v -> {
            finish();
        });


        filter_icon.setOnClickListener(v -> {

            // A new dialog is built on every tap, so both dates reset to today each time, while
            // SelectedSubject survives in the field and getSubjects restores it.
            Dialog dialog = new Dialog(Projects_Assignment.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.choosefilterdates);
            Button btn_subject = dialog.findViewById(R.id.yesbutton);


            fromdatetv = dialog.findViewById(R.id.fromdatetv);
            // Rebinding the field to the dialog's spinner makes getSubjects fill the spinner
            // inside this dialog instead of the one in the activity layout.
            sp_Subjects = dialog.findViewById(R.id.sp_Subjects);
            todatetv = dialog.findViewById(R.id.todatetv);
            getSubjects();

            Date d = new Date();
            // The display format uses dashes, which ToDatePickerFragment relies on when it splits
            // fromdatetv's text on "-".
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String DateToStr = sdf.format(d);

            fromdatetv.setText(DateToStr);
            todatetv.setText(DateToStr);


            // Same day in the slash format the request expects; both ends default to today, so
            // applying the filter untouched asks for today only.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

            String StringFromDate = format.format(d);
            String StringToDate = format.format(d);
            Seleceted_FromDate = StringFromDate;
            Seleceted_ToDate = StringToDate;


            dialog.show();

            fromdatetv.setOnClickListener(v1 -> {
                showTruitonDatePickerDialog(v1);
            });

            todatetv.setOnClickListener(v1 -> {
                showToDatePickerDialog(v1);
            });

            btn_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A failed response detaches the adapter with setAdapter(null), so a fresh one
                    // is attached here before fetching; otherwise a later success would refill a
                    // list that nothing displays.
                    rv_HomeWorks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    rv_HomeWorks.setHasFixedSize(true);

                    homeWorkAdapter = new ProjectsAdapter(Projects_Assignment.this, homeWorkModels);
                    rv_HomeWorks.setAdapter(homeWorkAdapter);
                    assignmentViewModel = ViewModelProviders.of(Projects_Assignment.this).get(AssignmentViewModel.class);
                    // SelectedSubject is "" when the placeholder row is chosen and null if the
                    // spinner never reported a selection; either value is passed on as is.
                    getHomeWorks(SelectedSubject, Seleceted_FromDate, Seleceted_ToDate, dialog);
                }
            });

        });

    }

    /**
     * Fetches every "Project" entry for the student's section and session, with no subject or date
     * filter. On success it replaces the list contents; a non-success status shows the empty-state
     * view, and a null response shows an error toast.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void getAllAssignments() {
        ll_nofound.setVisibility(View.GONE);
        Dialog dialog = Utils.initProgressDialog(Projects_Assignment.this);
        // The observer is bound to the activity's lifecycle, so it stops receiving values once the
        // activity is destroyed.
        assignmentViewModel.getAllHomeWork(LOGINTYPE, SECTIONID, SESSION, "Project", JWTToken).observe(this, new Observer<AssignmentResponse>() {
            @Override
            public void onChanged(AssignmentResponse response) {

                // The progress dialog is closed in both branches, so it stays up until some value,
                // even null, is emitted.
                if (response != null) {
                    dialog.dismiss();
                    if (response.getStatus().equals(APPConstants.SuccessResponse)) {

                        homeWorkModels.clear();
                        ArrayList<HomeWorkModel> homeWorkModelArrayList = response.getHomeWorkModelArrayList();
                        homeWorkModels.addAll(homeWorkModelArrayList);
                        homeWorkAdapter.notifyDataSetChanged();
                        ll_nofound.setVisibility(View.GONE);
                    } else {
                        ll_nofound.setVisibility(View.VISIBLE);
                        rv_HomeWorks.setAdapter(null);
                    }
                } else {
                    dialog.dismiss();
                    Utils.T_Short(Projects_Assignment.this, APPConstants.errorTryLater);
                }
            }
        });
    }

    /**
     * Fills the subject spinner from the server list and puts a "Select Subject" placeholder with
     * an empty id at index 0, so real subjects start at index 1 in both parallel lists.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void getSubjects() {

        assignmentViewModel.getSubjectLiveData(SCHOOLID, CLASSID, JWTToken).observe(this, response -> {
            if (response != null) {
                IDSubject.clear();
                StringsSubject.clear();
                IDSubject.add("");
                StringsSubject.add("Select Subject");
                // Example: two subjects with ids 4 and 9 give IDSubject ["", "4", "9"] and the
                // labels ["Select Subject", name of 4, name of 9].
                for (int i = 0; response.size() > i; i++) {
                    String id = String.valueOf(response.get(i).getSubject_Id());
                    String name = response.get(i).getSubject_Name();
                    IDSubject.add(id);
                    StringsSubject.add(name);
                }

                ArrayAdapter<String> aa = new ArrayAdapter<>(Projects_Assignment.this, R.layout.item_spinner_viewnew, StringsSubject);
                aa.setDropDownViewResource(R.layout.item_spinner_view);
                sp_Subjects.setAdapter(aa);
                sp_Subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {

                        // The spinner position indexes IDSubject directly, which holds only
                        // because both lists were built in the same order with the placeholder
                        // first.
                        SelectedSubject = IDSubject.get(position);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                // Restores the earlier choice across dialogs; indexOf returns -1 when
                // SelectedSubject is null or no longer listed, and Math.max turns that into 0, the
                // placeholder.
                sp_Subjects.setSelection(Math.max(0, IDSubject.indexOf(SelectedSubject)));

            }
        });

    }

    /**
     * Loads projects for one subject between from_date and to_date, both "dd/MM/yyyy", and applies
     * the result as getAllAssignments does. dialog1 is the filter dialog, closed only when a
     * response or null arrives, so it stays open while the request runs.
     */
    @SuppressLint("FragmentLiveDataObserve")
    final void getHomeWorks(String subjectid, String from_date, String to_date, Dialog dialog1) {
        ll_nofound.setVisibility(View.GONE);
        Dialog dialog = Utils.initProgressDialog(Projects_Assignment.this);

        assignmentViewModel.getSubjectWiseHW(LOGINTYPE, SECTIONID, SESSION, subjectid, from_date, to_date, "Project", JWTToken).observe(this, new Observer<AssignmentResponse>() {
            @Override
            public void onChanged(AssignmentResponse response) {

                if (response != null) {
                    dialog1.dismiss();
                    dialog.dismiss();

                    if (response.getStatus().equals(APPConstants.SuccessResponse)) {

                        homeWorkModels.clear();
                        ArrayList<HomeWorkModel> homeWorkModelArrayList = response.getHomeWorkModelArrayList();
                        homeWorkModels.addAll(homeWorkModelArrayList);
                        homeWorkAdapter.notifyDataSetChanged();

                        ll_nofound.setVisibility(View.GONE);
                    } else {
                        ll_nofound.setVisibility(View.VISIBLE);
                        rv_HomeWorks.setAdapter(null);
                    }
                } else {
                    dialog.dismiss();
                    dialog1.dismiss();
                    Utils.T_Short(Projects_Assignment.this, APPConstants.errorTryLater);
                }
            }
        });
    }

    /**
     * The view argument is not used; the fragment reaches the dialog's text views through the
     * static fields.
     */
    private void showToDatePickerDialog(View v) {

        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");

    }

    private void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Start-date picker, opened on today's date; choosing a date writes both the request value and
     * the display text.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

            Date d = new Date();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String DateToStr1 = sdf1.format(d);
            Log.e("", "curentdate_dec:-" + DateToStr1);


            // Today is formatted, then split back into numbers: values holds [day, month, year],
            // and the month is made zero-based for DatePickerDialog, so "07/03/..." gives Month 2.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String DateToStr = sdf.format(d);
            String[] values = DateToStr.split("/");
            int Year = Integer.parseInt(values[2]);
            int Month = Integer.parseInt(values[1]) - 1;
            int DayOfMonth = Integer.parseInt(values[0]);
            Calendar cal = Calendar.getInstance();
            cal.set(Year, Month, DayOfMonth);
            return new DatePickerDialog(getActivity(), this, Year, Month, DayOfMonth);
        }

        /**
         * DatePicker supplies a zero-based month, which is made one-based here. Day and month are
         * then padded to two digits (3 becomes "03", 11 stays "11") and written in the slash
         * format for the request and the dash format for display.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            String monthwithzero = "";
            String dayOfMonthwithzero = "";
            month = month + 1;

            if (String.valueOf(month).length() == 1) {

                monthwithzero = "0" + month;
            } else {
                monthwithzero = String.valueOf(month);

            }
            if (String.valueOf(dayOfMonth).length() == 1) {

                dayOfMonthwithzero = "0" + dayOfMonth;
            } else {
                dayOfMonthwithzero = String.valueOf(dayOfMonth);

            }

            Seleceted_FromDate = dayOfMonthwithzero + "/" + monthwithzero + "/" + year;

            String FromDte = dayOfMonthwithzero + "-" + monthwithzero + "-" + year;

            fromdatetv.setText(FromDte);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(year, month, dayOfMonth, Seleceted_ToDate.split("/"))) {
                // The request value and the display text of the end date are both set to the new
                // start, so the two formats stay in step.
                Seleceted_ToDate = Seleceted_FromDate;
                todatetv.setText(FromDte);
            }

        }


    }

    /**
     * End-date picker, opened on the chosen start date and unable to go below it.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {


        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

            // The start date is read back from the display text, so that text must stay
            // "dd-MM-yyyy" for the split and the index order below to hold.
            String FormDate = fromdatetv.getText().toString().trim();

            String[] values = FormDate.split("-");
            int Year = Integer.parseInt(values[2]);
            int Month = Integer.parseInt(values[1]) - 1;
            int DayOfMonth = Integer.parseInt(values[0]);
            Calendar cal = Calendar.getInstance();
            cal.set(Year, Month, DayOfMonth);
            DatePickerDialog minto = new DatePickerDialog(getActivity(), this, Year, Month, DayOfMonth);
            // The end date cannot be earlier than the chosen start date
            minto.getDatePicker().setMinDate(cal.getTimeInMillis());
            return minto;
        }

        /**
         * Pads day and month the same way as the start picker but writes only the end date; the
         * minimum date set in onCreateDialog keeps it on or after the start.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String monthwithzero = "";
            String dayOfMonthwithzero = "";
            month = month + 1;

            if (String.valueOf(month).length() == 1) {

                monthwithzero = "0" + month;
            } else {
                monthwithzero = String.valueOf(month);

            }
            if (String.valueOf(dayOfMonth).length() == 1) {

                dayOfMonthwithzero = "0" + dayOfMonth;
            } else {
                dayOfMonthwithzero = String.valueOf(dayOfMonth);

            }
            Seleceted_ToDate = dayOfMonthwithzero + "/" + monthwithzero + "/" + year;

            String ToDate = dayOfMonthwithzero + "-" + monthwithzero + "-" + year;

            todatetv.setText(ToDate);
        }
    }


}
