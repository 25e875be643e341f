/*
 * Holds one mother record as six text fields, exposed both as public fields and through read-only
 * getters; with no setters, values arrive by direct field assignment or reflective
 * deserialization.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule.model;

public class MotherDetail {

    public String mother_name;
    public String mother_qualification;
    public String mother_occupation;
    public String mother_email;
    public String mother_contact_no;
    public String mother_image;

    public String getMother_name() {
        return mother_name;
    }

    public String getMother_qualification() {
        return mother_qualification;
    }

    public String getMother_occupation() {
        return mother_occupation;
    }

    public String getMother_email() {
        return mother_email;
    }

    public String getMother_contact_no() {
        return mother_contact_no;
    }

    public String getMother_image() {
        return mother_image;
    }
}
