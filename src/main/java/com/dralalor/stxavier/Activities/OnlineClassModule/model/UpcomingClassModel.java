/*
 * Holds one scheduled class's meeting details: meeting id, URL and passcode, class type, topic,
 * description, subject, teacher, start and end time strings, an olc_id and an is_blocked integer.
 * Gson fills each field from the key named like the field unless @SerializedName gives another
 * key, and fields missing from the JSON stay null or 0. class_over and class_new_start are plain
 * strings that this class does not interpret.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingClassModel {

    /**
     * Filled from the "class_start_date_time" key rather than from a key named after the field
     * itself.
     */
    @SerializedName("class_start_date_time")
    @Expose
    public String class_Start_date;

    public String class_over;

    public String class_new_start;

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public int getOlc_id() {
        return olc_id;
    }

    public void setOlc_id(int olc_id) {
        this.olc_id = olc_id;
    }

    public String getClass_over() {
        return class_over;
    }

    public void setClass_over(String class_over) {
        this.class_over = class_over;
    }

    public String getClass_new_start() {
        return class_new_start;
    }

    public void setClass_new_start(String class_new_start) {
        this.class_new_start = class_new_start;
    }

    public String getClass_Start_date() {
        return class_Start_date;
    }

    public void setClass_Start_date(String class_Start_date) {
        this.class_Start_date = class_Start_date;
    }


    /**
     * The capital letters are part of the JSON key, so the server must send "Meeting_URL" exactly
     * for this field to be set.
     */
    public String meeting_id;
    public String Meeting_URL;

    public String passcode;
    public String class_type;
    public String topic;
    public String description;
    public String subject;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getClass_start_date_time() {
        return class_start_date_time;
    }

    public void setClass_start_date_time(String class_start_date_time) {
        this.class_start_date_time = class_start_date_time;
    }

    public String getClass_end_date_time() {
        return class_end_date_time;
    }

    public void setClass_end_date_time(String class_end_date_time) {
        this.class_end_date_time = class_end_date_time;
    }

    public String teacher;

    public String class_start_date_time;
    @SerializedName("class_end_date_time")
    @Expose
    public String class_end_date_time;

    public int olc_id;
    /**
     * Kept as the int the server delivers; this class gives particular values no meaning, and an
     * absent key leaves it at 0.
     */
    public int is_blocked;

    public int getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(int is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getMeeting_URL() {
        return Meeting_URL;
    }

    /**
     * The parameter differs from the field only by case, so the plain assignment writes the field
     * without needing this.
     */
    public void setMeeting_URL(String meeting_URL) {
        Meeting_URL = meeting_URL;
    }


}
