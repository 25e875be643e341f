/*
 * Holds one month's attendance figures as parsed by Gson from a JSON object. The @SerializedName
 * keys do not always match the field names: "total_attendacnce" fills total_attendence and
 * "attendance_percent" fills attendence_percent. A key missing from the JSON leaves its int field
 * at 0, or the percent at 0.0, and leaves month_name null. The getters and setters only read and
 * write these public fields.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import com.google.gson.annotations.SerializedName;

public class YearlyPercentMonthModel {

    @SerializedName("month_name")
    public String month_name;
    @SerializedName("total_present")
    public int total_present;
    @SerializedName("total_absent")
    public int total_absent;
    /**
     * The JSON key is spelled "total_attendacnce", and it must match the server's spelling for
     * this field to be filled.
     */
    @SerializedName("total_attendacnce")
    public int total_attendence;
    @SerializedName("number")
    public int number;
    @SerializedName("month_no")
    public int month_no;
    @SerializedName("total_sunday")
    public int total_sunday;
    /**
     * Parsed as a double, so a fractional percentage such as 87.5 is kept without rounding.
     */
    @SerializedName("attendance_percent")
    public double attendence_percent;

    public int getTotal_absent() {
        return total_absent;
    }

    public void setTotal_absent(int total_absent) {
        this.total_absent = total_absent;
    }

    public int getMonth_no() {
        return month_no;
    }

    public void setMonth_no(int month_no) {
        this.month_no = month_no;
    }

    public String getMonth_name() {
        return month_name;
    }

    public void setMonth_name(String month_name) {
        this.month_name = month_name;
    }

    public int getTotal_present() {
        return total_present;
    }

    public void setTotal_present(int total_present) {
        this.total_present = total_present;
    }

    public int getTotal_attendence() {
        return total_attendence;
    }

    public void setTotal_attendence(int total_attendence) {
        this.total_attendence = total_attendence;
    }

    public int getTotal_sunday() {
        return total_sunday;
    }

    public void setTotal_sunday(int total_sunday) {
        this.total_sunday = total_sunday;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The parameter is named year, but its value is stored in number, which maps to the JSON key
     * "number".
     */
    public void setNumber(int year) {
        this.number = year;
    }

    public double getAttendence_percent() {
        return attendence_percent;
    }

    public void setAttendence_percent(double attendence_percent) {
        this.attendence_percent = attendence_percent;
    }
}
