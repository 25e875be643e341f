/*
 * Wraps endpoints of the ApiRequest interface in methods that each start an asynchronous Retrofit
 * call and return a fresh MutableLiveData as read-only LiveData. Each method returns before the
 * network finishes; the callback later writes the parsed body, or null on failure, into that
 * holder, so callers observe it rather than read it directly. Every LiveData method shares the one
 * apiRequest proxy built with the repository, and nothing is cached, so repeated calls send
 * repeated requests. getModuleId differs: it returns the unsent Call itself.
 */
package com.dralalor.stxavier.Activities.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.AttendanceModule.YearlyPercentResponse;
import com.dralalor.stxavier.Activities.CalenderModule.CalEventHolidayResponse;
import com.dralalor.stxavier.Activities.CalenderModule.model.AcadmicCalenederModel;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeResponse;
import com.dralalor.stxavier.Activities.ExamReportModule.Examresponce;
import com.dralalor.stxavier.Activities.FeeModule.model.FragmentFeeResponse;
import com.dralalor.stxavier.Activities.FeeModule.model.TermConditionModel;
import com.dralalor.stxavier.Activities.LibraryModule.model.BookResponse;
import com.dralalor.stxavier.Activities.LibraryModule.model.SearchBookResponse;
import com.dralalor.stxavier.Activities.MyTeachersModule.AllTeachersResponse;
import com.dralalor.stxavier.Activities.PersonalDetailModule.model.PDResponse;
import com.dralalor.stxavier.Activities.TransportModule.PickDropResponse;
import com.dralalor.stxavier.Activities.UI.DashBoardModuleResponse;
import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyRepositories {
    private static final String TAG = MyRepositories.class.getSimpleName();
    /**
     * Proxy created once per MyRepositories instance from RetrofitRequest.getRetrofitInstance();
     * every LiveData-returning method below enqueues its call on it.
     */
    private ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);


    /**
     * The returned LiveData starts empty and receives exactly one value: the NoticeResponse body
     * once the server replies, or null if the request fails. The four arguments pass through
     * unchanged and in the same order.
     */
    public LiveData<NoticeResponse> getNoticeArticles(String schoolid, String userid, String sessionyear, String categoryid) {

        final MutableLiveData<NoticeResponse> data = new MutableLiveData<>();
        apiRequest.getNoticeResponse(schoolid, userid, sessionyear, categoryid).enqueue(new Callback<NoticeResponse>() {
            @Override
            public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
                Log.e("", "response" + response);
                // Retrofit on Android delivers callbacks on the main thread, which is what
                // LiveData.setValue requires. body() is null whenever the HTTP status is
                // unsuccessful, so observers see null for HTTP errors as well as for the failures
                // handled below.
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<NoticeResponse> call, Throwable t) {
                // onFailure covers network errors and replies the converter cannot parse; null is
                // the only signal observers get, and the Throwable is not passed on.
                data.setValue(null);
            }
        });
        // This return runs before either callback, so reading getValue() right after the call
        // gives null until the reply arrives.
        return data;
    }

    /**
     * Forwards schoolid and userid to getFeeCollection, with the same one-value, null-on-failure
     * contract as getNoticeArticles.
     */
    public LiveData<FragmentFeeResponse> getFeeCollectionResponse(String schoolid, String userid) {

        final MutableLiveData<FragmentFeeResponse> data = new MutableLiveData<>();
        apiRequest.getFeeCollection(schoolid, userid).enqueue(new Callback<FragmentFeeResponse>() {
            @Override
            public void onResponse(Call<FragmentFeeResponse> call, Response<FragmentFeeResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<FragmentFeeResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Delivers the same FragmentFeeResponse type as getFeeCollectionResponse but calls the
     * getFeeType endpoint, so observers must know which method produced a value.
     */
    public LiveData<FragmentFeeResponse> getFeeType(String schoolid, String userid) {

        final MutableLiveData<FragmentFeeResponse> data = new MutableLiveData<>();
        apiRequest.getFeeType(schoolid, userid).enqueue(new Callback<FragmentFeeResponse>() {
            @Override
            public void onResponse(Call<FragmentFeeResponse> call, Response<FragmentFeeResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<FragmentFeeResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Wraps the caller's values in fixed ones: "TeachersList" goes first and "APP" last. For
     * example, getTeachers("s1","y1","T") sends ("TeachersList","s1","y1","T","APP").
     */
    public LiveData<AllTeachersResponse> getTeachers(String schoolid, String sessionyear, String type) {
        final MutableLiveData<AllTeachersResponse> data = new MutableLiveData<>();
        apiRequest.getTeachers("TeachersList", schoolid, sessionyear, type, "APP").enqueue(new Callback<AllTeachersResponse>() {
            @Override
            public void onResponse(Call<AllTeachersResponse> call, Response<AllTeachersResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllTeachersResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Inserts the literals "view" and "APP" between sessionyear and strFlag, so the endpoint
     * receives six arguments from four parameters, in the order (schoolid, studentid, sessionyear,
     * "view", "APP", strFlag).
     */
    public LiveData<PickDropResponse> getPickDrop(String schoolid, String studentid, String sessionyear, String strFlag) {
        final MutableLiveData<PickDropResponse> data = new MutableLiveData<>();
        apiRequest.getPickDrop(schoolid, studentid, sessionyear, "view", "APP", strFlag).enqueue(new Callback<PickDropResponse>() {
            @Override
            public void onResponse(Call<PickDropResponse> call, Response<PickDropResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<PickDropResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Forwards the four values unchanged to getEventNholiday; the reply arrives as a
     * CalEventHolidayResponse, or as null on failure or an unsuccessful status.
     */
    public LiveData<CalEventHolidayResponse> getEventNHoliday(String schoolid, String userid, String sessionyear, String fromyear)
    {
        final MutableLiveData<CalEventHolidayResponse> data = new MutableLiveData<>();
        apiRequest.getEventNholiday(schoolid, userid, sessionyear, fromyear).enqueue(new Callback<CalEventHolidayResponse>() {
            @Override
            public void onResponse(Call<CalEventHolidayResponse> call, Response<CalEventHolidayResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<CalEventHolidayResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * The six filter values go through in the caller's order. Nothing here checks or defaults
     * them, so a null or empty filter reaches ApiRequest as it is.
     */
    public LiveData<NoticeResponse> getFilterNoticeResponse(String schoolid, String userid, String sessionyear, String categoryId, String isRead, String fromyear)
    {
        final MutableLiveData<NoticeResponse> data = new MutableLiveData<>();
        apiRequest.getFilterNoticeResponse(schoolid, userid, sessionyear, categoryId, isRead, fromyear).enqueue(new Callback<NoticeResponse>() {
            @Override
            public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<NoticeResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Six values go through in order, with bookId before fromdate and fromyear; the BookResponse
     * body or null lands in the LiveData.
     */
    public LiveData<BookResponse> getIssuedBook(String schoolid, String userid, String sessionyear, String bookId, String fromdate, String fromyear)
    {
        final MutableLiveData<BookResponse> data = new MutableLiveData<>();
        apiRequest.getIssuedBookResponse(schoolid, userid, sessionyear, bookId, fromdate, fromyear).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Surrounds the caller's values with fixed ones, sending ("StudYearlyAttendance", schoolid,
     * "APP", userid). Unlike most methods here, it logs neither the response nor the failure.
     */
    public LiveData<YearlyPercentResponse> getAttendencePercent(String schoolid,String userid) {
        final MutableLiveData<YearlyPercentResponse> data = new MutableLiveData<>();
        apiRequest.getAttendencePercent("StudYearlyAttendance", schoolid, "APP", userid).enqueue(new Callback<YearlyPercentResponse>() {
            @Override
            public void onResponse(Call<YearlyPercentResponse> call, Response<YearlyPercentResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<YearlyPercentResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Passes the values in this method's own parameter order, in which fromyear comes before
     * bookId, unlike getIssuedBook, where bookId comes first. Both deliver a BookResponse.
     */
    public LiveData<BookResponse> getFilteredIssuedBookResponse(String schoolId, String studentId, String sessionyear, String fromyear, String bookId, String bookType, String startDate, String status)
    {
        final MutableLiveData<BookResponse> data = new MutableLiveData<>();
        apiRequest.getFilteredIssuedBookResponse(schoolId, studentId, sessionyear, fromyear, bookId, bookType, startDate, status).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Forwards the five values unchanged; the last two are the caller's search values and are sent
     * without trimming or checking.
     */
    public LiveData<SearchBookResponse> getSearchBook(String schoolId, String studentId, String sessionyear, String str, String serch)
    {
        final MutableLiveData<SearchBookResponse> data = new MutableLiveData<>();
        apiRequest.getSearchBookResponse(schoolId, studentId, sessionyear, str, serch).enqueue(new Callback<SearchBookResponse>() {
            @Override
            public void onResponse(Call<SearchBookResponse> call, Response<SearchBookResponse> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<SearchBookResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Has the same five-value shape as getHoliday below but uses a different endpoint. Both
     * deliver AllResponses, so the caller decides which fields of the shared type to read.
     */
    public LiveData<AllResponses> getEvents(String schoolId, String studentId, String sessionyear, String classId, String fromyear)
    {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getEventResponse(schoolId, studentId, sessionyear, classId, fromyear).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Forwards to getHolidayResponse in the same order as getEvents; the result is null on failure
     * or an unsuccessful status.
     */
    public LiveData<AllResponses> getHoliday(String schoolId, String sutdentId, String sessionyear, String classId, String fromyear)
    {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getHolidayResponse(schoolId, sutdentId, sessionyear, classId, fromyear).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Forwards to getSyllabusResponse; classId and subjectId go fourth and fifth.
     */
    public LiveData<AllResponses> getSyllabus(String schoolId, String studentId, String sessionyear, String classId, String subjectId)
    {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getSyllabusResponse(schoolId, studentId, sessionyear, classId, subjectId).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Sends six values, ending with fromyear and isActive, to getBirthdayResponse; the
     * AllResponses body or null lands in the LiveData.
     */
    public LiveData<AllResponses> getBirthday(String schoolId, String studentId, String sessionyear, String userId, String fromyear, String isActive)
    {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getBirthdayResponse(schoolId, studentId, sessionyear, userId, fromyear, isActive).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Sends the values through the setChangedPassword endpoint. The LiveData carries the server's
     * AllResponses reply, or null when the request fails or the status is unsuccessful.
     */
    public LiveData<AllResponses> setChangedPassword(String schoolId, String studentId, String sessionyear, String userId, String password, String changedPassword, String cnfPassword)
    {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.setChangedPassword(schoolId, studentId, sessionyear, userId, changedPassword, password, cnfPassword).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Forwards the six values unchanged. Unlike most methods here, the failure path also logs the
     * Throwable, after posting null.
     */
    public LiveData<AllResponses> getReportCardExamTerm(String schoolid,String istrue,String sessionyear,String fromyear,String userType,String sygnupId) {

        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getReportCardExamTerm(schoolid,istrue,sessionyear,fromyear,userType,sygnupId).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
                Log.e("", "errorResponse" + t);
            }
        });
        return data;
    }
    /**
     * Delivers an Examresponce rather than AllResponses. Failure posts null and then logs the
     * Throwable.
     */
    public LiveData<Examresponce> getReportCardExamList(String schoolid,String studentId,String sessionyear,String term,String classId){
        final MutableLiveData<Examresponce> data = new MutableLiveData<>();
        apiRequest.getReportCardExamList(schoolid,studentId,sessionyear,term,classId).enqueue(new Callback<Examresponce>() {
            @Override
            public void onResponse(Call<Examresponce> call, Response<Examresponce> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }
            @Override
            public void onFailure(Call<Examresponce> call, Throwable t) {
                data.setValue(null);
                Log.e("", "errorResponse" + t);
            }
        });
        return data;
    }
    /**
     * Nine values go through in order. subjectId and subjectId1, and examId and examId1, are
     * separate parameters and are sent as given, so the caller supplies each one.
     */
    public LiveData<AllResponses> getReportCardExamData(String schoolid,String sessionyear,String subjectId,String academicmonthid,String studentSignUpId,String classId,String examId,String subjectId1,String examId1){
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getReportCardExamData(schoolid,sessionyear,subjectId,academicmonthid,studentSignUpId,classId,examId,subjectId1,examId1).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }
            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
                Log.e("", "errorResponse" + t);
            }
        });
        return data;
    }

    /**
     * Three values go through unchanged to getPrincipalDetail.
     */
    public LiveData<AllResponses> getPrincipalDetail(String schoolid,String userid,String sessionyear) {

        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getPrincipalDetail(schoolid,userid,sessionyear).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Forwards five values, ending with subjectid and teacherId, to getTeacherDetail.
     */
    public LiveData<AllResponses> getTeacherDetail(String schoolid,String userid,String sessionyear,String subjectid,String teacherId) {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getTeacherDetail(schoolid, userid, sessionyear, subjectid, teacherId).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Delivers a PDResponse, the same type as getParentDetail and getPersonalDetail, from the
     * getGuardianDetail endpoint.
     */
    public LiveData<PDResponse> getGuardianDetail(String schoolid,String userid,String sessionyear,String day){
        final MutableLiveData<PDResponse> data = new MutableLiveData<>();
        apiRequest.getGuardianDetail(schoolid,userid,sessionyear,day).enqueue(new Callback<PDResponse>() {
            @Override
            public void onResponse(Call<PDResponse> call, Response<PDResponse> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<PDResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * The body is a raw String. String.valueOf turns a null body, for example from an unsuccessful
     * status, into the four-character text "null". Observers therefore get a real null only when
     * the request itself fails.
     */
    public LiveData<String> GetPaymetPages(String schoolid,String userid,java.lang.String sessionyear,String pin,String feedetails,String remarks){
        final MutableLiveData<String> data = new MutableLiveData<>();
        apiRequest.getData(schoolid,userid,sessionyear,pin,feedetails,remarks).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("", "myResponse" + response);
                data.setValue(String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Same signature and result type as getPersonalDetail but calls getParentDetail. Its failure
     * path also logs the Throwable's message.
     */
    public LiveData<PDResponse> getParentDetail(String schoolid,String userid,String sessionyear,String type) {

        final MutableLiveData<PDResponse> data = new MutableLiveData<>();
        apiRequest.getParentDetail(schoolid, userid, sessionyear, type).enqueue(new Callback<PDResponse>() {
            @Override
            public void onResponse(Call<PDResponse> call, Response<PDResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<PDResponse> call, Throwable t) {
                Log.e("", "response"+t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Forwards the four values to getPersonalDetail; the PDResponse body or null lands in the
     * LiveData.
     */
    public LiveData<PDResponse> getPersonalDetail(String schoolid,String userid,String sessionyear,String type) {

        final MutableLiveData<PDResponse> data = new MutableLiveData<>();
        apiRequest.getPersonalDetail(schoolid, userid, sessionyear, type).enqueue(new Callback<PDResponse>() {
            @Override
            public void onResponse(Call<PDResponse> call, Response<PDResponse> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<PDResponse> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Passes frommonth and fromyear after the session year; the reply is parsed as an
     * AcadmicCalenederModel.
     */
    public LiveData<AcadmicCalenederModel> getHoliadyEvent(String schoolid,String userid,String sessionyear,String frommonth,String fromyear){
        final MutableLiveData<AcadmicCalenederModel> data = new MutableLiveData<>();
        apiRequest.getHolidayEvents(schoolid, userid, sessionyear,frommonth,fromyear).enqueue(new Callback<AcadmicCalenederModel>() {
            @Override
            public void onResponse(Call<AcadmicCalenederModel> call, Response<AcadmicCalenederModel> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AcadmicCalenederModel> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * type and type1 are separate parameters, sent third and fifth around day.
     */
    public LiveData<AllResponses> getTimeTable(String schoolid,String sessionyear,String type,String day,String type1) {

        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getTimeTable(schoolid, sessionyear, type, day, type1).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("", "myResponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
    /**
     * Returns the Call without enqueuing it, so nothing is sent until the caller runs enqueue() or
     * execute(). A Retrofit Call runs only once, so a retry needs clone(). The proxy comes from
     * RetrofitRequest.getRetroInstance() rather than the apiRequest field, and the request carries
     * the fixed values "GetIcon", "sxsd" and "StudentApp".
     */
    public Call<DashBoardModuleResponse> getModuleId(String userId) {
        Retrofit retrofit =RetrofitRequest.getRetroInstance();
        ApiRequest api = retrofit.create(ApiRequest.class);
        return api.getModuleId("GetIcon","sxsd","StudentApp");
    }
    /**
     * Forwards schoolId and userId to gettermconditions and follows the same one-value,
     * null-on-failure pattern as the other LiveData methods.
     */
    public LiveData<TermConditionModel> gettermconditions(String schoolId, String userId){
        final MutableLiveData<TermConditionModel> data = new MutableLiveData<>();
        apiRequest.gettermconditions(schoolId, userId).enqueue(new Callback<TermConditionModel>() {
            @Override
            public void onResponse(Call<TermConditionModel> call, Response<TermConditionModel> response) {
                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<TermConditionModel> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
}
