/*
 * Gson target for a notice's detail record. Each field is bound to a capitalised JSON key by
 * @SerializedName. The accessors only read or write the public fields.
 */
package com.dralalor.stxavier.Activities.EnoticeModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeDetail {

    @SerializedName("Content")
    @Expose
    public String content;
    @SerializedName("Notice_Type")
    @Expose
    public String notice_Type;

    @SerializedName("Notice_Description")
    @Expose
    public String notice_Description;


    @SerializedName("Filepath")
    @Expose
    public String filepath;

    @SerializedName("FileName")
    @Expose
    public String fileName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotice_Type() {
        return notice_Type;
    }

    public void setNotice_Type(String notice_Type) {
        this.notice_Type = notice_Type;
    }

    public String getNotice_Description() {
        return notice_Description;
    }

    public void setNotice_Description(String notice_Description) {
        this.notice_Description = notice_Description;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
