/*
 * Lists the logged-in student's issued library books and lets them narrow the list to a date
 * range. onCreate reads the saved login JSON and token, fills the header, binds the RecyclerView
 * to a static list, and loads every issued book through the view model when a network is
 * available. The filter icon opens a dialog whose two date labels launch the nested picker
 * fragments. Those fragments are static, so they reach the dialog's labels and the chosen dates
 * through static fields of this class. The confirm button sends both dd/MM/yyyy dates to
 * getFilterAllIssuedBooks, which refills the list in place.
 */
package com.dralalor.stxavier.Activities.LibraryModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.dralalor.stxavier.Activities.LibraryModule.model.BookDetail;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.Adapter.AllIssuedBooksAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AllBooksActivity extends AppCompatActivity {

    MyViewModels myViewModels;
    ImageView backicon, issuedbookfilter;
    TextView sectionid, tv_studentname, picname;
    CircleImageView home_profile_image;
    LinearLayout ll_nofound;
    RecyclerView Rv_AllBooks;
    String SECTIONID, SESSION, Student_id;
    String LOGINTYPE;
    String Current_date;
    /**
     * The static picker fragments write these, so they must be static. They hold dates in
     * dd/MM/yyyy, the form sent to the filter request, and are reset to today each time the filter
     * dialog opens.
     */
    static String Seleceted_FromDate, Seleceted_ToDate = "";

    String JWTToken, SCHOOLID;

    /**
     * These point at the labels of the most recently opened filter dialog, so the static picker
     * fragments can update them.
     */
    static TextView fromdatetv, todatetv;
    /**
     * The adapter wraps this exact list object, so results must be changed in place with clear and
     * addAll rather than by assigning a new list.
     */
    static ArrayList<BookDetail> allIssuedBooksModels = new ArrayList<>();
    static AllIssuedBooksAdapter allIssuedBooksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_books);
        home_profile_image = findViewById(R.id.home_profile_image);
        ll_nofound = findViewById(R.id.ll_nofound);
        tv_studentname = findViewById(R.id.tv_studentname);
        issuedbookfilter = findViewById(R.id.issuedbookfilter);
        backicon = findViewById(R.id.backicon);
        Rv_AllBooks = findViewById(R.id.Rv_AllBooks);
        sectionid = findViewById(R.id.sectionid);
        // A new dialog is built on each tap, so the static labels are re-pointed and both dates
        // start again at today.
        issuedbookfilter.setOnClickListener(view -> {
            final Dialog dialog = new Dialog(AllBooksActivity.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.onlychoosefilterdates);
            Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
            fromdatetv = dialog.findViewById(R.id.fromdatetv);
            todatetv = dialog.findViewById(R.id.todatetv);

            Date c = Calendar.getInstance().getTime();
            // The labels use dd-MM-yyyy, and ToDatePickerFragment splits fromdatetv on "-" in
            // day-month-year order, so this pattern and that parsing must change together. For
            // example, "07-03-2024" gives day 7 and month index 2.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = df.format(c);
            fromdatetv.setText(formattedDate);
            todatetv.setText(formattedDate);

            // Both sent dates start as today, for example "07/03/2024". Confirming without picking
            // anything therefore filters to that single day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate_from = sdf.format(c);
            String formattedDate_to = sdf.format(c);
            Seleceted_FromDate = formattedDate_from;
            Seleceted_ToDate = formattedDate_to;

            TextView message = dialog.findViewById(R.id.message);

            dialog.show();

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
                    dialog.dismiss();
                    // The request takes whatever the pickers last stored in the static fields, not
                    // the label text.
                    getFilterAllIssuedBooks(Seleceted_FromDate, Seleceted_ToDate);

                }
            });

        });
        Gson gson = new Gson();
        // This expects the login screen to have stored the student JSON under StudentDetails. The
        // ids and token read here feed every request below.
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = sharedPreferences.getString("StudentDetails", "");
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SECTIONID = loginModel.getDetails().getSectionid();
        SESSION = loginModel.getDetails().getSession();

        SCHOOLID = loginModel.getDetails().getSchoolid();

        JWTToken = sharedPreferences.getString("JWTToken", "");

        LOGINTYPE = loginModel.getDetails().getLogintype();
        String IMAGENAME = loginModel.getDetails().getImage();
        String STUDENTNAME = loginModel.getDetails().getName();
        String SECTION = loginModel.getDetails().getClassname();

        String STUDENTSECTION = loginModel.getDetails().getSection();

        String STUDENT_ROLLNo = loginModel.getDetails().getRoll_No();

        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        String section_id = "Class-" + SECTION + " " + STUDENTSECTION + "/" + STUDENT_ROLLNo;
        sectionid.setText(section_id);
        tv_studentname.setText(STUDENTNAME);

        Utils.profileCheck(this, loginModel.getDetails().getGender(), IMAGENAME, home_profile_image);
        Utils.Mixpanel("AllBooks Activity", Student_id, AllBooksActivity.this);
        Rv_AllBooks.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        Rv_AllBooks.setHasFixedSize(true);
        // The adapter is bound once here to the static list, which both loaders refill.
        allIssuedBooksAdapter = new AllIssuedBooksAdapter(AllBooksActivity.this, allIssuedBooksModels);
        Rv_AllBooks.setAdapter(allIssuedBooksAdapter);
        myViewModels = ViewModelProviders.of(AllBooksActivity.this).get(MyViewModels.class);
        if (NetworkUtil.isNetworkAvailable(AllBooksActivity.this)) {
            getAllIssuedBooks();
        } else {
            Utils.T_Short(AllBooksActivity.this, APPConstants.internetMsg);
        }

        backicon.setOnClickListener(view -> AllBooksActivity.this.finish());

    }

    /**
     * Shows a progress dialog and observes the filtered result from the view model. A null
     * resource is treated as a failure and raises a toast. A success type refills the list, and
     * any other type shows the not-found panel and detaches the adapter.
     */
    final void getFilterAllIssuedBooks(String fromsent, String toDate) {
        ll_nofound.setVisibility(View.GONE);
        Dialog d = Utils.initProgressDialog(AllBooksActivity.this);
        myViewModels.getFilteredIssuedBookResponse(Student_id, SCHOOLID, fromsent, toDate, JWTToken).observe(AllBooksActivity.this, issuedBookResponseResource -> {
            if (issuedBookResponseResource != null) {
                d.dismiss();
                // The list is cleared before the type is checked, so a non-success reply leaves no
                // rows from the previous load.
                allIssuedBooksModels.clear();
                if (issuedBookResponseResource.getType().equals(APPConstants.SuccessResponse)) {
                    ArrayList<BookDetail> issuedBookResponses = issuedBookResponseResource.getDetails();
                    allIssuedBooksModels.addAll(issuedBookResponses);
                    // The adapter may have been detached by an earlier empty result
                    Rv_AllBooks.setAdapter(allIssuedBooksAdapter);
                    allIssuedBooksAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.GONE);
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                    // Detaching the adapter hides the rows, which is why the success path above
                    // attaches it again.
                    Rv_AllBooks.setAdapter(null);
                }
            } else {
                d.dismiss();
                Utils.T_Short(AllBooksActivity.this, APPConstants.errorTryLater);
            }
        });

    }

    /**
     * Runs the same flow without dates, once from onCreate. Only notifyDataSetChanged is needed
     * because onCreate attached the adapter just before this call.
     */
    private void getAllIssuedBooks() {


        ll_nofound.setVisibility(View.GONE);
        Dialog d = Utils.initProgressDialog(AllBooksActivity.this);
        myViewModels.getIssuedBookResponseLiveData(Student_id, SCHOOLID, JWTToken).observe(AllBooksActivity.this, issuedBookResponseResource -> {
            if (issuedBookResponseResource != null) {
                d.dismiss();
                allIssuedBooksModels.clear();
                if (issuedBookResponseResource.getType().equals(APPConstants.SuccessResponse)) {
                    ArrayList<BookDetail> issuedBookResponses = issuedBookResponseResource.getDetails();
                    allIssuedBooksModels.addAll(issuedBookResponses);
                    allIssuedBooksAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.GONE);
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                    Rv_AllBooks.setAdapter(null);
                }
            } else {
                d.dismiss();
                Utils.T_Short(AllBooksActivity.this, APPConstants.errorTryLater);
            }
        });
    }


    /**
     * Opens the to-date picker. It shares the tag "datePicker" with the from-date picker.
     */
    final void showToDatePickerDialog(View v) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    final void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * The from-date picker opens on today. It writes Seleceted_FromDate and fromdatetv, and pulls
     * the to-date forward when needed.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            Date todate = Calendar.getInstance().getTime();
            SimpleDateFormat dfd = new SimpleDateFormat("yyyy-MM-dd");
            String dateduefrom = dfd.format(todate);
            Log.e("", "curentdate_dec:-" + dateduefrom);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String Current_date = sdf.format(todate);
            // Today is formatted and then split back into numbers. The month has 1 subtracted
            // because DatePickerDialog counts months from 0, so "07/03/2024" becomes 2024, 2, 7.
            String[] separated = Current_date.split("/");
            int year = Integer.parseInt(separated[2]);
            int month = Integer.parseInt(separated[1]) - 1;
            int day = Integer.parseInt(separated[0]);

            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * The picker gives a 0-based month, so it is raised by 1 and zero-padded into
         * formatedYear, and the day is padded too. For year 2024, month 2 and day 7, this stores
         * "07/03/2024" and shows "07-03-2024".
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            String formatedYear = String.valueOf(month + 1);
            if (formatedYear.length() == 1) {
                formatedYear = "0" + formatedYear;
            }
            String formatedDay = String.valueOf(day);
            if (formatedDay.length() == 1) {
                formatedDay = "0" + formatedDay;
            }
            Seleceted_FromDate = formatedDay + "/" + formatedYear + "/" + year;
            String showdate = formatedDay + "-" + formatedYear + "-" + year;
            fromdatetv.setText(showdate);
            // Keep the to-date from falling before the new from-date.
            if (Utils.isAfter(year, month + 1, day, Seleceted_ToDate.split("/"))) {
                // The sent value and the label move together, so the request matches what the
                // dialog shows.
                Seleceted_ToDate = Seleceted_FromDate;
                todatetv.setText(showdate);
            }
        }
    }

    /**
     * The to-date picker opens on the chosen from-date and uses it as its minimum. It writes
     * Seleceted_ToDate and todatetv.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start at the chosen from-date, which is also the earliest allowed date

            String sentdate_from = fromdatetv.getText().toString().trim();
            // This parses the dd-MM-yyyy label, so "07-03-2024" gives year 2024, month index 2,
            // day 7.
            String[] separated = sentdate_from.split("-");
            int year = Integer.parseInt(separated[2]);
            int month = Integer.parseInt(separated[1]) - 1;
            int day = Integer.parseInt(separated[0]);

            Calendar calendar = Calendar.getInstance();
            // set keeps the current time of day, so the minimum is that moment on the from-date.
            // The picker compares at day level.
            calendar.set(year, month, day);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog d = new DatePickerDialog(getActivity(), this, year, month, day);

            d.getDatePicker().setMinDate(calendar.getTimeInMillis());
            return d;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String formatedYear = String.valueOf(month + 1);
            if (formatedYear.length() == 1) {
                formatedYear = "0" + formatedYear;
            }
            String formatedDay = String.valueOf(day);
            if (formatedDay.length() == 1) {
                formatedDay = "0" + formatedDay;
            }
            // The stored date uses the padded day and month. For example, day 9 and month index 3
            // of 2024 give "09/04/2024".
            Seleceted_ToDate = formatedDay + "/" + formatedYear + "/" + year;
            String showdate = day + "-" + formatedYear + "-" + year;
            todatetv.setText(showdate);
        }
    }

}
