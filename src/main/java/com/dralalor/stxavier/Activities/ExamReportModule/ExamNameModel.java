/*
 * Holds one exam entry from the exam-list response: its TEL_Id, which the report screen uses as
 * the exam's id, and the name shown in the spinner.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

public class ExamNameModel {
    public String TEL_Id;
    public String Exam_Name;

    public String getExam_Name() {
        return Exam_Name;
    }

    public void setExam_Name(String exam_Name) {
        Exam_Name = exam_Name;
    }

    public String getTEL_Id() {
        return TEL_Id;
    }

    public void setTEL_Id(String TEL_Id) {
        this.TEL_Id = TEL_Id;
    }
}
