/*
 * Holds the father's name, qualification, occupation, email and contact number as strings. The
 * fields are public, and each getter returns its field unchanged.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule.model;

public class FatherDetail {

    public String father_name;
    public String father_qualification;
    public String father_occupation;
    public String father_email;
    public String father_contact_no;

    public String getFather_name() {
        return father_name;
    }

    public String getFather_qualification() {
        return father_qualification;
    }

    public String getFather_occupation() {
        return father_occupation;
    }

    public String getFather_email() {
        return father_email;
    }

    public String getFather_contact_no() {
        return father_contact_no;
    }
}
