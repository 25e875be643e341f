package com.dralalor.stxavier.Activities.AssignmentModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the assignment list calls: "status" and the task list under "data".
 */
public class AssignmentResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("data")
    @Expose
    public ArrayList<HomeWorkModel> homeWorkModelArrayList;

    public String getStatus() {
        return status;
    }

    public ArrayList<HomeWorkModel> getHomeWorkModelArrayList() {
        return homeWorkModelArrayList;
    }
}
