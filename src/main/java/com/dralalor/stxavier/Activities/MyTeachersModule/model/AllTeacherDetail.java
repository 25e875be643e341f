/*
 * Plain holder for one displayed teacher row. AllTeachersDetail fills it from either the ViewModel
 * reply or the DummyResponse sample, and MyTeacherAdapter reads it. FileName stays null on the
 * sample path, so those rows show the placeholder image.
 */
package com.dralalor.stxavier.Activities.MyTeachersModule.model;

public class AllTeacherDetail {
    public String Staff_Name,Qualification,Staff_Type,Subject ;
    public String FileName;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getStaff_Name() {
        return Staff_Name;
    }

    public void setStaff_Name(String staff_Name) {
        Staff_Name = staff_Name;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public String getStaff_Type() {
        return Staff_Type;
    }

    public void setStaff_Type(String staff_Type) {
        Staff_Type = staff_Type;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
