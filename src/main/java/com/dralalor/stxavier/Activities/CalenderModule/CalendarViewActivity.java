/*
 * Shows a month grid of a student's school holidays and events and lets the user step month by
 * month through the academic session. onCreate reads the student's stored login details, installs
 * a first adapter and starts a fetch for the current month. Each fetch fills the shared model list
 * and then installs a new adapter built from it. All adapters and the activity share one Calendar
 * object (month), so moving a month changes what every adapter draws. Tapping a colored day opens
 * CustomDialogClasspopup with that entry's name and details.
 */
package com.dralalor.stxavier.Activities.CalenderModule;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.CalenderModule.model.AcadmicCalenederModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarViewActivity extends AppCompatActivity {

    /**
     * 1-based month (1-12) of the month being shown; it is what the fetch sends as the month
     * number.
     */
    int monthNumber = 0;
    GridView gridview;
    /**
     * Passed to both fetch methods as their type argument; neither method reads it.
     */
    String IsWhat = "Holiday";
    RelativeLayout previous, next;
    String SCHOOLID, SECTIONID, Student_id,
            Session, daysName, StartMonth, EndMonth, JWTToken,section;
    TextView picname,sectionid;
    ImageView backicon;
    LinearLayout ll_Holiday, ll_Events;
    CircleImageView home_profile_image;
    TextView  tv_studentname;
    MyViewModels myViewModels;
    /**
     * Number of entries in the last successful response, copied into each new adapter as the
     * number of list items it scans.
     */
    int month_lenght = 0;
    /**
     * One list object for the whole activity; every adapter keeps a reference to it, so clearing
     * it in a fetch also empties the adapter currently on screen.
     */
    public ArrayList<AcadmicCalenederModel> acadmicCalenederModels = new ArrayList<>();

    /*************************************************** Calendar Code **********************************/
    public Calendar month, itemmonth;
    /**
     * First adapter, built in onCreate with month_lenght 0, so it draws plain day numbers;
     * refreshCalendar redraws it right after a month change.
     */
    public new_Custom_Calenders adapter;
    public Handler handler;
    public ArrayList<String> items;
    /**
     * Posted to the main-thread handler, so it runs after onCreate returns; it rebuilds the first
     * adapter's cells from the shared month.
     */
    public Runnable calendarUpdater = new Runnable() {
        @Override
        public void run() {
            // This is the activity's string list, a separate object from the adapter's items field
            // that holds the fetched models.
            items.clear();

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Seven passes move itemmonth forward one day each, a week in all, and add to the
            // string list on every pass.
            for (int i = 0; i < 7; i++) {
                dateFormat.format(itemmonth.getTime());
                itemmonth.add(Calendar.DATE, 1);
                items.add("2020-09-12");
                items.add("2020-10-07");
                items.add("2020-10-15");
                items.add("2020-10-20");
                items.add("2020-11-30");
            }
            // Rebuilds the cell array before notifyDataSetChanged, so getCount and getView see the
            // new month's length.
            adapter.refreshDays();
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Month number the server reported in the last successful response; adapters color cells only
     * when the shown month matches it.
     */
    int month_no;

    int monthno;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);
        month = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();


        // Makes English the process default locale, so the SimpleDateFormat patterns, the "MMMM
        // yyyy" title and DateFormatSymbols month names come out in English.
        String languageToLoad  = "En";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        createConfigurationContext(config);

        // Calendar.MONTH is 0-based, so adding one gives the 1-12 value the fetch sends; for
        // example, index 8 becomes 9.
        monthNumber = calendar.get(Calendar.MONTH);
        monthNumber = monthNumber + 1;
        Log.e("", "number"+monthNumber);

        int year = calendar.get(Calendar.YEAR);
        Log.e("", "Year"+year);

        // Separate copy, so advancing itemmonth in calendarUpdater leaves the shared month
        // untouched.
        itemmonth = (Calendar) month.clone();
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        ll_Holiday = findViewById(R.id.ll_Holiday);
        ll_Events = findViewById(R.id.ll_Events);
        backicon=findViewById(R.id.backicon);
        sectionid=findViewById(R.id.sectionid);

        // The student's details are stored as one JSON string under StudentDetails; the activity
        // needs it there, because every field below is read through model.getDetails().
        SharedPreferences prefs = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String Data = prefs.getString("StudentDetails", "");

        Gson gson = new Gson();
        LoginModel model = gson.fromJson(Data, LoginModel.class);
        Student_id = model.getDetails().getStudentid();
        SECTIONID = model.getDetails().getSectionid();
        Session = model.getDetails().getSession();
        SCHOOLID = model.getDetails().getSchoolid();
        JWTToken = prefs.getString("JWTToken","");

        section = model.getDetails().getSection();
        String image = model.getDetails().getImage();
        String name = model.getDetails().getName();
        StartMonth = model.getDetails().getStartmonth();
        EndMonth = model.getDetails().getEndmonth();
        String classname=model.getDetails().getClassname();
        String division=model.getDetails().getSection();
        String roll=model.getDetails().getRoll_No();

        sectionid.setText("Class-"+classname+" "+division+"/"+roll);
        tv_studentname.setText(name);
        Utils.profileCheck(this, model.getDetails().getGender(),
                image, home_profile_image);


        // Defaults apply only when both values are missing; the adapter parses them with
        // Integer.parseInt, so they must be numeric strings.
        if (StartMonth == null && EndMonth == null) {
            StartMonth = "4";
            EndMonth = "3";
        }

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        items = new ArrayList<>();
        // Passes the shared month Calendar; the adapter constructor moves it to day 1, which
        // setNextMonth and setPreviousMonth rely on.
        adapter = new new_Custom_Calenders(CalendarViewActivity.this, acadmicCalenederModels, month, month_lenght, year, StartMonth, EndMonth);
        gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
        // View model scoped to this activity; GetEventAndHoliday observes the LiveData it returns.
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        handler = new Handler();
        handler.post(calendarUpdater);
        TextView title = (TextView) findViewById(R.id.title);
        // The title is formatted from the shared month, so it shows whatever month the arrows last
        // moved to.
        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
        previous = (RelativeLayout) findViewById(R.id.previous);
        // Only the first fetch checks for a network connection; without one, the grid keeps the
        // plain first adapter and a short message is shown.
        if(NetworkUtil.isNetworkAvailable(this)) {
            Log.e("", "monthnumber" + getMonthForInt(monthNumber));
            GetEventAndHoliday(monthNumber, IsWhat, year);
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
        next = (RelativeLayout) findViewById(R.id.next);
        // Both arrows move the shared month, start a fetch and redraw at once; the fetch callback
        // later replaces the adapter with a colored one.
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();
                next.setVisibility(View.VISIBLE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();
                next.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Moves the shared month forward one month and starts a fetch for it; December rolls over to
     * January of the next year.
     */
    protected void setNextMonth() {

        // For the Gregorian calendar the maximum MONTH is 11, so this branch runs only for
        // December and sets the next year's first month on day 1.
        if (month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)) {
            month.set((month.get(Calendar.YEAR) + 1), month.getActualMinimum(Calendar.MONTH), 1);
            // Date.getMonth is 0-based like Calendar.MONTH; for example, index 0 after the
            // rollover gives monthNumber 1.
            monthNumber = month.getTime().getMonth();
            monthNumber = monthNumber + 1;
            int year = month.get(Calendar.YEAR);
            GetEventAndHoliday(monthNumber, IsWhat, year);

        } else {
            // Day of month is already 1, so raising the month cannot spill into the month after; a
            // day of 31 moved into a 30-day month would roll forward.
            month.set(Calendar.MONTH, month.get(Calendar.MONTH) + 1);
            monthNumber = month.getTime().getMonth();
            monthNumber = monthNumber + 1;
            int year = month.get(Calendar.YEAR);
            GetEventAndHoliday(monthNumber, IsWhat, year);

        }
    }

    /**
     * Mirror of setNextMonth: moves the shared month back one, with January rolling back to
     * December of the previous year, then fetches.
     */
    protected void setPreviousMonth() {

        // Minimum MONTH is 0, so January jumps to index 11 of the year before.
        if (month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)) {
            month.set((month.get(Calendar.YEAR) - 1), month.getActualMaximum(Calendar.MONTH), 1);
            monthNumber = month.getTime().getMonth();
            monthNumber = monthNumber + 1;
            int year = month.get(Calendar.YEAR);
            GetEventAndHoliday(monthNumber, IsWhat, year);
        } else {
            month.set(Calendar.MONTH, month.get(Calendar.MONTH) - 1);
            monthNumber = month.getTime().getMonth();
            monthNumber = monthNumber + 1;
            int year = month.get(Calendar.YEAR);
            GetEventAndHoliday(monthNumber, IsWhat, year);
        }
    }

    /**
     * Loads the holidays and events of a month and rebuilds the calendar grid.
     *
     * @param month_no month number (1-12)
     * @param year year shown in the grid
     */
    private void GetEventAndHoliday(int month_no, String type, int year) {
        // The progress dialog stays up until the observer below gets a value.
        Dialog dialog = Utils.initProgressDialog(CalendarViewActivity.this);
        // Only the session, month number, student id and token go to the view model; year and type
        // are not sent.
        myViewModels.getEventNHoliday(Session, String.valueOf(month_no),
                Student_id, JWTToken).observe(CalendarViewActivity.this, response -> {
                    dialog.dismiss();

                    if (response != null) {
                        // Cleared before the status check, so a non-success reply leaves the list
                        // empty; month_lenght keeps its earlier value, and the adapter's isEmpty
                        // check stops it from reading the list.
                        acadmicCalenederModels.clear();
                        if (response.status.equals(APPConstants.SuccessResponse)) {
                            // The server's month, not the requested one, becomes the month_no
                            // adapters compare against.
                            this.month_no = Integer.parseInt(response.month_no);
                            month_lenght = response.calEventHolidayModel.size();
                            for (CalEventHolidayModel eventHolidayModel : response.calEventHolidayModel) {
                                AcadmicCalenederModel acadmicCalenederModel = new AcadmicCalenederModel();
                                String eh_date = eventHolidayModel.eh_date;
                                String name = eventHolidayModel.name;
                                String details = eventHolidayModel.details;
                                String _type = eventHolidayModel.type;
                                // The day string is later compared with a two-digit day of month,
                                // such as "07", so coloring works only when the server sends it in
                                // that form.
                                acadmicCalenederModel.setDay(eh_date);
                                acadmicCalenederModel.setPastatus(_type);
                                acadmicCalenederModel.setMonth_no(this.month_no);
                                acadmicCalenederModel.setDetailmsg(details);
                                acadmicCalenederModel.setMessage(name);
                                acadmicCalenederModels.add(acadmicCalenederModel);

                            }
                        }
                        // Each response installs a fresh adapter over the shared list and month,
                        // with the new entry count, so coloring shows only after the reply
                        // arrives.
                        new_Custom_Calenders calenders = new new_Custom_Calenders(CalendarViewActivity.this,
                                acadmicCalenederModels, month, month_lenght, year, StartMonth, EndMonth);
                        gridview.setAdapter(calenders);
                    } else {
                        // The dialog was already dismissed above; a null response ends with a
                        // short error message.
                        dialog.dismiss();
                        Utils.T_Short(CalendarViewActivity.this, APPConstants.errorTryLater);
                    }
                });
    }

    /**
     * Loads the holidays and events of a month over Volley and rebuilds the calendar grid.
     *
     * @param month_no month number (1-12)
     * @param year year shown in the grid
     */
    private void GetEventAndHoliday1(int month_no, String type, int year) {
        // Every value goes in the query string, even though the request is a POST with an empty
        // body.
        String CalendarUrl = Const.MAIN_HOST_URL + "HolidayEventAPI.php?Session=" + Session + "&month_no=" + month_no + "&Student_Id=" + Student_id;
        Log.e("", "CalendarUrl::" + CalendarUrl);
        Log.e("", "url" + month_no);
        final Dialog dialog = Utils.initProgressDialog(CalendarViewActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CalendarUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responce) {
                        Log.e("", "Calender_responce" + responce);
                        // The dialog is closed before parsing, so a JSON error leaves no dialog up
                        // and only prints the stack trace.
                        dialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(responce);
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("message");
                            acadmicCalenederModels.clear();
                            // Here the status is an int compared with SuccessCode, unlike the
                            // string status used in GetEventAndHoliday.
                            if (status == APPConstants.SuccessCode)
                            {
                                // Stored in the activity field, so every adapter built afterwards
                                // compares against this month.
                                CalendarViewActivity.this.month_no=jsonObject.getInt("Month_No");
                                JSONArray attendance_array = jsonObject.getJSONArray("HolidayEvent");
                                month_lenght = attendance_array.length();
                                if (attendance_array != null) {
                                        for (int i = 0; i < attendance_array.length(); i++) {

                                            Log.e("", "attendance_array_len" + attendance_array.length());
                                            JSONObject get_array_obj = attendance_array.getJSONObject(i);
                                            AcadmicCalenederModel acadmicCalenederModel = new AcadmicCalenederModel();
                                            String eh_date = get_array_obj.getString("EH_Date");
                                            String name = get_array_obj.getString("Name");
                                            String details = get_array_obj.getString("Details");
                                            String _type = get_array_obj.getString("Type");
                                            acadmicCalenederModel.setDay(eh_date);
                                            acadmicCalenederModel.setPastatus(_type);
                                            acadmicCalenederModel.setMonth_no(CalendarViewActivity.this.month_no);
                                            acadmicCalenederModel.setDetailmsg(details);
                                            acadmicCalenederModel.setMessage(name);
                                            acadmicCalenederModels.add(acadmicCalenederModel);

                                        }
                                    }
                            }

                            // Built even when the status is not success, so the grid then redraws
                            // with the emptied list.
                            new_Custom_Calenders calenders = new new_Custom_Calenders(CalendarViewActivity.this,
                                    acadmicCalenederModels, month, month_lenght, year, StartMonth, EndMonth);
                            gridview.setAdapter(calenders);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the progress dialog is not dismissed on this path.
                Log.e("", "responce_ec" + error);

            }
        }) {


            // Sends the stored token in a TOKEN header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }

        };
        // Allows 50 seconds per attempt and reports a retry count of 2.
        stringRequest.setRetryPolicy(
                new RetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        return 50000;
                    }

                    @Override
                    public int getCurrentRetryCount() {
                        return 2;
                    }

                    @Override
                    public void retry(VolleyError error) throws VolleyError {
                    }
                });

        // Each call makes a new Volley queue and clears its cache, so no stored reply is served.
        RequestQueue requestQueue = Volley.newRequestQueue(CalendarViewActivity.this);
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * msg becomes the dialog body and txt its title; the adapter passes the entry's details and
     * name in that order.
     */
    protected void showToast(String msg, String txt) {
        CustomDialogClasspopup cdd = new CustomDialogClasspopup(CalendarViewActivity.this, txt, msg);
        cdd.show();
        Window window = cdd.getWindow();
        // Full width, with the height wrapping the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inner class, so getView can reach the activity's arrows, month_no and showToast. It builds a
     * flat array of cell labels, with blank strings for the leading empty cells, and colors cells
     * from the shared model list.
     */
    public class new_Custom_Calenders extends BaseAdapter {
        static final int FIRST_DAY_OF_WEEK = 0;
        int month_lenght;
        private Calendar month;
        public String[] days;
        private Context mContext;
        private String mVisibility;
        /**
         * stmonth and edmonth are the session's first and last months, 1-based; mainYear is the
         * year used when parsing each cell's date.
         */
        int stmonth, mainYear, monthno,edmonth;
        ArrayList<AcadmicCalenederModel> items;
        String newdate, date;
        private Calendar selectedDate;
        int m = 0;
        boolean is_in = false;

        List<Date> disable = new ArrayList<>();

        /**
         * Keeps references to the caller's Calendar and list, not copies; setting DAY_OF_MONTH to
         * 1 changes the activity's shared month too.
         */
        @SuppressWarnings("unused")
        public new_Custom_Calenders(Context context, ArrayList<AcadmicCalenederModel> items, Calendar monthone, int month_lenght, int mainYear, String startmonth, String endmonth) {
            this.month = monthone;
            selectedDate = (Calendar) monthone.clone();
            mContext = context;
            stmonth = Integer.parseInt(startmonth);
            edmonth=Integer.parseInt(endmonth);
            this.mainYear = mainYear;
            this.month_lenght = month_lenght;
            this.items = items;
            month.set(Calendar.DAY_OF_MONTH, 1);
            this.refreshDays();
        }

        public void setItems(int dateno, int daysname) {
        }


        @Override
        public int getCount() {
            // One cell per array entry, leading blanks included; for example, a 30-day month
            // starting on Wednesday gives 33.
            return days.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final View v;

            // Views are recycled, so a reused cell keeps whatever background and click listener a
            // colored day gave it earlier.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.calendar_item, parent, false);
            } else {
                v = convertView;
            }


            TextView dayView = (TextView) v.findViewById(R.id.date);
            RelativeLayout ll = v.findViewById(R.id.ll_items);
            // Blank strings are the padding cells before day 1; they are made inert and get no
            // date handling.
            if (days[position].equals("")) {
                // setting the cell as disabled
                dayView.setClickable(false);
                dayView.setFocusable(false);


            } else {
                // 0-based month of the shared Calendar, compared with 1-based session months minus
                // one below.
                monthno = (month.get(Calendar.MONTH));
                monthno = monthno;

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);

                // hide the arrow at the first and last month of the session
                if (monthno == stmonth - 1) {
                    // When the shown month is the session's first month the previous arrow is
                    // hidden; with the default 4 and 3 that is index 3, and the next arrow hides
                    // at index 2.
                    previous.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                    is_in = true;
                }
                else if (monthno == edmonth - 1)
                {
                    next.setVisibility(View.GONE);
                    previous.setVisibility(View.VISIBLE);
                    is_in = true;
                }
                else {

                    next.setVisibility(View.VISIBLE);
                    previous.setVisibility(View.VISIBLE);
                }

                monthno = monthno;

                date = days[position];
                // Builds something like "7-10-<mainYear>", using the 1-based month, for the
                // dd-MM-yyyy parse below.
                String showdate = date + "-" + (monthno + 1) + "-" + mainYear;

                SimpleDateFormat f1 = new SimpleDateFormat("dd-MM-yyyy");

                Date realDate = null;

                try {
                    realDate = f1.parse(showdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat format2 = new SimpleDateFormat("EEEE");
                String finalDay = format2.format(realDate);

                dayView.setText(date);
                for (int i = 0; i < month_lenght; i++) {
                    // Cells are colored only when the shown month equals the server's month_no;
                    // right after a month change this is false until the new reply arrives.
                    if (monthno == month_no - 1) {
                        date = days[position];
                        dayView.setText(date);
                        int date1 = Integer.parseInt(date);

                        if (items != null) {
                            if (items != null) {
                                if (!items.isEmpty()) {

                                    // Scans the first month_lenght entries of the shared list, so
                                    // the count must not exceed the list size.
                                    for (int j = 0; j < month_lenght; j++) {

                                        String getday = items.get(j).getDay();
                                        String getpastatus = items.get(j).getPastatus();
                                        String getMessage = items.get(j).getMessage();


                                        String details=items.get(j).getDetailmsg();

                                        newdate = date;

                                        // Pads "7" to "07" to match the two-digit day string from
                                        // the server.
                                        if (newdate.length() == 1) {
                                            newdate = "0" + newdate;
                                        }

                                        if (newdate.equals(getday)) {

                                            if (getpastatus.equals("Holiday")) {
                                                // A holiday named "Sunday" gets the same look as the
                                                // Sunday type and no click handler.
                                                if (getMessage.equals("Sunday")) {
                                                    ll.setBackgroundResource(R.drawable.rectangle_bg_new);
                                                    dayView.setTextColor(Color.parseColor("#FFFFFF"));
                                                } else {

                                                    ll.setBackgroundResource(R.drawable.list_item_backgroundholiday);
                                                    dayView.setTextColor(Color.parseColor("#FFFFFF"));
                                                    // Captures this entry's name and details, so a tap
                                                    // opens a dialog for that day.
                                                    ll.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            showToast(details, getMessage);
                                                        }
                                                    });
                                                }
                                            }else if (getpastatus.equals("Event")) {
                                                // Events use their own background and open the same
                                                // details dialog on tap.
                                                ll.setBackgroundResource(R.drawable.list_item_backgroundful);
                                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                                                ll.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        showToast(details, getMessage);
                                                    }
                                                });
                                            }else if (getpastatus.equals("Sunday")) {

                                                ll.setBackgroundResource(R.drawable.rectangle_bg_new);
                                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                                            }
                                        }
                                    }
                                }
                            } else {
                                dayView.setText(days[position]);
                            }
                        }

                    }
                }

                if (date.length() == 1) {
                    date = "0" + date;
                }
            }

            // Always ends with the plain day number; blank cells get an empty label.
            dayView.setText(days[position]);
            String atMonth = month.get(Calendar.MONTH) + 1 + "";
            int leg=atMonth.length();
            return v;
        }

        /**
         * Sizes and fills the cell array from the shared month, which must be on day 1, so that
         * day 1 lands at index firstDay - 1, the column of its weekday in a Sunday-first week.
         */
        public void refreshDays() {
            int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            int firstDay = month.get(Calendar.DAY_OF_WEEK);
            final int month_num = month.get(Calendar.MONTH);
            // figure size of the array
            if (firstDay == Calendar.SUNDAY) {
                // DAY_OF_WEEK is 1 for Sunday, so no padding is needed and the array is exactly
                // the month length.
                days = new String[lastDay + FIRST_DAY_OF_WEEK];
            } else {
                // One padding cell per weekday before day 1; for example, Wednesday (4) in a
                // 30-day month gives 30 + 4 - 1 = 33 cells.
                days = new String[lastDay + firstDay - (FIRST_DAY_OF_WEEK + 1)];
            }
            int j = FIRST_DAY_OF_WEEK;

            // populate empty days before first real day
            if (firstDay > 1) {
                // Blanks indices 0 to firstDay - 1; the last of these is overwritten by day 1 in
                // the fill loop, which leaves firstDay - 1 blanks.
                for (j = 0; j < firstDay - FIRST_DAY_OF_WEEK; j++) {
                    days[j] = "";
                }
            } else {
                for (j = 0; j < FIRST_DAY_OF_WEEK * 6; j++) {
                    days[j] = "";
                }
                // With FIRST_DAY_OF_WEEK at 0 this sets j to 1, so the fill below starts at index
                // 0.
                j = FIRST_DAY_OF_WEEK * 6 + 1;
            }

            // populate days
            int dayNumber = 1;
            // Starting at j - 1 lines day 1 up with the last padding index; with Wednesday,
            // days[3] is "1" and days[32] is "30".
            for (int i = j - 1; i < days.length; i++) {
                days[i] = "" + dayNumber;
                dayNumber++;

            }
        }
    }

    /**
     * Takes a 0-based index and returns the month name in the default locale; anything outside 0
     * to 11 returns the placeholder.
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    /**
     * Redraws the first adapter from the shared month and puts it back in the grid right away. The
     * colors come from the adapter that the fetch response installs.
     */
    public void refreshCalendar() {
        TextView title = (TextView) findViewById(R.id.title);

        // Recomputes the cell array for the month the arrows just set, before the grid rebinds.
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        gridview.setAdapter(adapter);
        // Runs calendarUpdater once more, which rebuilds the same adapter's days and notifies it
        // again.
        handler.post(calendarUpdater); // generates the entries

        title.setText(android.text.format.DateFormat.format("MMMM yyyy", month));
    }

    /**
     * Returns the weekday name in the default locale for the given day offset.
     */
    public static String getFullDayName(int weekOfYear, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // Month is 0-based; the date is set to day weekOfYear at midnight.
        calendar.set(year,month,weekOfYear,0,0,0);
        // Adds weekOfYear days again, so, for example, 3 in month 0 gives the weekday of the 6th.
        calendar.add(Calendar.DATE,weekOfYear);
        return String.format("%tA",calendar);
    }
}
