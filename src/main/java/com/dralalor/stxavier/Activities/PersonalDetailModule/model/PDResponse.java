/*
 * Models the personal-detail server reply: a status, lists of father, mother, student and guardian
 * records, and three image strings. The annotated lists use explicit JSON keys, while status and
 * the image fields have none, so their JSON keys must match the Java field names.
 * StudentPersonalDetail reads only status and student_details.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralalor.stxavier.Activities.MyTeachersModule.model.TeacherDetail;

import java.util.ArrayList;

public class PDResponse {

    @SerializedName("father_detail")
    @Expose
    public  ArrayList<FatherDetail> fatherDetails;

    @SerializedName("mother_detail")
    @Expose
    public  ArrayList<MotherDetail> motherDetails;

    @SerializedName("student_details")
    @Expose
    public  ArrayList<TeacherDetail> student_details;

    public String father_image,mother_image,guardian_Image;

    public String getFather_image() {
        return father_image;
    }

    public void setFather_image(String father_image) {
        this.father_image = father_image;
    }

    public String getMother_image() {
        return mother_image;
    }

    public void setMother_image(String mother_image) {
        this.mother_image = mother_image;
    }

    public String getGuardian_Image() {
      return guardian_Image;
    }

    public void setGuardian_Image(String guardian_Image) {
      this.guardian_Image = guardian_Image;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this response.
     */
    public ArrayList<TeacherDetail> getStudent_details() {
      return student_details;
    }

    public void setStudent_details(ArrayList<TeacherDetail> student_details) {
      this.student_details = student_details;
    }


    public  ArrayList<FatherDetail> getFatherDetails() {
        return fatherDetails;
    }
    public  ArrayList<MotherDetail> getMotherDetails() {
        return motherDetails;
    }


    /**
     * Guardian entries reuse the label/value TeacherDetail type, the same element type
     * PersonalDetailAdapter displays.
     */
    @SerializedName("guardian_Details")
    @Expose
    public ArrayList<TeacherDetail> guardianDetails;
    public String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }




    public ArrayList<TeacherDetail> getGuardianDetails() {
        return guardianDetails;
    }

    public void setGuardianDetails(ArrayList<TeacherDetail> guardianDetails) {
        this.guardianDetails = guardianDetails;
    }
}
