/*
 * Gson sets each public field straight from the JSON key of the same name, and each getter returns
 * its field unchanged, so any key missing from a reply leaves its field null.
 */
package com.dralalor.stxavier.Activities.AssignmentModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One homework / activity / project task. Gson fills the fields by name; the attached files come
 * from the key "files".
 */
public class HomeWorkModel {
    public String task_id;
    public String task_name;
    public String subject_name;
    public String descriptions;
    public String last_date;
    public String updated_on;
    public String offline;

    /**
     * The list field has a longer name than its key. A reply without "files" leaves the list null
     * rather than empty, so callers must check for null before iterating.
     */
    @SerializedName("files")
    @Expose
    public ArrayList<AssignmentFiletypeModel> assignmentFiletypeModelArrayList;

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getLast_date() {
        return last_date;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public String getOffline() {
        return offline;
    }

    public ArrayList<AssignmentFiletypeModel> getAssignmentFiletypeModelArrayList() {
        return assignmentFiletypeModelArrayList;
    }
}
