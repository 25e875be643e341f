package com.dralalor.stxavier.Activities.CalenderModule.model;

/**
 * One entry of the "events" / "holidays" lists in AllResponses: its name and its day (yyyy-MM-dd).
 */
public class CalenderDetail {
    public String name;
    public String date;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
