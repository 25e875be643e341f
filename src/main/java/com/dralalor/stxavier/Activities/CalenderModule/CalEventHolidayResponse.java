/*
 * Gson matches each JSON key named in @SerializedName to its field. A missing key, the event list
 * included, leaves that field null.
 */
package com.dralalor.stxavier.Activities.CalenderModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of HolidayEventAPI.php: "status", "message", "Month_No" and the "HolidayEvent" list.
 */
public class CalEventHolidayResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("Month_No")
    @Expose
    public String month_no;

    @SerializedName("HolidayEvent")
    @Expose
    public List<CalEventHolidayModel> calEventHolidayModel;
}
