/*
 * Mutable holder for one message row: number, title, text, time, date, type and category, all kept
 * as strings. Every field has a setter, but only number, text, time and date have getters, so
 * title, type and category are read through their public fields.
 */
package com.dralalor.stxavier.ModelClass;

/**
 * One app message / SMS of the history lists; message_show holds the message text.
 */
public class SmshistoryModelClass {
    public String mobile_no;
    public String message_title;
    public String message_show;
    public String message_time;
    public String message_date;
    public String message_type;
    public String message_category;

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_show() {
        return message_show;
    }

    public void setMessage_show(String message_show) {
        this.message_show = message_show;
    }

    /**
     * Time and date are kept as two separate strings in whatever format the caller supplies;
     * nothing here parses or joins them.
     */
    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public String getMessage_date() {
        return message_date;
    }

    public void setMessage_date(String message_date) {
        this.message_date = message_date;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public void setMessage_category(String message_category) {
        this.message_category = message_category;
    }
}
