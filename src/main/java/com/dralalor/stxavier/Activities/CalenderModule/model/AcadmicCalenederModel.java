/*
 * Mutable holder, set field by field through setters and read through getters. month_no has a
 * setter but no getter, and all fields are public. Nothing checks the values, and any string left
 * unset stays null.
 */
package com.dralalor.stxavier.Activities.CalenderModule.model;

/**
 * One coloured day of the month grid, filled by CalendarViewActivity from the holiday/event reply.
 */
public class AcadmicCalenederModel {
    public String day;
    public String pastatus;
    public int month_no;
    public String detailmsg;
    public String message;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPastatus() {
        return pastatus;
    }

    public void setPastatus(String pastatus) {
        this.pastatus = pastatus;
    }

    public void setMonth_no(int month_no) {
        this.month_no = month_no;
    }

    public String getDetailmsg() {
        return detailmsg;
    }

    public void setDetailmsg(String detailmsg) {
        this.detailmsg = detailmsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
