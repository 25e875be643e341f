package com.dralalor.stxavier.UtilityTools;

/**
 * Server addresses. MAIN_HOST_URL is the school host (it ends in "/") and is set from the
 * GetSchoolURL.php reply; every path below is relative to it unless its comment says otherwise.
 * A path that callers follow with "k=v&..." ends in "?".
 */
public class Const {

    // Fixed hosts: each read once from a Java system property, the code's own URL as default.
    public static final String DIRECTORY_URL = System.getProperty("stxavier.directory", "https://school-directory.example/");
    public static final String CAMPUS_PORTAL_URL = System.getProperty("stxavier.campusportal", "https://stage.campus-portal.example/");
    public static final String SCHOOL_PORTAL_URL = System.getProperty("stxavier.schoolportal", "https://stage.schoolportal.example/");
    public static final String TEACHERS_URL = System.getProperty("stxavier.teachers", "https://demo.school-portal.example/");
    public static final String TERMS_URL = System.getProperty("stxavier.terms", "https://portal.example/");
    public static final String ATOM_URL = System.getProperty("stxavier.atom", "https://payment.atomtech.in/");
    public static final String AXIS_URL = System.getProperty("stxavier.axis", "https://sandbox-axispg.freecharge.in/");
    public static final String UNIVERSITY_URL = System.getProperty("stxavier.university", "https://university.example:2345/");

    public static String MAIN_HOST_URL = "";

    // Personal details
    public static final String UploadFatherMotherimage = "PersonalDetailsAppApi.php";

    // Academic
    public static final String SyllabusApi = "SyllabusAppApi.php";
    public static final String TimeTableNew = "TimeTableNewAppApi.php?";
    public static final String Submit_Homework = "StudentAppAssignmentUpload.php";
    public static final String submitleave = "Parent_Leave_Application_App_Api.php";

    // Transport
    public static final String Route_Detail = "RouteDetailAppApi.php";

    // Messages
    public static final String SmsList = "ParentAppSmsHistoryApi.php";
    public static final String voicecallhistory = "VoiceCallHistoryAppApi.php";
    public static final String Notifications = "ParentAppNotificationAPI.php?";

    // Online classes
    public static final String OnlineClasses = "parent_app_api_online_class.php?";
    public static final String Classes_Attendance = "parent_app_api_online_class.php";

    // Online tests. One script gives a student's test sets (query student_Id) and a sitting's
    // questions (form sem_id): the test screen asks Question_sets for questions, its siblings Questions.
    public static final String Question_sets = "OnlineTestAppApi.php?";
    public static final String Questions = "OnlineTestAppApi.php?";
    public static final String ClassStartTime = "OnlineTestStartTimeAppApi.php?";
    public static final String RemainnigTimeUpdate = "UpdateExamTime.php?";
    public static final String Exam_ENd = "OnlineTestEndExamAppApi.php";
    // A form follows it (skipped questions) or a query (test screen).
    public static final String Submit_Ans = "OnlineTestSubmitAnswerAppApi.php?";

    // Fees
    public static final String MainFeeCollectionApi = "FeeCollectionNewApi.php";
    public static final String Get_Master_id = "FeeCollectionNewApi.php?";
    public static final String FeePaymentToken = "FeeCollectionNewApi.php?";
    public static final String OnlineFeePayment = "OnlineFeeCollectionApi.php?";
    public static final String OnlineFeePaymentDetail = "OnlineFeePaymentDetailApi.php";
    public static final String UpdategetwayResponce = "UpdateGatewayResponseApi.php";
    public static final String UpdateTransaction = "RazorpayTransactionApi.php?";
    public static final String UpdateTransactionS_Status = "RazorpayTransactionApi.php?";
    public static final String get_Transactionid = "RazorpayTransactionApi.php?";
    public static final String Get_Order_id = "RazorpayOrderApi.php?";
    public static final String Get_EncrptedMaster_Key = "Terms_And_Conditions.php?";
    // The gateway list is kept per school code on the directory host, with the gateways' logos.
    public static final String AllgatewayList = DIRECTORY_URL + "PaymentGatewayListApi.php?";
    public static final String commonurl = DIRECTORY_URL;
}
