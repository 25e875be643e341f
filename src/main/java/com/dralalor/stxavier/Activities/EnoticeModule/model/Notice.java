/*
 * Holds one notice as plain strings: an id, title, type, description, file path and file name,
 * plus two separate date strings. Every field is public and each has a getter and setter that only
 * reads or writes it, so callers may use either form. Nothing here parses, checks or formats a
 * value, and any field that is never set stays null.
 */
package com.dralalor.stxavier.Activities.EnoticeModule.model;

public class Notice {

    public String notice_id;
    public String notice_title;
    public String notice_type;
    public String description;
    public String filepath;
    /**
     * The two date strings are independent. Nothing in this class ties them together or converts
     * one into the other, so each must be filled on its own.
     */
    public String date_of_notice;
    public String notice_search_date;
    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getNotice_search_date() {
        return notice_search_date;
    }

    public void setNotice_search_date(String notice_search_date) {
        this.notice_search_date = notice_search_date;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate_of_notice() {
        return date_of_notice;
    }

    public void setDate_of_notice(String date_of_notice) {
        this.date_of_notice = date_of_notice;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

}
