/*
 * Gson target for the exam-list call. It carries the exam entries from "exam_data", a status the
 * caller compares with a success constant, and a message.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Examresponce {
    @Expose
    @SerializedName("exam_data")
    public ArrayList<ExamNameModel> examNameModels;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("message")
    public String message;

    public ArrayList<ExamNameModel> getExamNameModels() {
        return examNameModels;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
