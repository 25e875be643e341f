/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit's create method turns each
 * method into a Call, and its relative path is resolved against the Retrofit instance's base URL.
 * Most methods send every argument as a URL query parameter, plus a Token header where one is
 * declared. A few send multipart bodies instead, and many replies share AllResponses, leaving
 * unrelated fields null. Nothing here stores the token, so the caller passes it on every call that
 * takes one; each returned Call runs once, through execute or enqueue.
 */
package com.dralalor.stxavier.Retrofit;

import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentRemarkmodel;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentResponse;
import com.dralalor.stxavier.Activities.AttendanceModule.LeaveApplicationSubmitResponse;
import com.dralalor.stxavier.Activities.AttendanceModule.YearlyPercentResponse;
import com.dralalor.stxavier.Activities.AttendanceModule.model.AttenedenceResponse;
import com.dralalor.stxavier.Activities.AttendanceModule.model.LeaveUploadModel;
import com.dralalor.stxavier.Activities.CalenderModule.CalEventHolidayResponse;
import com.dralalor.stxavier.Activities.CalenderModule.model.AcadmicCalenederModel;
import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoVideoResponse;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeDetailResponse;
import com.dralalor.stxavier.Activities.EnoticeModule.model.NoticeResponse;
import com.dralalor.stxavier.Activities.ExamReportModule.Examresponce;
import com.dralalor.stxavier.Activities.FeeModule.model.FragmentFeeResponse;
import com.dralalor.stxavier.Activities.FeeModule.model.PaymentSummaryModelClass;
import com.dralalor.stxavier.Activities.FeeModule.model.TermConditionModel;
import com.dralalor.stxavier.Activities.LibraryModule.model.BookResponse;
import com.dralalor.stxavier.Activities.LibraryModule.model.SearchBookResponse;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.MyTeachersModule.AllTeachersResponse;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.AllSubjectModelList;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.OnlineClassResponse;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.OnlineClassResponses;
import com.dralalor.stxavier.Activities.PersonalDetailModule.model.PDResponse;
import com.dralalor.stxavier.Activities.TransportModule.PickDropResponse;
import com.dralalor.stxavier.Activities.UI.DashBoardModuleResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiRequest {
    @GET("StudentAppLogin.php?")
    Call<LoginModel> getLogin(
            @Query("loginid") String username,
            @Query("password") String password, @Query("app_version") String app_version
            , @Query("Client_Type") String Client_Type, @Header("Token") String token);

    /**
     * Hits the same script and parses the same LoginModel as getLogin. The only addition is
     * device_token, inserted before Client_Type, so positional arguments differ between the two
     * methods.
     */
    @GET("StudentAppLogin.php?")
    Call<LoginModel> getMainLogin(
            @Query("loginid") String username,
            @Query("password") String password, @Query("app_version") String app_version
            , @Query("device_token") String device_token,
            @Query("Client_Type") String Client_Type, @Header("Token") String token);

    /**
     * Takes only the school code, with no Client_Type or token argument. The reply is read into
     * AllResponses, where keys absent from it stay null.
     */
    @GET("GetSchoolURL.php?")
    Call<AllResponses> getSchoolUrl(
            @Query("school_code") String school_code);

    @GET("Terms_And_Conditions.php?")
    Call<TermConditionModel> gettermconditions(
            @Query("get_terms_and_conditions") String get_terms_and_conditions,
            @Query("School_Code") String School_Code);

    /**
     * Annotated as POST but declares no body parameter, so all three values go in the query string
     * and the request body is empty.
     */
    @POST("GetAppIcon.php?")
    Call<DashBoardModuleResponse> getModuleId(
            @Query("GetIcon") String getIcon,
            @Query("School_Code") String School_Code,
            @Query("App_Type") String App_Type);


    /**
     * The written text goes in the content query parameter. It is URL-encoded into the request
     * line rather than sent as a body, and the reply is parsed as AllResponses.
     */
    @POST("ParentWriteToSchoolAppAPI.php?")
    Call<AllResponses> writeToSchool(
            @Query("feedback") String feedback,
            @Query("content") String content,
            @Query("content_type") String content_type, @Query("session") String session
            , @Query("student_id") String student_id,
            @Query("school_id") String school_id, @Query("Client_Type") String Client_Type);

    /**
     * Uses the same script as getAppreciation below, but with no trailing question mark in its
     * path and no Token header.
     */
    @GET("ParentFeedbackAppAPI.php")
    Call<AllResponses> viewToSchool(
            @Query("feedback") String feedback,
            @Query("feedback_type") String feedback_type, @Query("student_id") String student_id
            , @Query("session") String session, @Query("Client_Type") String Client_Type);

    /**
     * Event and holiday lookups differ only in the script name and the first selector parameter.
     * AllResponses maps the keys events and holidays into separate lists.
     */
    @GET("ParentEventAppApi.php?")
    Call<AllResponses> getEventResponse(
            @Query("event") String event,
            @Query("school_id") String school_id,
            @Query("session") String session,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("ParentHolidayAppApi.php?")
    Call<AllResponses> getHolidayResponse(
            @Query("holiday") String holiday,
            @Query("school_id") String school_id,
            @Query("session") String session,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    /**
     * Because the path is an absolute URL, Retrofit uses it instead of the base URL, so this
     * request goes to that host whatever base the instance was built with. Every value is sent as
     * a query parameter. The Call<String> return type requires a converter able to yield a String.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Content-Type: text/plain"})
    @POST("https://sandbox-axispg.freecharge.in/payment/v1/checkout")
    Call<String> getData(
            @Query("merchantId") String merchantId,
            @Query("callbackUrl") String callbackUrl,
            @Query("merchantTxnId") String merchantTxnId,
            @Query("merchantTxnAmount") String merchantTxnAmount,
            @Query("Currency") String currency, @Query("timestamp") String timestamp
    );


    /**
     * The list, detail and filtered notice calls all target one script with a notice selector. The
     * detail call swaps studentid for noticeid and takes the token before Client_Type.
     */
    @GET("ParentNoticeListAppApi.php?")
    Call<NoticeResponse> getNoticeResponse(
            @Query("studentid") String studentid,
            @Query("notice") String notice,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("ParentNoticeListAppApi.php?")
    Call<NoticeDetailResponse> getNoticeDetailResponse(
            @Query("notice") String notice,
            @Query("noticeid") String noticeId, @Header("Token") String token
            , @Query("Client_Type") String Client_Type
    );

    /**
     * Same as getNoticeResponse plus from_date and to_date. Their format is passed through
     * untouched, so it must be whatever the script accepts.
     */
    @GET("ParentNoticeListAppApi.php?")
    Call<NoticeResponse> getFilterNoticeResponse(
            @Query("studentid") String studentid,
            @Query("notice") String notice,
            @Query("from_date") String from_date,
            @Query("to_date") String to_date,
            @Query("Client_Type") String Client_Type,
            @Header("Token") String token
    );


    /**
     * Differs from getFeeCollection below only in using POST. Both send one Parameter value and
     * the token, and both parse into FragmentFeeResponse.
     */
    @POST("FeeCollectionNewApi.php?")
    Call<FragmentFeeResponse> getFeeType(
            @Query("Parameter") String parameter, @Header("Token") String token
    );

    @GET("FeeCollectionNewApi.php?")
    Call<FragmentFeeResponse> getFeeCollection(
            @Query("Parameter") String parameter, @Header("Token") String token
    );

    /**
     * Sends no token and no school_id. getFeeSummary targets another script, adds both, and parses
     * into the same PaymentSummaryModelClass.
     */
    @GET("FeeCollectionAPI.php?")
    Call<PaymentSummaryModelClass> getMasterKey(
            @Query("Parameter") String parameter,
            @Query("studentid") String studentid,
            @Query("session") String session,
            @Query("ac_type") String ac_type,
            @Query("Client_Type") String Client_Type
    );

    @GET("FeeCollectionNewAPI.php?")
    Call<PaymentSummaryModelClass> getFeeSummary(
            @Query("Parameter") String parameter,
            @Query("studentid") String studentid,
            @Query("session") String session,
            @Query("ac_type") String ac_type,
            @Query("school_id") String school_id,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );


    /**
     * The Java parameter birthdayday is sent under the query key birthday, and month_dob adds a
     * month value. AllResponses reads the reply's Birthdays key.
     */
    @GET("ParentAppBirthdayAPI.php?")
    Call<AllResponses> getBirthdayResponse(
            @Query("birthday") String birthdayday,
            @Query("Session") String session,
            @Query("class_sec_id") String class_sec_id,
            @Query("month_dob") String month_dob,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );


    /**
     * Sends no token; the reply type is shared with the online-class list calls below.
     */
    @GET("UnniversalAppAPI.php?")
    Call<OnlineClassResponses> onlineClassSubject(
            @Query("parameter") String parameter,
            @Query("school_id") String school_id,
            @Query("Client_Type") String Client_Type
    );

    /**
     * Four methods share this script, each setting its own Parameter value. Subject-wise adds
     * Subject_Id, date-wise adds From_Date and To_Date, and the plain list adds neither.
     */
    @GET("parent_app_api_online_class.php?")
    Call<OnlineClassResponses> getSubjectWiseClasses(
            @Query("Parameter") String Parameter,
            @Query("Student_Id") String Student_Id,
            @Query("session") String session,
            @Query("Class_Type") String Class_Type,
            @Query("Subject_Id") String Subject_Id,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("parent_app_api_online_class.php?")
    Call<OnlineClassResponses> getDateWiseClasses(
            @Query("Parameter") String Parameter,
            @Query("Student_Id") String Student_Id,
            @Query("session") String session,
            @Query("Class_Type") String Class_Type,
            @Query("From_Date") String From_Date,
            @Query("To_Date") String To_Date,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    /**
     * Unlike its neighbours, this one takes session before Class_Type and Student_Id after them,
     * sends no token, and parses into the single-class OnlineClassResponse type.
     */
    @GET("parent_app_api_online_class.php?")
    Call<OnlineClassResponse> getUpcomingClass(
            @Query("Parameter") String Parameter,
            @Query("session") String session,
            @Query("Class_Type") String Class_Type,
            @Query("Student_Id") String Student_Id,
            @Query("Client_Type") String Client_Type
    );


    @GET("parent_app_api_online_class.php?")
    Call<OnlineClassResponses> getOnlineClasses(
            @Query("Parameter") String Parameter,
            @Query("Student_Id") String Student_Id,
            @Query("session") String session,
            @Query("Class_Type") String Class_Type,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );


    /**
     * Lists assignments from one script. getSubjectWiseHW calls another script and adds subjectId
     * plus a from_date and to_date range, with both parsing into AssignmentResponse.
     */
    @GET("StudentAppAssignmentListAll.php?")
    Call<AssignmentResponse> getAllHomeWorkList(
            @Query("assignment") String assignment,
            @Query("LOGINTYPE") String logintype,
            @Query("sectionId") String sectionId,
            @Query("session") String session,
            @Query("tasktype") String tasktype,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("StudentAppAssignmentList.php?")
    Call<AssignmentResponse> getSubjectWiseHW(
            @Query("assignment") String assignment,
            @Query("LOGINTYPE") String logintype,
            @Query("sectionId") String sectionId,
            @Query("session") String session,
            @Query("tasktype") String tasktype,
            @Query("subjectId") String subjectId,
            @Query("from_date") String from_date,
            @Query("to_date") String to_date,
            @Query("Client_Type") String Client_Type,
            @Header("Token") String token
    );

    /**
     * The percentage call and getAttendenceResponse use differently named scripts and reply types.
     * Only the percentage call sends a token.
     */
    @GET("ParentAppAttNewest.php?")
    Call<YearlyPercentResponse> getAttendencePercent(
            @Query("Parameter") String Parameter,
            @Query("student_id") String student_id,
            @Query("Client_Type") String Client_Type, @Header("Token") String Token
    );

    @GET("ParentAppAttNew.php?")
    Call<AttenedenceResponse> getAttendenceResponse(
            @Query("Parameter") String Parameter,
            @Query("student_id") String student_id,
            @Query("Client_Type") String Client_Type
    );

    /**
     * Leave status parses into the same AttenedenceResponse type as the attendance call above. The
     * get_student_leave value is its selector.
     */
    @GET("parent_app_api_leaves.php?")
    Call<AttenedenceResponse> getLeaveStatusResponse(
            @Query("get_student_leave") String get_student_leave,
            @Query("student_id") String student_id,
            @Query("Client_Type") String Client_Type, @Header("Token") String Token
    );


    /**
     * Three library calls share one script with a library selector. Issued-book calls identify the
     * borrower by issuedto and member_id, and the filtered one adds a date range.
     */
    @GET("LibraryAppAPI.php?")
    Call<BookResponse> getIssuedBookResponse(
            @Query("library") String library,
            @Query("issuedto") String issuedto,
            @Query("member_id") String member_id,
            @Query("school_id") String school_id,
            @Query("Client_Type") String Client_Type, @Header("Token") String Token
    );

    /**
     * Search takes search_by and searchkey, sends no Client_Type, and parses into its own
     * SearchBookResponse type.
     */
    @GET("LibraryAppAPI.php?")
    Call<SearchBookResponse> getSearchBookResponse(
            @Query("library") String library,
            @Query("search_by") String search_by,
            @Query("searchkey") String searchkey,
            @Query("school_id") String school_id, @Header("Token") String Token
    );

    @GET("LibraryAppAPI.php?")
    Call<BookResponse> getFilteredIssuedBookResponse(
            @Query("library") String library,
            @Query("issuedto") String issuedto,
            @Query("member_id") String member_id,
            @Query("school_id") String school_id,
            @Query("from_date") String from_date,
            @Query("to_date") String to_date, @Query("Client_Type") String Client_Type
            , @Header("Token") String token
    );


    /**
     * These three calls share one script and the PDResponse type. Which record is asked for
     * depends on the key of the first query parameter (student, parent or guardian), not only on
     * its value.
     */
    @GET("PersonalDetailsAppApi.php?")
    Call<PDResponse> getPersonalDetail(
            @Query("student") String student,
            @Query("student_Id") String student_Id,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("PersonalDetailsAppApi.php?")
    Call<PDResponse> getParentDetail(
            @Query("parent") String parent,
            @Query("student_Id") String student_Id,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("PersonalDetailsAppApi.php?")
    Call<PDResponse> getGuardianDetail(
            @Query("guardian") String guardian,
            @Query("student_Id") String student_Id,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    /**
     * Declared as POST but sends everything as query parameters. The Java name School_id is sent
     * under the key school_id.
     */
    @POST("ViewStudentTransportApi.php?")
    Call<PickDropResponse> getPickDrop(
            @Query("school_id") String School_id,
            @Query("session") String session,
            @Query("student_id") String student_id,
            @Query("transport") String transport,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );


    /**
     * The class-teacher, principal and syllabus lookups send no token. Their replies fill
     * AllResponses under the keys classteacher, principalsdetails and subjects respectively.
     */
    @GET("ClassTeacherAppApi.php?")
    Call<AllResponses> getTeacherDetail(
            @Query("Staff_Id") String Staff_Id,
            @Query("classteacher") String classteacher,
            @Query("Class_Sec_Id") String Class_Sec_Id,
            @Query("Session") String Session,
            @Query("Client_Type") String Client_Type
    );

    @GET("PrincipalDetailsAppApi.php?")
    Call<AllResponses> getPrincipalDetail(
            @Query("principaldetails") String principaldetails,
            @Query("Designation") String Designation,
            @Query("Client_Type") String Client_Type
    );

    @GET("SyllabusAppApi.php?")
    Call<AllResponses> getSyllabusResponse(
            @Query("syllabus") String syllabus,
            @Query("School_Id") String School_Id,
            @Query("Class_Id") String Class_Id,
            @Query("Session") String Session,
            @Query("Client_Type") String Client_Type
    );

    @GET("Const.URL.OnlineClasses")
    Call<AcadmicCalenederModel> getHolidayEvents(
            @Query("holiday") String holiday,
            @Query("Session") String session,
            @Query("Type") String type,
            @Query("Month_Name") String monthName,
            @Query("Client_Type") String Client_Type
    );

    /**
     * The Java parameter named holiday is sent as the Session query value. Any value passed here
     * becomes the session, not a holiday flag.
     */
    @POST("HolidayEventAPI.php?")
    Call<CalEventHolidayResponse> getEventNholiday(
            @Query("Session") String holiday,
            @Query("month_no") String month_no,
            @Query("Student_Id") String Student_Id, @Header("Token") String token
    );

    /**
     * The exam-list and exam-term calls share one script with a get_data selector. The list parses
     * into Examresponce, while the term call goes into AllResponses.
     */
    @GET("RCReportCardApis.php?")
    Call<Examresponce> getReportCardExamList(
            @Query("get_data") String get_data,
            @Query("TTL_Id") String TTL_Id,
            @Query("loginid") String loginid,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    @GET("RCReportCardApis.php?")
    Call<AllResponses> getReportCardExamTerm(
            @Query("get_data") String get_data,
            @Query("Class_Id") String Class_Id,
            @Query("loginid") String loginid,
            @Query("Section_Id") String Section_Id,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    /**
     * Sends eight identifiers; AllResponses reads the bar-graph reply's data key into its
     * ReportCardAnalysisModel list.
     */
    @GET("RCBarGraphApi.php?")
    Call<AllResponses> getReportCardExamData(
            @Query("Student_Id") String Student_Id,
            @Query("Class_Id") String Class_Id,
            @Query("Section_Id") String Section_Id,
            @Query("Term_Id") String Term_Id,
            @Query("Session") String Session,
            @Query("School_Id") String School_Id,
            @Query("loginid") String loginid,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    /**
     * Sends no token, and the reply is parsed into AllResponses.
     */
    @GET("TimeTableAppApi.php?")
    Call<AllResponses> getTimeTable(
            @Query("timetable") String timetable,
            @Query("School_Id") String School_Id,
            @Query("Session") String Session,
            @Query("section") String section,
            @Query("Client_Type") String Client_Type
    );

    /**
     * This call and getDemoVideo share DemoVideoResponse but target different scripts. This one
     * selects videos by AVLM_Id and a video_view value.
     */
    @GET("appVideoLinksAPPAPI.php?")
    Call<DemoVideoResponse> getSubDemoVideo(
            @Query("video") String video,
            @Query("AVLM_Id") String AVLM_Id, @Query("video_view") String video_view,
            @Query("Client_Type") String Client_Type
            , @Header("Token") String token
    );

    @GET("AppModuleViewAPPAPI.php?")
    Call<DemoVideoResponse> getDemoVideo(
            @Query("module") String module,
            @Query("Module_View_To") String Module_View_To, @Query("Client_Type") String clientType
            , @Header("Token") String token
    );

    /**
     * Each RequestBody becomes a named form part. The file part carries no name here, so the
     * MultipartBody.Part must hold its own name and filename, as MultipartBody.Part.createFormData
     * builds it. No token is sent.
     */
    @Multipart
    @POST("StudentAppAssignmentUpload.php?")
    Call<AllResponses> uploadHomeWork(
            @Part("task_notes") RequestBody task_notes
            , @Part("task_id") RequestBody task_id
            , @Part("student_id") RequestBody student_id
            , @Part("school_id") RequestBody school_id
            , @Part("Client_Type") RequestBody Client_Type
            , @Part MultipartBody.Part file
    );

    /**
     * AllResponses maps the reply's feedback key into feedbackDetail. This path ends in a question
     * mark, unlike viewToSchool.
     */
    @GET("ParentFeedbackAppAPI.php?")
    Call<AllResponses> getAppreciation(
            @Query("feedback") String feedback,
            @Query("feedback_type") String feedbackType,
            @Query("student_id") String studentId,
            @Query("session") String session,
            @Query("Client_Type") String Client_Type, @Header("Token") String token

    );

    /**
     * The Token header argument sits before Client_Type here, so positional callers must follow
     * this order.
     */
    @POST("StudentTeachers.php?")
    Call<AllTeachersResponse> getTeachers(
            @Query("TeachersList") String TeachersList,
            @Query("Class_Sec_Id") String Class_Sec_Id,
            @Query("Session") String Session,
            @Header("Token") String Token,
            @Query("Client_Type") String Client_Type
    );

    /**
     * Fetches remarks for one assignment and student into AssignmentRemarkmodel.
     */
    @GET("ViewAssignmentRemarksApi.php?")
    Call<AssignmentRemarkmodel> assignmentRemark(
            @Query("assignment") String assignment,
            @Query("assignment_id") String assignment_id,
            @Query("student_id") String student_id,
            @Query("Client_Type") String Client_Type
            , @Header("Token") String token
    );

    /**
     * The reply is a top-level JSON array, hence the List return type. getSubject calls the same
     * script with a token and parses each element as SubjectModels instead.
     */
    @GET("Subject_1.php?")
    Call<List<AllSubjectModelList>> getAllSubject(
            @Query("school_id") String school_id,
            @Query("class_id") String class_id,
            @Query("get_sub_list") String get_sub_list,
            @Query("Client_Type") String Client_Type
    );

    @GET("Subject_1.php?")
    Call<List<SubjectModels>> getSubject(
            @Query("school_id") String school_id,
            @Query("class_id") String class_id,
            @Query("get_sub_list") String get_sub_list,
            @Query("Client_Type") String Client_Type, @Header("Token") String token
    );

    /**
     * Sends a login id, app version and device token but no password or token, and parses into
     * LoginModel.
     */
    @GET("StudentAppLoginDetails.php?")
    Call<LoginModel> getStudentLogin(
            @Query("loginid") String loginId,
            @Query("app_version") String app_version,
            @Query("device_token") String device_token,
            @Query("Client_Type") String Client_Type
    );

    /**
     * Both passwords travel as query parameters, and the reply is read into AllResponses.
     */
    @GET("ParentAppResetPasswordApi.php?")
    Call<AllResponses> setChangedPassword(
            @Query("Parameter") String Parameter,
            @Query("login_id") String loginId,
            @Query("current_password") String current_password,
            @Query("new_pwd") String new_pwd,
            @Query("Client_Type") String Client_Type,
            @Query("login_type") String login_type,
            @Header("Token") String Token
    );

    /**
     * Text fields go as named multipart parts, with the unnamed file part placed between remarks
     * and Client_Type. Arguments must match this order positionally.
     */
    @Multipart
    @POST("Parent_Leave_Application_App_Api.php")
    Call<LeaveUploadModel> uploadStudentLeave(
            @Part("student_id") RequestBody student_id,
            @Part("application_date") RequestBody application_date,
            @Part("application_to_date") RequestBody application_to_date,
            @Part("leave_reason") RequestBody leave_reason,
            @Part("school_id") RequestBody school_id,
            @Part("session") RequestBody session,
            @Part("remarks") RequestBody remarks,
            @Part MultipartBody.Part throughpartMap,
            @Part("Client_Type") RequestBody Client_Type
    );


    /**
     * Takes a school code and Client_Type without a token; AllResponses maps the reply's Logo_Url
     * by field name.
     */
    @GET("LogoImageUrlApi.php?")
    Call<AllResponses> getLogoUrl(
            @Query("School_Code") String School_Code,
            @Query("Client_Type") String Client_Type
    );

    /**
     * Returns a LoginModel from the token script, given the login id and password as query
     * parameters.
     */
    @GET("JwtCreateToken.php?")
    Call<LoginModel> getLoginToken(
            @Query("Login_Id") String username,
            @Query("Password") String password,
            @Query("Client_Type") String Client_Type
    );


    /**
     * AllResponses reads the reply's notifications key into its notifications list. No token is
     * sent.
     */
    @GET("ParentAppNotificationAPI.php?")
    Call<AllResponses> getNotification(
            @Query("notification") String notification,
            @Query("notification_id") String notification_id,
            @Query("usertype") String usertype,
            @Query("user_id") String user_id,
            @Query("Client_Type") String Client_Type
    );


    @Multipart
    @POST("Parent_Leave_Application_App_Api.php")
    Call<LeaveApplicationSubmitResponse> submitLeaveApplication(
            @Query("application_to_date") String application_to_dates,
            @Query("school_id") String school_ids,
            @Query("session") String session_as,
            @Query("student_id") String student_ids,
            @Query("application_date") String diff_dates,
            @Query("leave_reason") String reason_leaves,
            @Query("remarks") String remarks,
            @Query("Client_Type") String Client_Type,
            @Part MultipartBody.Part throughpartMap
    );


}
