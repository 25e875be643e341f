package com.dralalor.stxavier.Activities.CalenderModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the "HolidayEvent" list; the keys are those the Volley twin reads.
 */
public class CalEventHolidayModel {
    @SerializedName("EH_Date")
    @Expose
    public String eh_date;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Details")
    @Expose
    public String details;

    @SerializedName("Type")
    @Expose
    public String type;
}
