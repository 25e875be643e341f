/*
 * Shows the student's online classes fetched with the "OverClass" type in a list, and lets the
 * student narrow that list by a date range or by a subject. onCreate reads the logged-in student
 * from shared preferences. It then attaches an adapter to a shared static list and loads every
 * class through getViewClasses. The filter icon opens a dialog: getSubjects fills its subject
 * spinner, and two static picker fragments set its date fields, writing into static fields and
 * TextViews that the confirm button then reads. Each query clears and refills the shared list,
 * then refreshes the adapter, or detaches it when nothing usable comes back.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.mvvm.AssignmentViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.ViewOnlineClassModel;
import com.dralalor.stxavier.Activities.OnlineClassModule.mvvm.OnlineClassViewModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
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

public class OverClassesActivity extends AppCompatActivity {
    RecyclerView rv_onlineclasses;
    CircleImageView home_profile_image;
    OnlineClassViewModel onlineClassViewModel;
    AssignmentViewModel assignmentViewModel;
    /**
     * Static so the adapter and both static picker classes see one list. Every adapter built here
     * wraps this same instance, so the query callbacks change the rows by clearing and refilling
     * it rather than replacing it.
     */
    static ArrayList<ViewOnlineClassModel> viewEditOnlineClasses = new ArrayList<>();
    /**
     * Reassigned each time the list is re-attached; the callbacks call notifyDataSetChanged on
     * whichever adapter was assigned last.
     */
    static OverClassesAdapter onlineClassesAdapter;
    String JWTToken;
    TextView tv_studentname, sectionid;
    /**
     * SelectedSubject holds the ID from IDSubject for the spinner position last chosen. It stays
     * null until a selection happens, and the confirm button treats null like the placeholder "0".
     */
    String Student_id = "", SESSION, CLASSID, SCHOOLID, MainURl, SelectedSubject;
    ImageView filter_icon, backicon;
    LinearLayout ll_nofound, filterdate;
    static TextView filterselecteddate;
    /**
     * Static so the static picker fragments can write the chosen date back. They point at the
     * widgets of the dialog opened most recently.
     */
    static TextView fromdatetv, todatetv;
    Spinner sp_Subjects;
    /**
     * Parallel lists: spinner position i shows StringsSubject.get(i) and maps to IDSubject.get(i),
     * with index 0 holding the placeholder.
     */
    ArrayList<String> StringsSubject = new ArrayList<>(), IDSubject = new ArrayList<>();
    /**
     * Picked dates are kept as dd/MM/yyyy, while the dialog shows dd-MM-yyyy. Each dialog opening
     * sets them to today, matching the shown text, and a picker changes them when it returns.
     */
    static String Seleceted_FromDate = "", Seleceted_ToDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_classes);
        home_profile_image = findViewById(R.id.home_profile_image);
        rv_onlineclasses = findViewById(R.id.rv_onlineclasses);
        filter_icon = findViewById(R.id.filter_icon);
        backicon = findViewById(R.id.backicon);
        filterselecteddate = findViewById(R.id.filterselecteddate);
        ll_nofound = findViewById(R.id.ll_nofound);
        filterdate = findViewById(R.id.filterdate);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        // The student record is stored as JSON under "StudentDetails" and rebuilt as a LoginModel.
        // The ID, session, class and school taken from it key every later request.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel LoginModel = gson.fromJson(json, LoginModel.class);
        Student_id = LoginModel.getDetails().getStudentid();
        SESSION = LoginModel.getDetails().getSession();
        CLASSID = LoginModel.getDetails().getClassid();
        SCHOOLID = LoginModel.getDetails().getSchoolid();
        // Passed to every view-model request below.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        String imgurl = LoginModel.getDetails().getImage();
        String Student_name = LoginModel.getDetails().getName();
        String Class_name = LoginModel.getDetails().getClassname();
        String Section_name = LoginModel.getDetails().getSection();
        String Roll_no = LoginModel.getDetails().getRoll_No();
        String Gender=LoginModel.getDetails().getGender();
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" + Class_name + " " + Section_name + "/" + Roll_no);
        tv_studentname.setText(Student_name);
        Utils.profileCheck(OverClassesActivity.this, Gender, imgurl, home_profile_image);
        Utils.Mixpanel("OverClasses Activity", Student_id, OverClassesActivity.this);
        // The adapter is attached before loading, so the asynchronous callbacks have a list to
        // refresh.
        rv_onlineclasses.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_onlineclasses.setHasFixedSize(true);
        onlineClassesAdapter = new OverClassesAdapter(OverClassesActivity.this, viewEditOnlineClasses);
        rv_onlineclasses.setAdapter(onlineClassesAdapter);
        onlineClassViewModel = ViewModelProviders.of(OverClassesActivity.this).get(OnlineClassViewModel.class);
        assignmentViewModel = ViewModelProviders.of(OverClassesActivity.this).get(AssignmentViewModel.class);
        // Only this first load checks connectivity. With no network the list stays empty and a
        // short message is shown.
        if (NetworkUtil.isNetworkAvailable(OverClassesActivity.this)) {
            // Subject "0" with an empty type sends getViewClasses down its all-classes branch,
            // where the two empty dates are not read.
            getViewClasses("0", "", "", "");
        } else
            Utils.T_Short(OverClassesActivity.this, APPConstants.internetMsg);

        backicon.setOnClickListener(v -> finish());
        filter_icon.setOnClickListener(v -> {
            // Each click builds a new dialog and points the static date views and the spinner at
            // its widgets.
            final Dialog dialog = new Dialog(OverClassesActivity.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.choosefilterdates);
            Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
            fromdatetv = (TextView) dialog.findViewById(R.id.fromdatetv);
            todatetv = (TextView) dialog.findViewById(R.id.todatetv);
            todatetv = (TextView) dialog.findViewById(R.id.todatetv);
            sp_Subjects = (Spinner) dialog.findViewById(R.id.sp_Subjects);
            // The spinner is filled asynchronously. Until the callback runs it is empty and
            // SelectedSubject keeps any earlier value.
            getSubjects();
            Date cToday1 = new Date();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            String adate1 = df1.format(cToday1);
            Log.e("", "curentdate:-" + adate1);
            DateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
            String date_for_year1 = dateFormat1.format(cToday1);
            fromdatetv.setText(date_for_year1);
            todatetv.setText(date_for_year1);
            // Since both stored dates start as today, confirming without picking anything queries
            // today alone.
            Seleceted_FromDate = new SimpleDateFormat("dd/MM/yyyy").format(cToday1);
            Seleceted_ToDate = Seleceted_FromDate;
            TextView message = (TextView) dialog.findViewById(R.id.message);
            dialog.show();
            // The from field opens DatePickerFragment. The to field opens ToDatePickerFragment,
            // whose minimum is read from the from field's text.
            fromdatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTruitonDatePickerDialog(view);
                }
            });
            todatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToDatePickerDialog(view);
                }
            });
            yesbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh adapter is attached before the query because an earlier empty or
                    // failed result may have detached the list with setAdapter(null).
                    rv_onlineclasses.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    rv_onlineclasses.setHasFixedSize(true);
                    onlineClassesAdapter = new OverClassesAdapter(OverClassesActivity.this, viewEditOnlineClasses);
                    rv_onlineclasses.setAdapter(onlineClassesAdapter);
                    onlineClassViewModel = ViewModelProviders.of(OverClassesActivity.this).get(OnlineClassViewModel.class);
                    // The placeholder's ID "0" selects the date filter; a chosen subject runs
                    // the subject query.
                    if (SelectedSubject == null || SelectedSubject.equals("0")) {
                        getDateWiseClasses(Seleceted_FromDate, Seleceted_ToDate);
                    } else {
                        getSubjectWiseClasses(SelectedSubject);
                    }
                    dialog.dismiss();
                }
            });
        });
    }

    /**
     * Requests the subjects for this school and class and rebuilds the spinner when the LiveData
     * emits, which can happen after the dialog is already showing. A null result only shows an
     * error message and leaves the spinner untouched.
     */
    private void getSubjects() {
        assignmentViewModel.getSubjectLiveData(SCHOOLID, CLASSID, JWTToken).observe(this, subjectModels -> {
            if (subjectModels != null) {
                // Both lists are cleared together so their indices stay aligned. For example, one
                // subject with ID 12 named "Math" gives IDs ["0","12"] and names ["Select
                // Subject","Math"].
                IDSubject.clear();
                StringsSubject.clear();
                // Placeholder entry shown before a subject is chosen
                IDSubject.add("0");
                StringsSubject.add("Select Subject");

                for (int k = 0; k < subjectModels.size(); k++) {
                    String Subject_Id = String.valueOf(subjectModels.get(k).getSubject_Id());
                    String Subject_NAME = subjectModels.get(k).getSubject_Name();
                    IDSubject.add(Subject_Id);
                    StringsSubject.add(Subject_NAME);
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(OverClassesActivity.this, R.layout.item_spinner_viewnew, StringsSubject);
                dataAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                sp_Subjects.setAdapter(dataAdapter);
                sp_Subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // In that example, choosing "Math" at position 1 sets SelectedSubject to
                        // "12".
                        SelectedSubject = IDSubject.get(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                sp_Subjects.setSelection(0);
            } else {
                Utils.T_Short(OverClassesActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    /**
     * Resets the list and adapter, then picks one query. Type "datefil" runs the date query with
     * fd and td, subject "0" loads all classes, and any other subject ID runs the subject query.
     * The type is tested first, so a date filter wins over any subject passed with it.
     */
    private void getViewClasses(String SelectedSubject, String fd, String td, String type) {
        // Cleared before the new adapter is attached, so old rows do not show while the request
        // runs.
        viewEditOnlineClasses.clear();
        rv_onlineclasses.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_onlineclasses.setHasFixedSize(true);
        onlineClassesAdapter = new OverClassesAdapter(OverClassesActivity.this, viewEditOnlineClasses);
        rv_onlineclasses.setAdapter(onlineClassesAdapter);
        if (type.equals("datefil")) {
            getDateWiseClasses(fd, td);
            MainURl = Const.OnlineClasses + "Parameter=TeacherMeetingList" + "&Staff_Id=" + Student_id + "&session=" + SESSION + "&Client_Type=APP&Class_Type=UpcommingClass&From_Date=" + fd + "&To_Date=" + td;
        } else if (SelectedSubject.equals("0")) {
            getAllClasses();
            MainURl = Const.OnlineClasses + "Parameter=TeacherMeetingList" + "&Staff_Id=" + Student_id + "&session=" + SESSION + "&Client_Type=APP&Class_Type=UpcommingClass";
        } else {
            getSubjectWiseClasses(SelectedSubject);
            MainURl = Const.OnlineClasses + "Parameter=TeacherMeetingList" + "&Staff_Id=" + Student_id + "&session=" + SESSION + "&Client_Type=APP&Class_Type=UpcommingClass&Subject_Id=" + SelectedSubject;
        }
    }

    /**
     * Loads every class of this type for the student and session. Only a success status fills the
     * list. Any other status clears and detaches the list and shows a generic message, and a null
     * response shows an error. The progress dialog is dismissed in every branch.
     */
    private void getAllClasses() {
        Dialog progressdialog = Utils.initProgressDialog(OverClassesActivity.this);
        onlineClassViewModel.getOnlineClasses(Student_id, SESSION, "OverClass", JWTToken).observe(this, onlineClassesResponses -> {
            if (onlineClassesResponses != null) {
                if (onlineClassesResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                    progressdialog.dismiss();
                    // Clearing before addAll means a repeated emission replaces the rows instead
                    // of appending to them.
                    viewEditOnlineClasses.clear();
                    ArrayList<ViewOnlineClassModel> onlineClassModels = onlineClassesResponses.getViewOnlineClassModelArrayList();
                    viewEditOnlineClasses.addAll(onlineClassModels);
                    onlineClassesAdapter.notifyDataSetChanged();
                } else {
                    progressdialog.dismiss();
                    viewEditOnlineClasses.clear();
                    rv_onlineclasses.setAdapter(null);
                    Utils.T_Short(OverClassesActivity.this, APPConstants.ToastMessage);
                }
            } else {
                progressdialog.dismiss();
                Utils.T_Short(OverClassesActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    /**
     * Same flow as getAllClasses, filtered by subject ID. Status is checked before content: a
     * success with an empty list clears and detaches the view and shows APPConstants.LogMessage,
     * while a non-success status shows the server's own message.
     */
    final void getSubjectWiseClasses(String subject_id) {
        Dialog progressdialog = Utils.initProgressDialog(OverClassesActivity.this);
        onlineClassViewModel.getSubjectWiseClasses(Student_id, SESSION, "OverClass", subject_id, JWTToken).observe(this, onlineClassesResponses -> {
            if (onlineClassesResponses != null) {
                // Dismissed once, up front, for any non-null response, since all three outcomes
                // below end the wait.
                progressdialog.dismiss();
                if (onlineClassesResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                    if (onlineClassesResponses.getViewOnlineClassModelArrayList().isEmpty()) {
                        viewEditOnlineClasses.clear();
                        rv_onlineclasses.setAdapter(null);
                        Utils.T_Short(OverClassesActivity.this, APPConstants.LogMessage);
                    } else {
                        viewEditOnlineClasses.clear();
                        ArrayList<ViewOnlineClassModel> onlineClassModels = onlineClassesResponses.getViewOnlineClassModelArrayList();
                        viewEditOnlineClasses.addAll(onlineClassModels);
                        onlineClassesAdapter.notifyDataSetChanged();
                    }
                } else {
                    viewEditOnlineClasses.clear();
                    rv_onlineclasses.setAdapter(null);
                    Toast.makeText(this, onlineClassesResponses.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                progressdialog.dismiss();
                Utils.T_Short(OverClassesActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    /**
     * Date-range variant; fd and td arrive as dd/MM/yyyy strings. Unlike the subject query,
     * emptiness is checked before status, so an empty list takes the first branch whatever the
     * status says. Only a non-empty list with a success status fills the view.
     */
    final void getDateWiseClasses(String fd, String td) {
        Dialog progressdialog = Utils.initProgressDialog(OverClassesActivity.this);
        onlineClassViewModel.getDateWiseClasses(Student_id, SESSION, "OverClass", fd, td, JWTToken).observe(this, onlineClassesResponses -> {
            if (onlineClassesResponses != null) {
                if (onlineClassesResponses.getViewOnlineClassModelArrayList().isEmpty()) {
                    Utils.T_Short(OverClassesActivity.this, APPConstants.LogMessage);
                    progressdialog.dismiss();
                    viewEditOnlineClasses.clear();
                    rv_onlineclasses.setAdapter(null);
                } else {
                    if (onlineClassesResponses.getStatus().equals(APPConstants.SuccessResponse)) {
                        progressdialog.dismiss();
                        viewEditOnlineClasses.clear();
                        ArrayList<ViewOnlineClassModel> onlineClassModels = onlineClassesResponses.getViewOnlineClassModelArrayList();
                        viewEditOnlineClasses.addAll(onlineClassModels);
                        onlineClassesAdapter.notifyDataSetChanged();
                    } else {
                        progressdialog.dismiss();
                        viewEditOnlineClasses.clear();
                        rv_onlineclasses.setAdapter(null);
                        Toast.makeText(this, onlineClassesResponses.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                progressdialog.dismiss();
                Utils.T_Short(OverClassesActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    final void showToDatePickerDialog(View view) {
        new ToDatePickerFragment().show(getSupportFragmentManager(), "datePicker");
    }

    final void showTruitonDatePickerDialog(View view) {
        new DatePickerFragment().show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Picker for the start date. It opens on today rather than on a date picked earlier. A pick
     * writes Seleceted_FromDate and the from field, and pulls the to date forward when the new
     * start passes it.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Date cToday = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String adate = df.format(cToday);
            Log.e("", "curentdate_dec:-" + adate);
            // Today is formatted as dd/MM/yyyy and split back into numbers. The month is reduced
            // by one because DatePickerDialog takes zero-based months.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String date_for_year = dateFormat.format(cToday);
            String[] splited = date_for_year.split("/");
            int year = Integer.parseInt(splited[2]);
            int month = Integer.parseInt(splited[1]) - 1;
            int day = Integer.parseInt(splited[0]);
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // The picker reports a zero-based month, so one is added back, and single digits are
            // padded. For example, day 7 and month index 2 become "07" and "03".
            String monthx = String.valueOf(month + 1);
            if (monthx.length() == 1) {
                monthx = "0" + monthx;
            }
            String dayx = String.valueOf(day);
            if (dayx.length() == 1) {
                dayx = "0" + dayx;
            }
            // Stored with slashes for the queries and shown with hyphens in the field, the same
            // split the dialog set up.
            Seleceted_FromDate = dayx + "/" + monthx + "/" + year;
            String showDate = dayx + "-" + monthx + "-" + year;
            fromdatetv.setText(showDate);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(year, month + 1, day, Seleceted_ToDate.split("/"))) {
                Seleceted_ToDate = Seleceted_FromDate;
                todatetv.setText(showDate);
            }
        }
    }

    /**
     * Picker for the end date. It opens on the date currently shown in the from field and cannot
     * go earlier than that date.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the hyphen form, so this relies on the from field holding dd-MM-yyyy. For
            // example, "07-03-YYYY" splits into day 7 and month index 2.
            String set_date = fromdatetv.getText().toString().trim();
            String[] splited = set_date.split("-");
            int year = Integer.parseInt(splited[2]);
            int month = Integer.parseInt(splited[1]) - 1;
            int day = Integer.parseInt(splited[0]);
            Calendar c = Calendar.getInstance();
            // Calendar.getInstance carries the current time of day, and only year, month and day
            // are overwritten. The minimum is therefore the from date at the current clock time.
            c.set(year, month, day);
            DatePickerDialog dp = new DatePickerDialog(getActivity(), this, year, month, day);
            // The end date cannot be earlier than the chosen start date
            dp.getDatePicker().setMinDate(c.getTimeInMillis());
            return dp;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            String monthx = String.valueOf(month + 1);
            if (monthx.length() == 1) {
                monthx = "0" + monthx;
            }
            String dayx = String.valueOf(day);
            if (dayx.length() == 1) {
                dayx = "0" + dayx;
            }
            // Stored with slashes and shown with hyphens, like the from date. This picker never
            // changes the from date.
            Seleceted_ToDate = dayx + "/" + monthx + "/" + year;
            String showDate = dayx + "-" + monthx + "-" + year;
            todatetv.setText(showDate);
        }
    }

    /**
     * Binds each class to a row showing its topic, subject, teacher and formatted start and end
     * times. The list it holds is the activity's shared list, so the activity changes the rows by
     * editing that list.
     */
    public class OverClassesAdapter extends RecyclerView.Adapter<OverClassesAdapter.OverViewholder> {
        Context context;
        ArrayList<ViewOnlineClassModel> overClassModelArrayList;
        /**
         * Shared across rows and overwritten on each bind. If parsing throws, the row shows
         * whatever the previous bind left in these fields, or "null" before any bind has
         * succeeded.
         */
        String ClassStart_Date, ClassStart_Time, ClassEnd_Date, ClassEnd_Time;

        public OverClassesAdapter(Context context, ArrayList<ViewOnlineClassModel> overClassModels) {
            this.context = context;
            this.overClassModelArrayList = overClassModels;
        }

        @NonNull
        @Override
        public OverViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.onlineclasses, viewGroup, false);
            return new OverViewholder(view);
        }

        /**
         * Replaces the held list's contents in place, and since that is the shared list, the
         * activity's contents too. The argument must be a different list: passing the same one
         * clears it before copying, leaving it empty.
         */
        public void filterlist(ArrayList<ViewOnlineClassModel> filteredlist) {
            overClassModelArrayList.clear();
            overClassModelArrayList.addAll(filteredlist);
        }

        @Override
        public void onBindViewHolder(@NonNull OverViewholder holder, int position) {
            ViewOnlineClassModel model = overClassModelArrayList.get(position);
            holder.iv_topicname.setText(model.getTopic());
            // The buttonover area is made visible on every row.
            holder.buttonover.setVisibility(View.VISIBLE);
            try {
                // Utility splits each start and end timestamp into a date part and a time part,
                // and the row shows them as "date time".
                ClassStart_Date = Utility.getDate(model.getClass_start_date_time());
                ClassStart_Time = Utility.getTime(model.getClass_start_date_time());
                ClassEnd_Date = Utility.getDate(model.getClass_end_date_time());
                ClassEnd_Time = Utility.getTime(model.getClass_end_date_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.iv_classendtime.setText(ClassEnd_Date + " " + ClassEnd_Time);
            holder.iv_classstarttime.setText(ClassStart_Date + " " + ClassStart_Time);
            holder.tv_subjectname.setText(model.getSubject());
            holder.tv_teachername.setText(model.getTeacher());
        }

        @Override
        public int getItemCount() {
            return overClassModelArrayList.size();
        }

        /**
         * Looks up the row's views. onBindViewHolder fills the topic, subject, teacher and time
         * views and shows buttonover.
         */
        public class OverViewholder extends RecyclerView.ViewHolder {
            TextView iv_topicname, tv_subjectname, tv_teachername, tv_description, tv_blocked_status;
            TextView iv_classstarttime, iv_classendtime, days, hours, minut, sec;
            LinearLayout buttonover, ll_tvlayout, remainingtime, buttonlay;
            RelativeLayout ll_view;
            Button buttonClassoverjoin, buttonjoin;

            public OverViewholder(@NonNull View itemView) {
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
