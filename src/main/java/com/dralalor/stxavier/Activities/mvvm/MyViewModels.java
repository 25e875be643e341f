/*
 * Exposes the app's server requests to screens as LiveData. Each public method builds a new
 * MyRepositories, forwards its arguments, and returns whatever LiveData that repository method
 * produces. Many methods add fixed strings the caller never supplies, such as an action word
 * ("view", "noticelist", "currentissue") and the client tag "APP", so screens pass only user,
 * session, date and token values. The class holds no fields, so calls need no particular order.
 * Repeated calls each build a fresh repository and return its own LiveData.
 */
package com.dralalor.stxavier.Activities.mvvm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.AttendanceModule.YearlyPercentResponse;
import com.dralalor.stxavier.Activities.CalenderModule.CalEventHolidayResponse;
import com.dralalor.stxavier.Activities.CalenderModule.model.AcadmicCalenederModel;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeResponse;
import com.dralalor.stxavier.Activities.ExamReportModule.Examresponce;
import com.dralalor.stxavier.Activities.FeeModule.model.FragmentFeeResponse;
import com.dralalor.stxavier.Activities.LibraryModule.model.BookResponse;
import com.dralalor.stxavier.Activities.LibraryModule.model.SearchBookResponse;
import com.dralalor.stxavier.Activities.MyTeachersModule.AllTeachersResponse;
import com.dralalor.stxavier.Activities.PersonalDetailModule.model.PDResponse;
import com.dralalor.stxavier.Activities.TransportModule.PickDropResponse;
import com.dralalor.stxavier.Retrofit.AllResponses;

public class MyViewModels extends AndroidViewModel {

    /**
     * AndroidViewModel's factory creates instances through this single Application constructor, so
     * its signature must stay as it is.
     */
    public MyViewModels(@NonNull Application application) {
        super(application);
    }

    /**
     * The action "noticelist" and the client tag "APP" are fixed here, so callers choose only the
     * user and the token.
     */
    public LiveData<NoticeResponse> getNoticeResponseLiveData(String noticeuserid, String token) {
        return new MyRepositories().getNoticeArticles(noticeuserid, "noticelist", "APP", token);
    }

    /**
     * The from and to dates are passed through as given, so this class does no date parsing and no
     * range check; date format and order are up to the caller.
     */
    public LiveData<NoticeResponse> getFilterNoticeResponse(String noticeuserid, String fromdate, String todate, String token) {
        return new MyRepositories().getFilterNoticeResponse(noticeuserid, "noticelist", fromdate, todate, "APP", token);
    }

    /**
     * This method and getFeeType send the same action string, "Get_Fee_Collection_Select", but
     * they reach different repository methods, so any difference between their results comes from
     * the repository side.
     */
    public LiveData<FragmentFeeResponse> getFeeCollectionResponse(String getUserId) {
        return new MyRepositories().getFeeCollectionResponse("Get_Fee_Collection_Select", getUserId);
    }

    public LiveData<FragmentFeeResponse> getFeeType(String getUserId) {
        return new MyRepositories().getFeeType("Get_Fee_Collection_Select", getUserId);
    }

    /**
     * The role is fixed to "STUDENT", so this view model asks for issued books only under that
     * role.
     */
    public LiveData<BookResponse> getIssuedBookResponseLiveData(String userId, String session, String token) {
        return new MyRepositories().getIssuedBook("currentissue", "STUDENT", userId, session, "APP", token);
    }

    /**
     * Unlike the notice and library methods, no fixed values are added here; the link and the user
     * id both come from the caller.
     */
    public LiveData<YearlyPercentResponse> getAttendencePercent(String getAttendencelink, String getAttendenceuserId) {
        return new MyRepositories().getAttendencePercent(getAttendencelink, getAttendenceuserId);
    }


    /**
     * This takes the same fixed values as the unfiltered call, with the from and to dates placed
     * between the session and "APP".
     */
    public LiveData<BookResponse> getFilteredIssuedBookResponse(String userId, String session, String fdate, String tdate, String token) {
        return new MyRepositories().getFilteredIssuedBookResponse("currentissue", "STUDENT", userId, session, fdate, tdate, "APP", token);
    }

    public LiveData<AllTeachersResponse> getTeachers(String getAllstaff, String getDashSessionId, String getDashToken) {
        return new MyRepositories().getTeachers(getAllstaff, getDashSessionId, getDashToken);
    }

    public LiveData<CalEventHolidayResponse> getEventNHoliday(String geteventlink, String getuserId, String session, String token) {
        return new MyRepositories().getEventNHoliday(geteventlink, getuserId, session, token);
    }

    public LiveData<PickDropResponse> getPickDrop(String getpickup_drop, String pickdropuserid, String getsession, String getatoken) {
        return new MyRepositories().getPickDrop(getpickup_drop, pickdropuserid, getsession, getatoken);
    }


    /**
     * "booksearch" is put ahead of the caller's link. The repository receives, in this order:
     * action, link, user id, book name, token.
     */
    public LiveData<SearchBookResponse> getSearchedBookResponseLiveData(String booksearchlink, String bookuserid, String bookname, String booksearchtoken) {
        return new MyRepositories().getSearchBook("booksearch", booksearchlink, bookuserid, bookname, booksearchtoken);
    }

    public LiveData<AllResponses> getEventResponseLiveData(String eventuserid, String session, String token) {
        return new MyRepositories().getEvents("view", eventuserid, session, "APP", token);
    }

    public LiveData<AllResponses> getHolidayResponseLiveData(String holidayuserid, String session, String token) {
        return new MyRepositories().getHoliday("view", holidayuserid, session, "APP", token);
    }

    /**
     * No token is taken here; the syllabus link comes before "APP", which is the last argument.
     */
    public LiveData<AllResponses> getSyllabusResponseLiveData(String getActivityuserid, String getSessionId, String syllabuslink) {
        return new MyRepositories().getSyllabus("view", getActivityuserid, getSessionId, syllabuslink, "APP");
    }

    public LiveData<AllResponses> getBirthdayResponseLiveData(String getUserId, String getsession, String getusertype, String birthdaytoken) {
        return new MyRepositories().getBirthday("view", getUserId, getsession, getusertype, "APP", birthdaytoken);
    }

    public LiveData<AllResponses> setChangedPasswordLiveData(String userId, String userType, String oldPass, String newPass, String token) {
        return new MyRepositories().setChangedPassword("reset_password",userId,userType,oldPass,newPass, "APP", token);
    }

    /**
     * "get_term_name" is placed first, and "APP" goes just before the final token, after the three
     * caller values.
     */
    public LiveData<AllResponses> getReportCardExamTerm(String examuserid, String examtoken, String qutoken, String token) {
        return new MyRepositories().getReportCardExamTerm("get_term_name",examuserid,examtoken,qutoken, "APP", token);
    }

    /**
     * qutoken is sent in the last position, after "APP", while examtoken comes before it.
     */
    public LiveData<Examresponce> getReportCardExamList(String getusertype, String examtoken, String qutoken) {
        return new MyRepositories().getReportCardExamList("get_exam_name_app",getusertype,examtoken, "APP", qutoken);
    }

    /**
     * "APP" is placed second-last, just before the exam type, rather than ahead of a token as in
     * most other methods.
     */
    public LiveData<AllResponses> getReportCardExamData(String userId, String guardianId, String userType, String guardianType, String session, String testnamelink, String scholastictype, String examtype) {
        return new MyRepositories().getReportCardExamData(userId, guardianId, userType, guardianType, session, testnamelink, scholastictype, "APP", examtype);
    }

    /**
     * Takes no parameters; all three values sent to the repository are fixed.
     */
    public LiveData<AllResponses> getPrincipalDetail() {
        return new MyRepositories().getPrincipalDetail("view", "Principal", "NOCHECK");
    }

    /**
     * Here the id goes ahead of "view", whereas the other "view" requests put the action first.
     */
    public LiveData<AllResponses> getTeacherDetail(String id, String session, String userType) {
        return new MyRepositories().getTeacherDetail(id,"view", session, userType, "APP");
    }

    public LiveData<PDResponse> getGuardianDetail(String studentId, String userType) {
        return new MyRepositories().getGuardianDetail("view", studentId, "APP", userType);
    }

    /**
     * The result is typed as a plain String rather than a response model.
     */
    public LiveData<String> getpaymentpage(String timestamp, String token_id, String studentnameonpayfess, String mobilenumber, String feedata, String getfeestudentid, String getpaytabstoken) {
        return new MyRepositories().GetPaymetPages(timestamp, token_id, studentnameonpayfess, mobilenumber, feedata, getfeestudentid);
    }

    public LiveData<PDResponse> getParentDetail(String studentId, String userType) {
        return new MyRepositories().getParentDetail("view", studentId, "APP", userType);
    }

    public LiveData<PDResponse> getPersonalDetail(String studenid, String userType) {
        // The student id is written to the debug log before the request is made.
        Log.d("Kiran","Api::"+studenid);
        return new MyRepositories().getPersonalDetail("view", studenid, "APP", userType);
    }

    public LiveData<AcadmicCalenederModel> getHolidayEvent(String calenderlink, String holidaysuserid, String school_session, String calenderType, String calenderToken) {
        return new MyRepositories().getHoliadyEvent(calenderlink, holidaysuserid, school_session, calenderType, calenderToken);
    }

    /**
     * The token is placed before "APP" here, the reverse of the order used by the event and
     * holiday methods.
     */
    public LiveData<AllResponses> getTimeTable(String userid, String ttsession, String timetabletoken) {
        return new MyRepositories().getTimeTable("view", userid, ttsession, timetabletoken,"APP");
    }

}
