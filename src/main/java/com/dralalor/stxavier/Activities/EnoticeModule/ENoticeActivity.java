/*
 * Lists the student's notices and lets them be narrowed to a date range. onCreate reads the saved
 * login record and token, binds a NoticesAdapter to the static noticeModelClasses list, and loads
 * all notices through MyViewModels when a network is available. The filter icon opens a dialog
 * whose two date fields start at today; the static picker fragments write chosen dates into static
 * fields and TextViews, and the dialog's button sends the range to filterNotice. Both load paths
 * refill the same shared list and show the no-found layout on an empty or unsuccessful reply.
 */
package com.dralalor.stxavier.Activities.EnoticeModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.EnoticeModule.model.Notice;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ENoticeActivity extends AppCompatActivity {

    RecyclerView rv_notices;
    ImageView backicon, noticefilter;
    MyViewModels myViewModels;
    /**
     * Static so the static helpers can reach them; every load path clears and refills this one
     * list in place rather than replacing it.
     */
    static ArrayList<Notice> noticeModelClasses = new ArrayList<>();
    static NoticesAdapter noticesAdapter;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    ProgressDialog progressDialog;
    String Student_id, JWTToken;
    /**
     * Static so the static picker fragments can write into the dialog's date fields; they are
     * assigned each time the filter dialog opens, so the pickers rely on that dialog having been
     * shown.
     */
    static TextView filterselecteddate, fromdatetv, todatetv;
    /**
     * The range sent to filterNotice, kept in dd/MM/yyyy form while the TextViews show dd-MM-yyyy.
     */
    static String Seleceted_FromDate, Seleceted_ToDate;
    TextView picname;
    LinearLayout ll_nofound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_notice);

        backicon = (ImageView) findViewById(R.id.backicon);
        rv_notices = findViewById(R.id.rv_notices);
        filterselecteddate = findViewById(R.id.filterselecteddate);
        noticefilter = findViewById(R.id.noticefilter);
        ll_nofound = findViewById(R.id.ll_nofound);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        // Requires a saved StudentDetails entry: for the empty default Gson yields null and the
        // getDetails calls below throw NullPointerException.
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        // The token comes from its own preference key, not from the login record, and is an empty
        // string when absent.
        JWTToken = sharedPreferences.getString("JWTToken", "");
        Log.e("ENotice", "Token loaded");

        String profile_pic_url = loginModel.getDetails().getImage();
        String student_name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String Class_section = loginModel.getDetails().getSection();
        String RollNo = loginModel.getDetails().getRoll_No();

        sectionid.setText("Class-" + classname + " " + Class_section + "/" + RollNo);
        tv_studentname.setText(student_name);
        Utils.profileCheck(this,loginModel.getDetails().getGender(),profile_pic_url,home_profile_image);
        Utils.Mixpanel("Enotice Activity", Student_id, ENoticeActivity.this);


        rv_notices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_notices.setHasFixedSize(true);
        // The adapter wraps the shared static list, so the later clear, addAll and
        // notifyDataSetChanged calls update it in place.
        noticesAdapter = new NoticesAdapter(this, noticeModelClasses);
        rv_notices.setAdapter(noticesAdapter);
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);

        // Without a network only a toast is shown, and the list stays empty.
        if (NetworkUtil.isNetworkAvailable(ENoticeActivity.this)) {
            Enotices();
        } else {
            Utils.T_Short(ENoticeActivity.this, APPConstants.internetMsg);
        }

        backicon.setOnClickListener(view -> finish());
        noticefilter.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(ENoticeActivity.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.onlychoosefilterdates);

            final Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
            fromdatetv = (TextView) dialog.findViewById(R.id.fromdatetv);
            todatetv = (TextView) dialog.findViewById(R.id.todatetv);

            // Both fields start at today; the visible text uses dd-MM-yyyy, which
            // ToDatePickerFragment parses back, while the stored range uses dd/MM/yyyy.
            Date date = new Date();
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
            String Selecteddate1 = formatter1.format(date);
            fromdatetv.setText(Selecteddate1);
            todatetv.setText(Selecteddate1);

            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
            String Selecteddate2 = format2.format(date);
            String Selecteddate3 = format2.format(date);
            Seleceted_FromDate = Selecteddate2;
            Seleceted_ToDate = Selecteddate3;

            TextView tv = dialog.findViewById(R.id.message);
            dialog.show();

            fromdatetv.setOnClickListener(v1 -> showTruitonDatePickerDialog(v1));
            todatetv.setOnClickListener(v1 -> showToDatePickerDialog(v1));

            yesbutton.setOnClickListener(v12 -> {
                dialog.dismiss();
                // The adapter is reattached because an empty reply sets the RecyclerView's adapter
                // to null; without this a later non-empty filter result would not be shown.
                rv_notices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rv_notices.setHasFixedSize(true);
                noticesAdapter = new NoticesAdapter(this, noticeModelClasses);
                rv_notices.setAdapter(noticesAdapter);

                filterNotice(Student_id, Seleceted_FromDate, Seleceted_ToDate);
            });

        });
    }

    private void showToDatePickerDialog(View view) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    private void showTruitonDatePickerDialog(View view) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    /**
     * Keeps the notices whose date string names the same day as text, both read as dd-MM-yyyy, and
     * hands them to the adapter. A date in another format makes parse throw ParseException and
     * ends the whole filter; text is parsed again for every notice.
     */
    private static void filter(String text) throws ParseException {
        //new array list that will hold the filtered data
        ArrayList<Notice> filterdNames = new ArrayList<>();
        //looping through existing elements
        for (Notice s : noticeModelClasses) {
            //keep notices dated on the selected day
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String currentsdate = s.getDate_of_notice();
            Date date1 = sdf.parse(currentsdate);
            Date date2 = sdf.parse(text);

            if (date1.compareTo(date2) == 0) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        noticesAdapter.filterlist(filterdNames);
        noticesAdapter.notifyDataSetChanged();
    }


    private void Enotices() {

        // Hidden up front, and shown again only for an empty or unsuccessful reply.
        ll_nofound.setVisibility(View.GONE);
        Dialog progressDialog = Utils.initProgressDialog(this);
        myViewModels.getNoticeResponseLiveData(Student_id, JWTToken).observe(ENoticeActivity.this, e_noticeResponse -> {
            // A null response means the request failed and only brings an error toast; the
            // progress dialog is dismissed on both branches.
            if (e_noticeResponse != null) {
                progressDialog.dismiss();

                // Cleared before the status check, so a non-success reply leaves an empty list
                // behind the no-found layout.
                noticeModelClasses.clear();

                if (e_noticeResponse.getStatus().equals(APPConstants.SuccessResponse)) {

                    if (e_noticeResponse.getNotices().isEmpty()) {
                        // Detaching the adapter blanks the list; the filter button reattaches a
                        // new one.
                        rv_notices.setAdapter(null);
                        ll_nofound.setVisibility(View.VISIBLE);
                    } else {

                        ArrayList<Notice> noticeArrayList = e_noticeResponse.getNotices();
                        noticeModelClasses.addAll(noticeArrayList);
                        noticesAdapter.notifyDataSetChanged();
                    }

                } else {
                    noticesAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                progressDialog.dismiss();
                Utils.T_Short(ENoticeActivity.this, APPConstants.errorTryLater);
            }
        });

    }

    private void filterNotice(String student_id, String seleceted_fromDate, String seleceted_toDate) {
        ll_nofound.setVisibility(View.GONE);
        // ViewModelProviders gives back the instance already held for this activity.
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        Dialog progressDialog = Utils.initProgressDialog(this);
        // Unlike Enotices, this sends the chosen dd/MM/yyyy range along with the student id and
        // token; the handling below mirrors Enotices.
        myViewModels.getFilterNoticeResponse(student_id, seleceted_fromDate, seleceted_toDate, JWTToken).observe(ENoticeActivity.this, NoticeResponse -> {
            if (NoticeResponse != null) {
                progressDialog.dismiss();

                noticeModelClasses.clear();

                if (NoticeResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                    if (NoticeResponse.getNotices().isEmpty()) {
                        rv_notices.setAdapter(null);
                        ll_nofound.setVisibility(View.VISIBLE);
                    } else {

                        ArrayList<Notice> noticeArrayList = NoticeResponse.getNotices();
                        noticeModelClasses.addAll(noticeArrayList);
                        noticesAdapter.notifyDataSetChanged();
                    }

                } else {
                    noticesAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } else {
                progressDialog.dismiss();
                Utils.T_Short(ENoticeActivity.this, APPConstants.errorTryLater);
            }
        });
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Date date = new Date();
            String Selecteddate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Log.e("", "curentdate_dec:-" + Selecteddate);
            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
            String Selecteddate2 = format2.format(date);

            // Today's dd/MM/yyyy text is split into day, month and year; the month is lowered by
            // one because DatePickerDialog counts months from 0 to 11, so the ninth month becomes
            // 8.
            String[] separated = Selecteddate2.split("/");
            int year = Integer.parseInt(separated[2]);
            int month = Integer.parseInt(separated[1]) - 1;
            int day = Integer.parseInt(separated[0]);

            final Calendar c = Calendar.getInstance();
            c.set(year, month, day);

            //Create a new DatePickerDialog instance and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Back to 1-based before formatting: picker month 8 becomes 9.
            month = month + 1;
            String daystr = String.valueOf(day);
            // Single digits get a leading zero, so day 7 and month 9 print as 07 and 09 and the
            // dd-MM-yyyy text splits cleanly in ToDatePickerFragment.
            if (daystr.length() == 1) {
                daystr = "0"+daystr ;
            }
            String monthstr = String.valueOf(month);
            if (monthstr.length() == 1) {
                monthstr = "0"+monthstr ;
            }

            String yearnew = String.valueOf(year);
            // The stored from date uses '/' and the shown one uses '-', the same formats the
            // filter dialog set when it opened.
            Seleceted_FromDate = daystr + "/" + monthstr + "/" + yearnew;
            String Selecteddate = daystr + "-" + monthstr + "-" + yearnew;
            ENoticeActivity.fromdatetv.setText(Selecteddate);
            // Keep the to date from falling before the new from date.
            if (Utils.isAfter(year, month, day, Seleceted_ToDate.split("/"))) {
                // The month passed above is already 1-based, matching the to date's split [day,
                // month, year] parts, and Seleceted_ToDate must already be set by the dialog; when
                // the check passes, the stored and shown to dates both become the new from date.
                Seleceted_ToDate = Seleceted_FromDate;
                ENoticeActivity.todatetv.setText(Selecteddate);
            }
        }
    }


    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the from field's dd-MM-yyyy text, so it depends on the zero-padded format
            // written by the dialog and DatePickerFragment; the parts come out as day, month,
            // year.
            String Fromdate = ENoticeActivity.fromdatetv.getText().toString().trim();
            String[] separated = Fromdate.split("-");
            int year = Integer.parseInt(separated[2]);
            int month = Integer.parseInt(separated[1]) - 1;
            int day = Integer.parseInt(separated[0]);

            final Calendar c = Calendar.getInstance();
            c.set(year, month, day);

            //Create a new DatePickerDialog instance and return it
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);
            // The from date, at the current time of day, becomes the earliest day the picker
            // offers, so the to date cannot fall before it.
            dpd.getDatePicker().setMinDate(c.getTimeInMillis());
            return dpd;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Same 1-based month and zero padding as the from picker; the year is appended as it
            // is.
            month = month + 1;

            String monthstr = String.valueOf(month);
            if (monthstr.length() == 1) {
                monthstr = "0" + monthstr;
            }
            String daystr = String.valueOf(day);
            if (daystr.length() == 1) {
                daystr = "0" + daystr;
            }

            // Stored with '/' for the request and shown with '-' for display.
            Seleceted_ToDate = daystr + "/" + monthstr + "/" + year;
            ENoticeActivity.todatetv.setText(daystr + "-" + monthstr + "-" + year);
        }
    }


}
