/*
 * Carries one month's attendance figure as Gson maps it from the keys attendance_percent and
 * month_name, with plain accessors around the two fields.
 */
package com.dralalor.stxavier.Activities.AttendanceModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendancePercentageModel {

    /**
     * Boxed Double, so it stays null when the key is missing and must be checked before unboxing.
     */
    @SerializedName("attendance_percent")
    @Expose
    public Double Percentage;

    @SerializedName("month_name")
    @Expose
    public String Month_name;

    public Double getPercentage() {
        return Percentage;
    }

    public void setPercentage(Double percentage) {
        Percentage = percentage;
    }

    public String getMonth_name() {
        return Month_name;
    }

    public void setMonth_name(String month_name) {
        Month_name = month_name;
    }
}
