/*
 * Decides whether a dashboard module may be opened and opens it. Building a ModuleId reads the
 * stored school URL code and requests the module list through MyRepositories. When a successful
 * response arrives, each entry whose id equals the requested id is mapped to an activity class.
 * Depending on that entry's status, the code starts the activity or shows a popup. Because the
 * whole chain starts from the constructor and ends in startActivity or a Dialog, the context
 * passed in must be able to start activities and host dialogs, such as a running Activity.
 */
package com.dralalor.stxavier.Activities.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.AcadmicfeedbackActivity;
import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.AppreciationFeedback;
import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.ComplainFeedback;
import com.dralalor.stxavier.Activities.AssignmentModule.AssignmentActivity;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkActivity;
import com.dralalor.stxavier.Activities.AssignmentModule.Projects_Assignment;
import com.dralalor.stxavier.Activities.AssignmentModule.Stu_AssignmentActivity;
import com.dralalor.stxavier.Activities.AttendanceModule.AttendanceActivity;
import com.dralalor.stxavier.Activities.AttendanceModule.CustomYearlyPercents;
import com.dralalor.stxavier.Activities.AttendanceModule.LeaveApplicationActivity;
import com.dralalor.stxavier.Activities.AttendanceModule.LeaveStatusActivity;
import com.dralalor.stxavier.Activities.AttendanceModule.customcalender;
import com.dralalor.stxavier.Activities.BirthDayModule.BirthdayActivity;
import com.dralalor.stxavier.Activities.CalenderModule.CalendarViewActivity;
import com.dralalor.stxavier.Activities.DemoVideosModule.DemoVideosListActivity;
import com.dralalor.stxavier.Activities.Econtent.EContentMain;
import com.dralalor.stxavier.Activities.Econtent.School.SchoolEContent;
import com.dralalor.stxavier.Activities.Econtent.dralaLor.DralaLorEcontent;
import com.dralalor.stxavier.Activities.EnoticeModule.ENoticeActivity;
import com.dralalor.stxavier.Activities.ExamReportModule.ExamReportActivity;
import com.dralalor.stxavier.Activities.ExamReportModule.ExamWiseReportCard;
import com.dralalor.stxavier.Activities.ExamReportModule.ReportCardActivity;
import com.dralalor.stxavier.Activities.ExamReportModule.ReportCardAnalysis;
import com.dralalor.stxavier.Activities.FeeModule.FeeSummaryActivity;
import com.dralalor.stxavier.Activities.FeeModule.FeesActivity;
import com.dralalor.stxavier.Activities.FeeModule.OnlinePaymentActivity;
import com.dralalor.stxavier.Activities.FeeModule.OnlinePaymentReceipt;
import com.dralalor.stxavier.Activities.LessonPlanModule.LessonPlanStatusActivity;
import com.dralalor.stxavier.Activities.LibraryActivity;
import com.dralalor.stxavier.Activities.LibraryModule.AllBooksActivity;
import com.dralalor.stxavier.Activities.LibraryModule.BookSearchActivity;
import com.dralalor.stxavier.Activities.MyTeachersModule.AllTeachersDetail;
import com.dralalor.stxavier.Activities.OnlineClassModule.MainOnlineClassActivity;
import com.dralalor.stxavier.Activities.OnlineClassModule.OnlineClassesActivity;
import com.dralalor.stxavier.Activities.OnlineClassModule.OverClassesActivity;
import com.dralalor.stxavier.Activities.OnlineTestmodule.OnlineTestActivity;
import com.dralalor.stxavier.Activities.OnlineTestmodule.TestSetsActivity;
import com.dralalor.stxavier.Activities.PersonalDetailModule.LocalGuardienActivity;
import com.dralalor.stxavier.Activities.PersonalDetailModule.ParentsDetailActivity;
import com.dralalor.stxavier.Activities.PersonalDetailModule.PersonalDetailActivity;
import com.dralalor.stxavier.Activities.PersonalDetailModule.StudentPersonalDetail;
import com.dralalor.stxavier.Activities.SmsHistoryModule.smsVoicecallhistory;
import com.dralalor.stxavier.Activities.SyallabusModule.SyllabusActivty;
import com.dralalor.stxavier.Activities.TimeTableModule.TimeTable;
import com.dralalor.stxavier.Activities.TransportModule.BusDetailActivity;
import com.dralalor.stxavier.Activities.TransportModule.Pick_Drop_Activity;
import com.dralalor.stxavier.Activities.TransportModule.TransportActivity;
import com.dralalor.stxavier.Activities.WriteToSchoolModule.WriteSuggetionActivity;
import com.dralalor.stxavier.Activities.mvvm.MyRepositories;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModuleId {

    /**
     * Holds the popup shown most recently; the button's click handler dismisses through this
     * field, so it closes whichever dialog was assigned last.
     */
    Dialog dialog1;
    int moduleId ;
    Context context;

    /**
     * Collects the entries copied out of the server response; each instance sends one request, so
     * this holds that single response's modules.
     */
    ArrayList<DashBoardModuleList> list = new ArrayList<>();

    /**
     * Construction alone triggers the network request and any later navigation; callers call
     * nothing else.
     */
    public ModuleId(int myModuleId, Context context)
    {
        moduleId = myModuleId;

        this.context = context;
        // The URL code comes from the Base_Url_code preferences; if it was never saved, the empty
        // default is passed on unchanged.
        SharedPreferences schoolCodePrefs = context.getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE);

        String USER_CHECK = schoolCodePrefs.getString("Url_code", "");
        this.getModuleId(myModuleId, USER_CHECK);
    }
    /**
     * position is the module id being searched for, not a list index; Url_code is handed to
     * MyRepositories.getModuleId to build the call.
     */
    public void getModuleId(int position, String Url_code) {



        MyRepositories myRepositories = new MyRepositories();

        Call<DashBoardModuleResponse> dashBoardModuleResponseCall =myRepositories.getModuleId(Url_code);


        // enqueue runs the request in the background and returns at once; on Android, Retrofit
        // delivers these callbacks on the main thread, which lets the chain below start activities
        // and show dialogs.
        dashBoardModuleResponseCall.enqueue(new Callback<DashBoardModuleResponse>() {
            @Override
            public void onResponse(Call<DashBoardModuleResponse> call, Response<DashBoardModuleResponse> response) {

                // Retrofit gives a null body for non-success HTTP codes; both that case and a
                // status other than APPConstants.SuccessResponse end here without any message to
                // the user.
                DashBoardModuleResponse moduleResponse = response.body();
                if (moduleResponse != null) {
                    if (moduleResponse.getStatus().equals(APPConstants.SuccessResponse)) {

                        ArrayList<DashBoardModuleList> moduleLists = moduleResponse.getModuleLists();


                        // Entries are appended to the field so that checkModuleID works on the
                        // instance's own list.
                        for(DashBoardModuleList dashBoardModuleList:moduleLists)
                        {
                            list.add(dashBoardModuleList);
                        }

                       checkModuleID(list,position);

                    }
                }
            }

            @Override
            public void onFailure(Call<DashBoardModuleResponse> call, Throwable t) {

                // A network or parsing failure is only logged; no popup or navigation follows.
                Log.d("Jigi",String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Scans every entry rather than stopping at the first hit, so an id that appears twice in the
     * response triggers onIdCheck twice. If no entry has the requested id, nothing happens at all.
     */
    private void checkModuleID(ArrayList<DashBoardModuleList> list, int position)
    {
        // This starting instance is replaced on the first iteration and only matters if the list
        // is empty, in which case the loop never runs.
        DashBoardModuleList dashBoardModuleLists = new DashBoardModuleList();
        for(int i=0;i<list.size();i++)
        {
            dashBoardModuleLists = list.get(i);
            int moduleid = dashBoardModuleLists.getModuleid();
            String active_status = dashBoardModuleLists.getActive_status();
            // Example: with position 22 and an entry {Moduleid 22, active_status "Active"},
            // onIdCheck(22, "Active") runs and BusDetailActivity is started.
            if(position==moduleid) {
               onIdCheck(position,active_status);
            }

        }
    }

    /**
     * Maps module ids 1 through 49 to activity classes; any other id matches no branch and the
     * call does nothing. Ids 23 and 24 both lead to Pick_Drop_Activity.
     */
    private void onIdCheck(int position,String active_status) {
        if(position==1)
        {
            // A fresh activity object is created in each branch only so that onStatusNull can read
            // its class; the object itself is never shown.
            onStatusNull(active_status,new AttendanceActivity());

        }
        else if(position==2)
        {
            onStatusNull(active_status,new customcalender());

        }
        else if(position==3)
        {
            onStatusNull(active_status,new CustomYearlyPercents());

        }
        else if(position==4)
        {
            onStatusNull(active_status,new LeaveApplicationActivity());

        }
        else if(position==5)
        {
            onStatusNull(active_status,new LeaveStatusActivity());

        }
        else if(position==6)
        {
            onStatusNull(active_status,new AssignmentActivity());

        }
        else if(position==7)
        {
            onStatusNull(active_status,new HomeWorkActivity());

        }
        else if(position==8)
        {
            onStatusNull(active_status,new Stu_AssignmentActivity());

        }
        else if(position==9)
        {
            onStatusNull(active_status,new Projects_Assignment());

        }
        else if(position==10)
        {
            onStatusNull(active_status,new ENoticeActivity());

        }
        else if(position==11)
        {
            onStatusNull(active_status,new CalendarViewActivity());

        }
        else if(position==12)
        {
            onStatusNull(active_status,new TimeTable());

        }
        else if(position==13)
        {
            onStatusNull(active_status,new SyllabusActivty());

        }
        else if(position==14)
        {
            onStatusNull(active_status,new FeesActivity());

        }
        else if(position==15)
        {
            onStatusNull(active_status,new FeeSummaryActivity());

        }
        else if(position==16)
        {
            onStatusNull(active_status,new OnlinePaymentActivity());

        }
        else if(position==17)
        {
            onStatusNull(active_status,new OnlinePaymentReceipt());

        }
        else if(position==18)
        {
            onStatusNull(active_status,new LibraryActivity());

        }
        else if(position==19)
        {
            onStatusNull(active_status,new AllBooksActivity());

        }
        else if(position==20)
        {
            onStatusNull(active_status,new BookSearchActivity());

        }
        else if(position==21)
        {
            // Id 21 leads back to TransportActivity itself, the transport menu screen.
            onStatusNull(active_status,new TransportActivity());

        }
        else if(position==22)
        {
            onStatusNull(active_status,new BusDetailActivity());

        }
        else if(position==23)
        {
            onStatusNull(active_status,new Pick_Drop_Activity());

        }
        else if(position==24)
        {
            onStatusNull(active_status,new Pick_Drop_Activity());

        }
        else if(position==25)
        {
            onStatusNull(active_status,new MainOnlineClassActivity());

        }
        else if(position==26)
        {
            onStatusNull(active_status,new OnlineClassesActivity());

        }
        else if(position==27)
        {
            onStatusNull(active_status,new OverClassesActivity());

        }
        else if(position==28)
        {
            onStatusNull(active_status,new OnlineTestActivity());

        }
        else if(position==29)
        {
            onStatusNull(active_status,new TestSetsActivity());

        }
        else if(position==30)
        {
            onStatusNull(active_status,new ExamReportActivity());

        }
        else if(position==31)
        {
            onStatusNull(active_status,new ReportCardActivity());

        }
        else if(position==32)
        {
            onStatusNull(active_status,new ReportCardAnalysis());

        }
        else if(position==33)
        {
            onStatusNull(active_status,new ExamWiseReportCard());

        }
        else if(position==34)
        {
            onStatusNull(active_status,new PersonalDetailActivity());

        }
        else if(position==35)
        {
            onStatusNull(active_status,new StudentPersonalDetail());

        }
        else if(position==36)
        {
            onStatusNull(active_status,new ParentsDetailActivity());

        }
        else if(position==37)
        {
            onStatusNull(active_status,new LocalGuardienActivity());

        }
        else if(position==38)
        {
            onStatusNull(active_status,new AllTeachersDetail());

        }
        else if(position==39)
        {
            onStatusNull(active_status,new smsVoicecallhistory());

        }
        else if(position==40)
        {
            onStatusNull(active_status,new WriteSuggetionActivity());

        }
        else if(position==41)
        {
            onStatusNull(active_status,new LessonPlanStatusActivity());

        }
        else if(position==42)
        {
            onStatusNull(active_status,new BirthdayActivity());

        }
        else if(position==43)
        {
            onStatusNull(active_status,new AcadmicfeedbackActivity());

        }
        else if(position==44)
        {
            onStatusNull(active_status,new AppreciationFeedback());

        }
        else if(position==45)
        {
            onStatusNull(active_status,new ComplainFeedback());

        }

        else if(position==46)
        {
            onStatusNull(active_status,new DemoVideosListActivity());

        }
        else if(position==47)
        {
            onStatusNull(active_status,new EContentMain());

        }
        else if(position==48)
        {
            onStatusNull(active_status,new SchoolEContent());

        }
        else if(position==49)
        {
            onStatusNull(active_status,new DralaLorEcontent());

        }


    }

    /**
     * The status strings are compared exactly and case-sensitively: "Active" starts the screen,
     * "Inactive" shows a notice, and any other value, including an empty string or "active", falls
     * through to the generic error popup.
     */
    private void onStatusNull(String active_status,AppCompatActivity appCompatActivity) {



        if(active_status.equals("Active"))
        {

            // Only the runtime class of the passed activity is used; Android creates a new
            // instance of that class when the Intent is started.
            Intent i = new Intent(context, appCompatActivity.getClass());
            context.startActivity(i);
        }
        else if(active_status.equals("Inactive"))
        {
            // The notice reuses the timeoverpopup layout with dialogstyle and replaces its message
            // text.
            dialog1 = new Dialog(context, R.style.dialogstyle);
            dialog1.setContentView(R.layout.timeoverpopup);
            Button yesbutton = dialog1.findViewById(R.id.yesbutton);
            TextView tvmessage = dialog1.findViewById(R.id.tvmessage);
            tvmessage.setText("Content in Inactive");
            dialog1.show();

            // Tapping the single button closes the dialog; there is no other action or callback.
            yesbutton.setOnClickListener(v -> {

                dialog1.dismiss();

            });
        }
        else
        {
            // The error branch builds the same popup as above with a different message text.
            dialog1 = new Dialog(context, R.style.dialogstyle);
            dialog1.setContentView(R.layout.timeoverpopup);
            Button yesbutton = dialog1.findViewById(R.id.yesbutton);
            TextView tvmessage = dialog1.findViewById(R.id.tvmessage);
            tvmessage.setText("Something went wrong, Please Try again later");
            dialog1.show();

            yesbutton.setOnClickListener(v -> {

                dialog1.dismiss();

            });
        }

    }
}
