/*
 * Gson model for the pick-and-drop reply: each field takes the JSON key named in its
 * @SerializedName, giving the status, a message, the pickup and drop entries, and the pickup and
 * drop vehicles. Pick_Drop_Activity reads the public fields directly rather than through the
 * getters, and compares status with the app's success and error constants.
 */
package com.dralalor.stxavier.Activities.TransportModule;

import com.google.gson.annotations.SerializedName;

public class PickDropResponse {

    /**
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("pick_at")
    public String pick_at;

    @SerializedName("drop_at")
    public String drop_at;

    @SerializedName("vehicle_pick")
    public String vehicle_pick;

    @SerializedName("vehicle_drop")
    public String vehicle_drop;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getPick_at() {
        return pick_at;
    }

    public void setPick_at(String pick_at) {
        this.pick_at = pick_at;
    }

    public String getDrop_at() {
        return drop_at;
    }

    public void setDrop_at(String drop_at) {
        this.drop_at = drop_at;
    }

    public String getVehicle_pick() {
        return vehicle_pick;
    }

    public void setVehicle_pick(String vehicle_pick) {
        this.vehicle_pick = vehicle_pick;
    }

    public String getVehicle_drop() {
        return vehicle_drop;
    }

    public void setVehicle_drop(String vehicle_drop) {
        this.vehicle_drop = vehicle_drop;
    }
}
