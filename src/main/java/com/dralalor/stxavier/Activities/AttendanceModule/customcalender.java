/*
 * Reads the student and the session bounds from the stored login data and works out the first and
 * last month of the session. It places the shown month inside that range and draws the grid at
 * once with no marks. The session's attendance is then fetched once. When it arrives, the list is
 * cached in studentAttendances and the shown month is redrawn. After that the arrows only move the
 * shared "shown" Calendar and call showMonth, which filters the cached list for that month, so
 * paging makes no further network calls. The calendars first, last and shown must all come from
 * monthOf so that month comparisons hold.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AttendanceModule.mvvm.AttendenceViewModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginDetails;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Adapter.CustomAdapter;
import com.dralalor.stxavier.ModelClass.StudentAttendance;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Monthly attendance (module 2): one month of the session as a 7-column calendar, each day showing
 * the mark the server gives for it ("P", "A" or "H"). The reply holds the whole session; the arrows
 * move between its months, from STARTMONTH of STARTYEAR to ENDMONTH.
 */
public class customcalender extends AppCompatActivity {

    GridView gv_calendar;
    TextView tv_monthname, previous, next;
    LinearLayout ll_nofound;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    String Student_id;
    /**
     * Each of these is set to day 1 at midnight of a month, through monthOf. before and after
     * therefore compare whole months.
     */
    Calendar shown, first, last;
    /**
     * Starts empty, so the first showMonth draws day numbers only. It is replaced by the whole
     * session's list when the reply arrives, and that list is reused for every month the arrows
     * reach.
     */
    ArrayList<StudentAttendance> studentAttendances = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customcalender);
        gv_calendar = findViewById(R.id.gv_calendar);
        tv_monthname = findViewById(R.id.tv_monthname);
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        ll_nofound = findViewById(R.id.ll_nofound);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        LoginModel loginModel = new Gson().fromJson(prefs.getString("StudentDetails", ""), LoginModel.class);
        LoginDetails details = loginModel.getDetails();
        Student_id = details.getStudentid();
        sectionid.setText("Class-" + details.getClassname() + " " + details.getSection() + "/" + details.getRoll_No());
        tv_studentname.setText(details.getName());
        Utils.profileCheck(this, details.getGender(), details.getImage(), home_profile_image);

        // The session's first and last months; the current month when it lies between them.
        int startYear = Integer.parseInt(details.getStartyear());
        int startMonth = Integer.parseInt(details.getStartmonth());
        int endMonth = Integer.parseInt(details.getEndmonth());
        first = monthOf(startYear, startMonth);
        // A session that runs past December ends in the next year. Start month 4, end month 3 and
        // start year Y give first = April Y and last = March Y+1. If the end month equals the
        // start month, both are the same month.
        last = monthOf(endMonth < startMonth ? startYear + 1 : startYear, endMonth);
        shown = Calendar.getInstance();
        // Rebuilt through monthOf so that today's day and time are dropped. A mid-month instant
        // inside the first month would count as after "first" and would leave the previous arrow
        // visible at the start of the session.
        shown = monthOf(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1);
        // Outside the session, the screen opens on the nearest end: the first month before the
        // session starts, and the last month after it ends.
        if (shown.before(first)) {
            shown = (Calendar) first.clone();
        } else if (shown.after(last)) {
            shown = (Calendar) last.clone();
        }

        backicon.setOnClickListener(view -> finish());
        previous.setOnClickListener(view -> {
            // No bound check is made here. showMonth makes the arrow INVISIBLE at the session
            // edge, and an invisible view receives no taps, so shown stays within first and last.
            shown.add(Calendar.MONTH, -1);
            showMonth();
        });
        next.setOnClickListener(view -> {
            shown.add(Calendar.MONTH, 1);
            showMonth();
        });
        // Drawn before the fetch, so plain day numbers appear while the reply is pending, or stay
        // if there is no network.
        showMonth();

        if (NetworkUtil.isNetworkAvailable(this)) {
            getMonthlyAttendance();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    /**
     * month is 1-based, as the login data gives it, while Calendar months are 0-based, hence month
     * - 1. clear() resets the time fields, so two calls for the same month give equal calendars.
     */
    private static Calendar monthOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    /**
     * Runs only once, from onCreate. The observer dismisses the dialog on any reply and, on
     * success, redraws whichever month is shown at that moment.
     */
    private void getMonthlyAttendance() {
        Dialog dialog = Utils.initProgressDialog(this);
        AttendenceViewModel attendenceViewModel = ViewModelProviders.of(this).get(AttendenceViewModel.class);
        attendenceViewModel.getMonthlyResponseLiveData(Student_id).observe(this, response -> {
            dialog.dismiss();
            // On a null reply the cached list stays as it was (empty on first load), so the grid
            // keeps showing unmarked days.
            if (response == null) {
                Utils.T_Short(this, APPConstants.errorTryLater);
            } else if (response.getStatus().equals(APPConstants.SuccessResponse) && response.getStudentAttendances() != null) {
                studentAttendances = response.getStudentAttendances();
                ll_nofound.setVisibility(View.GONE);
                showMonth();
            } else {
                ll_nofound.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the month in "shown" with the marks of its days ("date" is yyyy-MM-dd).
     */
    private void showMonth() {
        // Locale.ENGLISH keeps the month name fixed whatever the device language, for example
        // "April" followed by the year.
        tv_monthname.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(shown.getTime()));
        // INVISIBLE rather than GONE keeps the arrows' space, so the month title does not shift at
        // the edges of the session.
        previous.setVisibility(shown.after(first) ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(shown.before(last) ? View.VISIBLE : View.INVISIBLE);
        // With shown in April of year Y, the prefix is "Y-04". An entry dated "Y-04-07" matches
        // it, and characters 8 to 10 give "07", which parses to key 7.
        String month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(shown.getTime());
        HashMap<Integer, String> marks = new HashMap<>();
        for (StudentAttendance day : studentAttendances) {
            if (day.getDate().startsWith(month)) {
                // If the reply lists the same day twice, the later entry's mark overwrites the
                // earlier one.
                marks.put(Integer.parseInt(day.getDate().substring(8, 10)), day.getAttendance());
            }
        }
        gv_calendar.setAdapter(new CustomAdapter(this, monthCells(marks)));
    }

    /**
     * Week-day headings, blanks up to the first day, then one cell per day with its mark.
     */
    private String[] monthCells(HashMap<Integer, String> marks) {
        // The first 7 cells are the headings. Then come DAY_OF_WEEK - 1 blanks (Sunday is 1). A
        // month starting on Wednesday (4) gets 3 blanks, so day 1 falls under "Wed".
        ArrayList<String> cells = new ArrayList<>();
        String[] week = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        for (String w : week) {
            cells.add(w);
        }
        for (int i = 1; i < shown.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        // getActualMaximum gives 28, 29, 30 or 31 for the shown month and year, so leap years are
        // handled.
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            // A marked day becomes two lines, such as "7\nP". An unmarked day is just "7".
            cells.add(marks.containsKey(d) ? d + "\n" + marks.get(d) : String.valueOf(d));
        }
        return cells.toArray(new String[0]);
    }
}
