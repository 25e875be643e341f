/*
 * Gson envelope for the yearly attendance reply: a status, a message, the "year_stats" object and
 * the "month" array of YearlyPercentMonthModel entries. Only the last two fields carry @Expose.
 * That difference matters only under a Gson built with excludeFieldsWithoutExposeAnnotation, which
 * would then skip status and message. A key absent from the JSON leaves its field null.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralalor.stxavier.Activities.AttendanceModule.model.YearlyAttendanceDetail;

import java.util.ArrayList;

public class YearlyPercentResponse  {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("year_stats")
    public YearlyAttendanceDetail yearlyAttendanceDetail;

    public YearlyAttendanceDetail getYearlyAttendanceDetail() {
        return yearlyAttendanceDetail;
    }

    public void setYearlyAttendanceDetail(YearlyAttendanceDetail yearlyAttendanceDetail) {
        this.yearlyAttendanceDetail = yearlyAttendanceDetail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Expose
    @SerializedName("month")
    ArrayList<YearlyPercentMonthModel> monthModel;

    public ArrayList<YearlyPercentMonthModel> getMonthModel() {
        return monthModel;
    }

    public void setMonthModel(ArrayList<YearlyPercentMonthModel> monthModel) {
        this.monthModel = monthModel;
    }
}
