package com.dralalor.stxavier.Activities.AttendanceModule.model;

import com.dralalor.stxavier.ModelClass.StudentAttendance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the attendance and leave-status calls: "status", the leave list under "data" and the
 * session's marked days under "attendance" (monthly attendance).
 */
public class AttenedenceResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("data")
    @Expose
    public ArrayList<LeaveStatusModel> leaveStatusModels;

    @SerializedName("attendance")
    @Expose
    public ArrayList<StudentAttendance> studentAttendances;

    public String getStatus() {
        return status;
    }

    public ArrayList<LeaveStatusModel> getLeaveStatusModels() {
        return leaveStatusModels;
    }

    public ArrayList<StudentAttendance> getStudentAttendances() {
        return studentAttendances;
    }
}
