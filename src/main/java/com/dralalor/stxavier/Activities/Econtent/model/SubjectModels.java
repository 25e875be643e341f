/*
 * Holds one subject row: its CSL id, class id, subject id, name and stream. DralaLorEcontent fills
 * it through the setters, while the SerializedName keys match the keys that activity reads by
 * hand, so Gson can fill the same fields straight from that JSON.
 */
package com.dralalor.stxavier.Activities.Econtent.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectModels {

    /**
     * Expose only has an effect when Gson is built to skip fields that lack it; every field here
     * carries it.
     */
    @SerializedName("CSL_Id")
    @Expose
    public int cSL_Id;

    @SerializedName("Subject_Name")
    @Expose
    public String subject_Name;

    @SerializedName("Class_Id")
    @Expose
    public int class_Id;
    @SerializedName("Subject_Id")
    @Expose
    public int subject_Id;
    @SerializedName("Stream")
    @Expose
    public String stream;

    public int getcSL_Id() {
        return cSL_Id;
    }

    public void setcSL_Id(int cSL_Id) {
        this.cSL_Id = cSL_Id;
    }

    public String getSubject_Name() {
        return subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        this.subject_Name = subject_Name;
    }

    public int getClass_Id() {
        return class_Id;
    }

    public void setClass_Id(int class_Id) {
        this.class_Id = class_Id;
    }

    public int getSubject_Id() {
        return subject_Id;
    }

    public void setSubject_Id(int subject_Id) {
        this.subject_Id = subject_Id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
