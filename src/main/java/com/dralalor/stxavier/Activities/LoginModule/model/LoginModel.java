package com.dralalor.stxavier.Activities.LoginModule.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the login calls (JwtCreateToken.php, StudentAppLogin.php, StudentAppLoginDetails.php).
 * The whole object is also stored as JSON in Student_Login_Data/StudentDetails and read back by
 * every screen, so the keys below are the ones written there too.
 */
public class LoginModel implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /** Text of the forced-update / failure dialog when status is "500". */
    @SerializedName("type")
    private String type;
    /** JWT returned by JwtCreateToken.php. */
    @SerializedName("access_token")
    private String access_token;
    /** "1" when the app must be updated from Google Play. */
    @SerializedName("googleplay")
    private String googleplay;
    @SerializedName("google_play_url")
    private String google_play_url;
    @SerializedName("LOGINTYPE")
    private String logintype;
    /** The student record; read directly as a field by some screens. */
    @SerializedName("details")
    public LoginDetails details;
    /** Siblings of a parent login. */
    @SerializedName("LoginSubModule")
    private ArrayList<LoginSubModule> loginSubModule;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getGoogleplay() {
        return googleplay;
    }

    public String getGoogle_play_url() {
        return google_play_url;
    }

    public String getLogintype() {
        return logintype;
    }

    public LoginDetails getDetails() {
        return details;
    }

    public ArrayList<LoginSubModule> getLoginSubModule() {
        return loginSubModule;
    }
}
