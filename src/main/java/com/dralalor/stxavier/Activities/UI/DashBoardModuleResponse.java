/*
 * Gson target for the dashboard module reply. @SerializedName binds the two JSON keys to the
 * public fields, and the getters return those fields as they are.
 */
package com.dralalor.stxavier.Activities.UI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of GetAppIcon.php: "status" and the module list under "data".
 */
public class DashBoardModuleResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("data")
    @Expose
    public ArrayList<DashBoardModuleList> moduleLists;

    public String getStatus() {
        return status;
    }

    /**
     * Stays null when the reply has no "data" key.
     */
    public ArrayList<DashBoardModuleList> getModuleLists() {
        return moduleLists;
    }
}
