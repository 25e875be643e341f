/*
 * Holds five text values for one assignment attachment entry: its file type, file link, file list,
 * remarks and task note. Each field is public and also has a getter and setter, so reads and
 * writes through either route touch the same value.
 */
package com.dralalor.stxavier.Activities.AssignmentModule.model;

public class AssignmentFiletypeModel {
    public String file_type;

    public String file_link;

    public String filelist;

    public String remarks;

    public String task_note;

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_link() {
        return file_link;
    }

    public void setFile_link(String file_link) {
        this.file_link = file_link;
    }

    public String getFilelist() {
        return filelist;
    }

    public void setFilelist(String filelist) {
        this.filelist = filelist;
    }

    public String getTask_note() {
        return task_note;
    }

    public void setTask_note(String task_note) {
        this.task_note = task_note;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


}
