/*
 * Holds two kinds of constants: reply status codes and the fixed texts the app shows in toasts.
 * Codes compared with a reply's status field are strings, while codes compared with an HTTP result
 * are ints. The two forms do not match each other, since "200".equals(200) is false, so use the
 * constant whose type fits the value being compared.
 */
package com.dralalor.stxavier.UtilityTools;

/**
 * Status values compared with server replies, and the texts of the app's toasts.
 */
public class APPConstants {

    // "status" values of a reply
    public static final String SuccessResponse = "200";
    /**
     * This is the string form; the int 500 of a failed HTTP call is StatusCode4.
     */
    public static final String ErrorResponse = "500";
    public static final int SuccessCode = 200;

    // HTTP codes of a failed request, each with its message
    public static final int StatusCode1 = 400;
    /**
     * Each StatusCodeN pairs with statusCodeN_msg by the same digit, for example StatusCode3 (404)
     * with statusCode3_msg. Keep each pair in step when adding or changing a code.
     */
    public static final int StatusCode2 = 401;
    public static final int StatusCode3 = 404;
    public static final int StatusCode4 = 500;
    public static final int StatusCode5 = 503;
    public static final String statusCode1_msg = "Bad request, please check the details and try again";
    public static final String statusCode2_msg = "Your session has expired, please login again";
    public static final String statusCode3_msg = "Requested data not found";
    public static final String statusCode4_msg = "Server error, please try again later";
    public static final String statusCode5_msg = "Service unavailable, please try again later";

    // Toast texts
    public static final String errorTryLater = "Something went wrong, please try again later";
    public static final String internetMsg = "Please check your internet connection";
    public static final String ToastMessage = "No data found";
    public static final String LogMessage = "No record found";
    public static final String cameraPermit = "Camera permission granted";
    public static final String cameraPermitDenied = "Camera permission denied";
    public static final String bluetoothDenied = "Bluetooth permission denied";
    public static final String instalments = "Please select at least one instalment";
    /**
     * The Rs 50 figure exists here only inside this text; no numeric constant in this class holds
     * it.
     */
    public static final String totalAmt = "Total payable amount must be at least Rs 50";
    public static final String selectTerm = "Please select a term";
    public static final String selectExam = "Please select an exam";
    public static final String skippedExamMsg = "You have not skipped any question";
    public static final String leaveReasonToast = "Please select a leave reason";
}
