package com.dralalor.stxavier.ModelClass;

/**
 * One day of the monthly attendance reply: "date" (yyyy-MM-dd) and its mark "attendance"
 * ("P" present, "A" absent, "H" holiday).
 */
public class StudentAttendance {
    private String date;
    private String attendance;

    public String getDate() {
        return date;
    }

    public String getAttendance() {
        return attendance;
    }
}
