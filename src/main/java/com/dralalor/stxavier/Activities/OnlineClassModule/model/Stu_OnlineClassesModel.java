/*
 * Plain holder for one row of the "classlist" array in OnlineClassResponses: class, subject,
 * topic, type, start and end text, duration, staff and an olc_id. It has no annotations, so Gson
 * reads each field from the JSON key spelled exactly like the field, mixed case included, for
 * example "Class_Type" or "End_Date".
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.model;

public class Stu_OnlineClassesModel {

    public String class_name;

    public String subject;


    public String topic;
    public String Class_Type;

    /**
     * Dates stay as the server's strings and are never parsed in this class, so any formatting or
     * comparison happens in callers.
     */
    public String Start_date;
    public String End_Date;
    /**
     * A numeric string such as "45" still converts to 45, but a non-numeric value makes the whole
     * body fail to parse.
     */
    public int Class_Duration;

    public String staff;

    public int olc_id;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getClass_Type() {
        return Class_Type;
    }

    public void setClass_Type(String class_Type) {
        this.Class_Type = class_Type;
    }

    public String getStart_date() {
        return Start_date;
    }

    public void setStart_date(String start_date) {
        this.Start_date = start_date;
    }

    public String getEnd_Date() {
        return End_Date;
    }

    public void setEnd_Date(String end_Date) {
        this.End_Date = end_Date;
    }

    public int getClass_Duration() {
        return Class_Duration;
    }

    public void setClass_Duration(int class_Duration) {
        this.Class_Duration = class_Duration;
    }

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public int getOlc_id() {
        return olc_id;
    }

    public void setOlc_id(int olc_id) {
        this.olc_id = olc_id;
    }
}
