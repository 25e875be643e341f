/*
 * Holds one subject row of the term analysis as Gson fills it from the response: the subject name,
 * the student's obtained marks and the class highest.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCardAnalysisModel {
    public int getObtained_marks() {
        return obtained_marks;
    }

    public void setObtained_marks(int obtained_marks) {
        this.obtained_marks = obtained_marks;
    }

    /**
     * Read from the JSON key obtain_marks; if the key is missing, the int stays at 0.
     */
    @SerializedName("obtain_marks")
    @Expose
    public int obtained_marks;

    public String getMarks_highest() {
        return marks_highest;
    }

    public void setMarks_highest(String marks_highest) {
        this.marks_highest = marks_highest;
    }

    /**
     * Kept as text; ReportAnalysisAdapter parses it to an int for the progress bar.
     */
    @SerializedName("marks_highest")
    @Expose
    public String marks_highest;


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @SerializedName("subject")
    @Expose
    public String subject;
}
