/*
 * Element type of the "Meetings" array in OnlineClassResponses, describing one online class
 * meeting. It holds join details (meeting id, URL, passcode, class type), timing strings, topic,
 * description, subject and teacher text, numeric ids for subject, staff, section and class, and an
 * olc_id. Most fields map to JSON keys spelled exactly like the field, while class_ids and
 * class_names are renamed through @SerializedName. None of the strings are parsed, and the ids
 * arrive as ints even though OnlineClassRepo sends them as strings in requests.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewOnlineClassModel {

    public String getClass_new_start() {
        return class_new_start;
    }

    public void setClass_new_start(String class_new_start) {
        this.class_new_start = class_new_start;
    }

    public String getClass_start_date_time() {
        return class_start_date_time;
    }

    public void setClass_start_date_time(String class_start_date_time) {
        this.class_start_date_time = class_start_date_time;
    }

    /**
     * These time strings are stored verbatim and never converted to dates in this class.
     */
    public String class_new_start;
    public String class_start_date_time;
    public String class_end_date_time;
    /**
     * An int whose values carry no meaning inside this class; when the key is missing, Gson leaves
     * it at 0.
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
     * Assignment without this works because meeting_URL and Meeting_URL are different identifiers
     * in case-sensitive Java.
     */
    public void setMeeting_URL(String meeting_URL) {
        Meeting_URL = meeting_URL;
    }

    public String Meeting_URL;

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

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String passcode;
    public String class_type;
    public String meeting_id;

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int subject_id;

    /**
     * Renamed so the Java name is class_ids while the key on the wire stays "class_id". A missing
     * key leaves 0, which readers cannot tell apart from a real id of 0.
     */
    @SerializedName("class_id")
    @Expose

    public int class_ids;

    public int getClass_ids() {
        return class_ids;
    }

    public void setClass_ids(int class_ids) {
        this.class_ids = class_ids;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getClass_names() {
        return class_names;
    }

    public void setClass_names(String class_names) {
        this.class_names = class_names;
    }

    public int staff_id;
    public int section_id;
    public String section_name;

    /**
     * Likewise, the "class_name" key lands in class_names, which is read through getClass_names.
     */
    @SerializedName("class_name")
    @Expose
    public String class_names;


    public String getClass_Start_date() {
        return class_Start_date;
    }

    public void setClass_Start_date(String class_Start_date) {
        this.class_Start_date = class_Start_date;
    }

    /**
     * Gson treats "class_Start_date" and "class_start_date_time" as two separate keys, so this
     * field and class_start_date_time are filled independently.
     */
    public String class_Start_date;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String topic;

    public String getClass_over() {
        return class_over;
    }

    public void setClass_over(String class_over) {
        this.class_over = class_over;
    }

    public String class_over;

    public int getOlc_id() {
        return olc_id;
    }

    public void setOlc_id(int olc_id) {
        this.olc_id = olc_id;
    }

    public int olc_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String description;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String subject;

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String teacher;

    public String getClass_end_date_time() {
        return class_end_date_time;
    }

    public void setClass_end_date_time(String class_end_date_time) {
        this.class_end_date_time = class_end_date_time;
    }
}
