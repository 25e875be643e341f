/*
 * Holds one sibling entry from the login response: name, student id, gender and image. With a
 * default Gson, as SiblingsActivity uses, fields are matched to JSON keys by their exact names, so
 * renaming a field changes which key fills it.
 */
package com.dralalor.stxavier.Activities.LoginModule.model;

import java.io.Serializable;

public class LoginSubModule implements Serializable {


    public  String NAME;
    public  String STUDENTID;
    public  String Gender;
    public String Image;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSTUDENTID() {
        return STUDENTID;
    }

    public void setSTUDENTID(String STUDENTID) {
        this.STUDENTID = STUDENTID;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
