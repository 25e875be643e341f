/*
 * Gson-mapped record for one subject entry. It is filled either as an element of the subjects list
 * inside OnlineClassResponses or as an item of the top-level list that
 * OnlineClassRepo.getAllSubject returns. Any key absent from the payload leaves its field at 0 or
 * null.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllSubjectModelList {


    @SerializedName("Subject_Id")
    @Expose
    public int subject_Id;
    @SerializedName("Class_Id")
    @Expose
    public int class_Id;
    @SerializedName("Stream")
    @Expose
    public String stream;
    /**
     * Gson matches keys case-sensitively, so "subject_id" here and "Subject_Id" above are separate
     * keys, and a payload carrying one fills subid or subject_Id, not both.
     */
    @SerializedName("subject_id")
    @Expose
    public int subid;

    public int getSubid() {
        return subid;
    }

    public String getSubname() {
        return subname;
    }

    /**
     * Read through getSubname and, like subid, has no setter; "subject_name" is a different key
     * from "Subject_Name" below.
     */
    @SerializedName("subject_name")
    @Expose
    public String subname;

    @SerializedName("CSL_Id")
    @Expose
    public int cSL_Id;
    @SerializedName("Subject_Name")
    @Expose
    public String subject_Name;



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
