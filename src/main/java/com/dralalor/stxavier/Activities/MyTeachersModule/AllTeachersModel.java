/*
 * Gson model for one teacher entry in the getTeachers reply. SerializedName maps the capitalised
 * JSON keys, for example "FileName" to file_name. A key absent from the JSON leaves its field
 * null. AllTeachersDetail reads the public fields directly.
 */
package com.dralalor.stxavier.Activities.MyTeachersModule;

import com.google.gson.annotations.SerializedName;

public class AllTeachersModel {

    @SerializedName("Staff_Name")
    public String staff_name;
    @SerializedName("Staff_Type")
    public String staff_type;
    @SerializedName("Qualification")
    public String qualifications;
    @SerializedName("Subject")
    public String subject;
    @SerializedName("FileName")
    public String file_name;

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getStaff_type() {
        return staff_type;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
