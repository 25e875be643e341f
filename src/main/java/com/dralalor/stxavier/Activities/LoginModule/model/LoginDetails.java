/*
 * Holds the logged-in student as parsed from the login JSON. Gson maps each exact, case-sensitive
 * key in @SerializedName onto a private field, and the class exposes only getters. Serializable
 * lets it travel inside a Serializable LoginModel.
 */
package com.dralalor.stxavier.Activities.LoginModule.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in student, under "details" in a LoginModel.
 */
public class LoginDetails implements Serializable {

    @SerializedName("LOGINID")
    private String loginid;
    @SerializedName("LOGINTYPE")
    private String logintype;
    /**
     * The fee screens send this as studentid.
     */
    @SerializedName("STUDENTID")
    private String studentid;
    /** ReportCardActivity sends this as the student id. */
    @SerializedName("USERID")
    private String userid;
    @SerializedName("NAME")
    private String name;
    /** Full URL of the photo, or empty. */
    @SerializedName("IMAGE")
    private String image;
    @SerializedName("GENDER")
    private String gender;
    @SerializedName("CLASSID")
    private String classid;
    /**
     * The fee screens join classname, section and Roll_No into their header: 5, B and 12 give
     * Class-5 B/12.
     */
    @SerializedName("CLASSNAME")
    private String classname;
    @SerializedName("SECTIONID")
    private String sectionid;
    @SerializedName("SECTION")
    private String section;
    /**
     * The key is written Roll_No here, not in upper case like most others, so the JSON must match
     * it exactly.
     */
    @SerializedName("Roll_No")
    private String Roll_No;
    /**
     * Sent as session in the fee summary, receipt and gateway requests.
     */
    @SerializedName("SESSION")
    private String session;
    @SerializedName("STARTYEAR")
    private String startyear;
    /** Month numbers of the academic year, e.g. "4" and "3". */
    @SerializedName("STARTMONTH")
    private String startmonth;
    @SerializedName("ENDMONTH")
    private String endmonth;
    @SerializedName("STREAM")
    private String stream;
    /**
     * Sent as school_id with the receipts and also handed to FeeReceiptAdapter.
     */
    @SerializedName("SCHOOLID")
    private String schoolid;
    @SerializedName("mobileno")
    private String mobileno;
    @SerializedName("emailid")
    private String emailid;
    /**
     * The fee screens read their token from the JWTToken preference, not through this field.
     */
    @SerializedName("JWTToken")
    private String JWTToken;
    /** The school's help line number (HelpLineActivity). */
    @SerializedName("supportnumber")
    private String supportnumber;
    /** When an online test's start time is taken (TestSetsActivity). */
    @SerializedName("olesexamstartmode")
    private String olesexamstartmode;
    /** 1 sends the user through phone-number verification. */
    @SerializedName("verifyapp")
    private int verifyapp;

    public String getLoginid() {
        return loginid;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getStudentid() {
        return studentid;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getGender() {
        return gender;
    }

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getSectionid() {
        return sectionid;
    }

    public String getSection() {
        return section;
    }

    public String getRoll_No() {
        return Roll_No;
    }

    public String getSession() {
        return session;
    }

    public String getStartyear() {
        return startyear;
    }

    public String getStartmonth() {
        return startmonth;
    }

    public String getEndmonth() {
        return endmonth;
    }

    public String getStream() {
        return stream;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getJWTToken() {
        return JWTToken;
    }

    public int getVerifyapp() {
        return verifyapp;
    }

    public String getSupportnumber() {
        return supportnumber;
    }

    public String getOlesexamstartmode() {
        return olesexamstartmode;
    }
}
