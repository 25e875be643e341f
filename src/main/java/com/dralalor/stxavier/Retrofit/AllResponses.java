/*
 * Holds the reply fields for many different endpoints in one Gson target. Each JSON key any of
 * those replies may carry has its own field, so a given reply fills only the fields whose keys it
 * contains, and every other field stays null. Callers read values through the getters once a
 * Retrofit call from ApiRequest has produced the object. Support_No is the only field with a
 * setter.
 */
package com.dralalor.stxavier.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model.AcadmicAppreciationModel;
import com.dralalor.stxavier.Activities.BirthDayModule.BirthdayDetail;
import com.dralalor.stxavier.Activities.CalenderModule.model.CalenderDetail;
import com.dralalor.stxavier.Activities.DashboardModule.model.Notification_Model;
import com.dralalor.stxavier.Activities.ExamReportModule.ReportCardAnalysisModel;
import com.dralalor.stxavier.Activities.ExamReportModule.ReportCardModel;
import com.dralalor.stxavier.Activities.MyTeachersModule.model.TeacherDetail;
import com.dralalor.stxavier.Activities.SyallabusModule.model.SyllabusDetail;

import java.util.ArrayList;

public class AllResponses {

    /**
     * Bound to the JSON key "data". A reply without that key leaves this list null, so check for
     * null before iterating.
     */
    @SerializedName("data")
   @Expose
    public ArrayList<ReportCardAnalysisModel> ReportCardAnalysisModel;
    public String Section;
    public String filelist;
    public String Logo_Url;
    public String URL;
    public String Support_No;

    public String getSupport_No() {
        return Support_No;
    }

    /**
     * This is the only setter in the class. A value set here is overwritten if Gson later fills
     * the same object from a reply that contains the key.
     */
    public void setSupport_No(String support_No) {
        Support_No = support_No;
    }

    public String getURL() {
        return URL;
    }

    public String getLogo_Url() {
        return Logo_Url;
    }

    public String getFilelist() {
        return filelist;
    }

    public ArrayList<ReportCardAnalysisModel> getReportCardAnalysisModel() {
        return ReportCardAnalysisModel;
    }

    public String getSection() {
        return Section;
    }

    /**
     * Class-teacher and principal entries share the TeacherDetail type but come from separate
     * keys, so they land in separate lists.
     */
    @SerializedName(value = "classteacher")
    @Expose
    public ArrayList<TeacherDetail> classTeacherDetails;

    @SerializedName(value = "principalsdetails")
    @Expose
    public ArrayList<TeacherDetail> principalDetails;

    @SerializedName("exam_data")
    @Expose
    public ArrayList<ReportCardModel> reportCard;

    @SerializedName(value = "notifications")
    @Expose
    public ArrayList<Notification_Model> notifications;

    @SerializedName(value = "feedback")
    @Expose
    public ArrayList<AcadmicAppreciationModel> feedbackDetail;

    /**
     * Kept as the raw strings sent by the server. Nothing here parses or defaults them, so a reply
     * missing either key yields null.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName(value = "subjects")
    @Expose
    public ArrayList<SyllabusDetail> details;

    /**
     * Events and holidays share CalenderDetail but are read from different keys, so one reply can
     * fill both lists independently.
     */
    @SerializedName(value = "events")
    @Expose
    public ArrayList<CalenderDetail> calenderDetails;

    @SerializedName(value = "holidays")
    @Expose
    public ArrayList<CalenderDetail> holidayDetails;

    /**
     * Gson matches keys case-sensitively, so this list fills only when the reply spells the key
     * with a capital B.
     */
    @SerializedName(value = "Birthdays")
    @Expose
    public ArrayList<BirthdayDetail> birthdayDetails;

    public ArrayList<TeacherDetail> getClassTeacherDetails() {
        return classTeacherDetails;
    }

    public ArrayList<TeacherDetail> getPrincipalDetails() {
        return principalDetails;
    }

    public ArrayList<ReportCardModel> getReportCard() {
        return reportCard;
    }

    public ArrayList<Notification_Model> getNotifications() {
        return notifications;
    }

    public ArrayList<AcadmicAppreciationModel> getFeedbackDetail() {
        return feedbackDetail;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SyllabusDetail> getDetails() {
        return details;
    }

    public ArrayList<CalenderDetail> getCalenderDetails() {
        return calenderDetails;
    }

    public ArrayList<CalenderDetail> getHolidayDetails() {
        return holidayDetails;
    }

    public ArrayList<BirthdayDetail> getBirthdayDetails() {
        return birthdayDetails;
    }
}
