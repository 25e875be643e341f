/*
 * Envelope that Retrofit's Gson conversion fills from the online-class endpoints, holding status
 * and message text beside several lists. A response sets whichever lists its JSON carries, and the
 * rest stay null, so readers must null-check each getter's result.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineClassResponses {





    @SerializedName("classlist")
    @Expose
    public ArrayList<Stu_OnlineClassesModel> onlineClassAttendance;

    public ArrayList<Stu_OnlineClassesModel> getOnlineClassAttendance() {
        return onlineClassAttendance;
    }

    public ArrayList<AttendanceModelClass> getStudentOnlineClassAttandence() {
        return studentOnlineClassAttandence;
    }

    public ArrayList<ViewOnlineClassModel> getViewOnlineClassModelArrayList() {
        return viewOnlineClassModelArrayList;
    }

    @SerializedName("Meetings")
    @Expose

    public ArrayList<ViewOnlineClassModel> viewOnlineClassModelArrayList;


    @SerializedName("attendance")
    @Expose
    public ArrayList<AttendanceModelClass> studentOnlineClassAttandence;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AllSubjectModelList> getSubjects() {
        return subjects;
    }

    public String status;
    public String message;

    public ArrayList<AllSubjectModelList> subjects;


}
