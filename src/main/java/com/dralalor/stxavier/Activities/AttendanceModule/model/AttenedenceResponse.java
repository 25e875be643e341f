package com.dralalor.stxavier.Activities.AttendanceModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the attendance and leave-status calls: "status" and the leave list under "data".
 */
public class AttenedenceResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("data")
    @Expose
    public ArrayList<LeaveStatusModel> leaveStatusModels;

    public String getStatus() {
        return status;
    }

    public ArrayList<LeaveStatusModel> getLeaveStatusModels() {
        return leaveStatusModels;
    }
}
