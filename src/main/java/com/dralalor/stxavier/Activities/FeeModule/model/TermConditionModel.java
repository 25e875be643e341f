/*
 * Wraps a terms-and-conditions reply: a status string and a list of text lines read from the JSON
 * key data.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TermConditionModel {
    @Expose
    @SerializedName("status")
    public String status;
    /**
     * Each entry is a plain string. A missing data key leaves this list null, not empty.
     */
    @Expose
    @SerializedName("data")
    public List<String> termconditionsdetails;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getTermconditionsdetails() {
        return termconditionsdetails;
    }

    public void setTermconditionsdetails(List<String> termconditionsdetails) {
        this.termconditionsdetails = termconditionsdetails;
    }
}
