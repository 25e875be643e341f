/*
 * One exam term from the term-list response: its numeric ID and its display name, used to fill the
 * term spinners.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCardModel {


    public int gettTL_Id() {
        return tTL_Id;
    }

    public void settTL_Id(int tTL_Id) {
        this.tTL_Id = tTL_Id;
    }

    /**
     * Read from the JSON key TTL_Id; the activities turn it into text for their lists.
     */
    @SerializedName("TTL_Id")
    @Expose
    public int tTL_Id;


    public String getTerm_Name() {
        return term_Name;
    }

    public void setTerm_Name(String term_Name) {
        this.term_Name = term_Name;
    }

    @SerializedName("Term_Name")
    @Expose
    public String term_Name;
}
