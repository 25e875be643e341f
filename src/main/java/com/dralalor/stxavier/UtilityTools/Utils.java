package com.dralalor.stxavier.UtilityTools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginDetails;
import com.dralalor.stxavier.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Helpers shared by every screen: toasts, the progress dialog, the profile picture, error messages,
 * analytics events and the student/parent login flags.
 */
public class Utils {

    private static final String TAG = "Utils";
    // The login flags live beside the login data, so clearing Student_Login_Data (biometric
    // switch, expired login) also ends the session and the next launch goes through login.
    private static final String LOGIN_PREF = "Student_Login_Data";
    private static final String STUDENT_LOGIN = "StudentLogin";
    private static final String PARENT_LOGIN = "ParentLogin";

    public static void T_Short(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void T_Long(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void E(String message) {
        Log.e(TAG, message);
    }

    /**
     * Creates and shows a modal spinner. Callers only dismiss it.
     */
    /** Whether the day year-month-day (month 1-12) falls after the day given as {dd, MM, yyyy}. */
    public static boolean isAfter(int year, int month, int day, String[] dmy) {
        return year * 10000 + month * 100 + day > Integer.parseInt(dmy[2]) * 10000
                + Integer.parseInt(dmy[1]) * 100 + Integer.parseInt(dmy[0]);
    }

    public static Dialog initProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialogstyle);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Loads the image URL into the view; with no URL, or when the load fails, the default picture
     * for the gender is shown.
     */
    public static void profileCheck(Context context, String gender, String imageUrl, CircleImageView imageView) {
        int defaultImage;
        if ("Male".equalsIgnoreCase(gender)) {
            defaultImage = R.drawable.father;
        } else if ("Female".equalsIgnoreCase(gender)) {
            defaultImage = R.drawable.mother;
        } else {
            defaultImage = R.drawable.other;
        }

        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            Picasso.with(context).load(imageUrl).placeholder(defaultImage).error(defaultImage).into(imageView);
        } else {
            imageView.setImageResource(defaultImage);
        }
    }

    /**
     * Tells the user why a Volley request failed.
     */
    public static void ErrorResponse(VolleyError error, Context context) {
        Log.e(TAG, "VolleyError " + error);
        if (error instanceof TimeoutError) {
            T_Short(context, "Request timeout");
        } else if (error instanceof NoConnectionError) {
            T_Short(context, APPConstants.internetMsg);
        } else if (error.networkResponse != null) {
            RetrofitError(error.networkResponse.statusCode, context);
        } else {
            T_Short(context, APPConstants.errorTryLater);
        }
    }

    /**
     * Message for an HTTP error code.
     */
    public static void RetrofitError(int code, Context context) {
        if (code == APPConstants.StatusCode1) {
            T_Short(context, APPConstants.statusCode1_msg);
        } else if (code == APPConstants.StatusCode2) {
            T_Short(context, APPConstants.statusCode2_msg);
        } else if (code == APPConstants.StatusCode3) {
            T_Short(context, APPConstants.statusCode3_msg);
        } else if (code == APPConstants.StatusCode4) {
            T_Short(context, APPConstants.statusCode4_msg);
        } else if (code == APPConstants.StatusCode5) {
            T_Short(context, APPConstants.statusCode5_msg);
        } else {
            T_Short(context, APPConstants.errorTryLater);
        }
    }

    /**
     * Screen-view analytics event. The app has no Mixpanel project token, so the event is only
     * written to the log.
     */
    public static void Mixpanel(String event, String studentId, Context context) {
        Log.i(TAG, "Mixpanel event: " + event + " Student_id: " + studentId);
    }

    /**
     * Same event with its properties as JSON; logged like Mixpanel().
     */
    public static void Mixpanelresponce(String event, String studentId, Context context) throws JSONException {
        JSONObject props = new JSONObject();
        props.put("Student_id", studentId);
        Log.i(TAG, "Mixpanel event: " + event + " " + props);
    }

    public static boolean isStudentLoggedin(Context context) {
        return context.getSharedPreferences(LOGIN_PREF, Context.MODE_PRIVATE).getBoolean(STUDENT_LOGIN, false);
    }

    public static boolean isParentLoggedin(Context context) {
        return context.getSharedPreferences(LOGIN_PREF, Context.MODE_PRIVATE).getBoolean(PARENT_LOGIN, false);
    }

    public static void addStudentLoginToSharedPref(Context context, boolean isLoggedIn) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LOGIN_PREF, Context.MODE_PRIVATE).edit();
        editor.putBoolean(STUDENT_LOGIN, isLoggedIn);
        editor.apply();
    }

    public static void addParentLoginToSharedPref(Context context, boolean isLoggedIn) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LOGIN_PREF, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PARENT_LOGIN, isLoggedIn);
        editor.apply();
    }

    /**
     * Clears both login flags.
     */
    public static void deleyeLoginToSharedPref(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LOGIN_PREF, Context.MODE_PRIVATE).edit();
        editor.remove(STUDENT_LOGIN).remove(PARENT_LOGIN);
        editor.apply();
    }

    /**
     * Writes the single keys that some screens read from Student_Login_Data (header, ids, support
     * number) from the login details that are stored there as JSON under StudentDetails.
     */
    public static void putStudentKeys(SharedPreferences.Editor editor, LoginDetails d) {
        editor.putString("STUDENTID", d.getStudentid()).putString("NAME", d.getName()).putString("IMAGE", d.getImage())
                .putString("GENDER", d.getGender()).putString("CLASSNAME", d.getClassname()).putString("SECTION", d.getSection())
                .putString("SECTIONID", d.getSectionid()).putString("Roll_No", d.getRoll_No()).putString("SESSION", d.getSession())
                .putString("SCHOOLID", d.getSchoolid()).putString("supportnumber", d.getSupportnumber())
                .putString("olesexamstartmode", d.getOlesexamstartmode());
    }
}
