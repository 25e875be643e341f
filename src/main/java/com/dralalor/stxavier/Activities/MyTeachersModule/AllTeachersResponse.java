/*
 * Gson fills this from the teacher list reply, using the annotations to map each JSON key onto its
 * field.
 */
package com.dralalor.stxavier.Activities.MyTeachersModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of StudentTeachers.php, shaped like DummyResponse: "status" and "AllTeacherDetails".
 */
public class AllTeachersResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("AllTeacherDetails")
    @Expose
    public ArrayList<AllTeachersModel> allTeachersModels;

    /**
     * Returns the parsed list as it is; it stays null when the reply has no "AllTeacherDetails"
     * key.
     */
    public ArrayList<AllTeachersModel> getAllTeachersModels() {
        return allTeachersModels;
    }
}
