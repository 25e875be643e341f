/*
 * Holds one subject's syllabus entry as Gson maps it from JSON: the "name" key fills the subject
 * name and the "filelist" array fills the list of file URL strings.
 */
package com.dralalor.stxavier.Activities.SyallabusModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyllabusDetail {
    @SerializedName("name")
    @Expose
    public String Subject_name;
    @SerializedName("filelist")
    @Expose
    public ArrayList<String> url_list;

    public ArrayList<String> getUrl_list() {
        return url_list;
    }

    public void setUrl_list(ArrayList<String> url_list) {
        this.url_list = url_list;
    }

    public String getSubject_name() {
        return Subject_name;
    }

    public void setSubject_name(String subject_name) {
        Subject_name = subject_name;
    }
}
