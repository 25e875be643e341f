/*
 * Holds one leave application record: its dates, reason, attachment name, approval status and
 * remarks, each exposed through a plain getter and setter pair. No serialization annotations are
 * present, so a name-based mapper must match these exact field names, underscores and capitals
 * included. Nothing here validates or converts values, and callers get back exactly what was set.
 */
package com.dralalor.stxavier.Activities.AttendanceModule.model;

public class LeaveStatusModel {
       /**
        * The three ids are primitive ints and read as 0 when never set, unlike the String fields,
        * which stay null.
        */
       public int Leave_Details_Id;
       public int School_Id;
       public int Leave_Id;
       /**
        * The student id is kept as a String even though the other ids are ints, so compare it as
        * text.
        */
       public String Student_Id;
       public String Leave_Reason;
       public String Filename;
       /**
        * Dates are raw strings with no parsing here; any ordering or formatting of
        * Application_Date, Updated_On, From_Date and To_Date is up to the caller.
        */
       public String Application_Date;
       public String Remarks;
       public String Session;
       /**
        * Status is free text, and this class enforces no set of allowed values.
        */
       public String Status;
       public String Approved_By;
       public String Updated_By;
       public String Updated_On;
       public String From_Date;
       public String To_Date;
       public String Teacher_Remarks;
         public String getTeacher_Remarks() {
        return Teacher_Remarks;
    }

    public void setTeacher_Remarks(String teacher_Remarks) {
        Teacher_Remarks = teacher_Remarks;
    }
       public int getLeave_Id() {
        return Leave_Id;
    }

    public void setLeave_Id(int leave_Id) {
        Leave_Id = leave_Id;
    }

    public int getLeave_Details_Id() {
        return Leave_Details_Id;
    }

    public void setLeave_Details_Id(int leave_Details_Id) {
        Leave_Details_Id = leave_Details_Id;
    }

    public int getSchool_Id() {
        return School_Id;
    }

    public void setSchool_Id(int school_Id) {
        School_Id = school_Id;
    }

    public String getStudent_Id() {
        return Student_Id;
    }

    public void setStudent_Id(String student_Id) {
        Student_Id = student_Id;
    }

    public String getLeave_Reason() {
        return Leave_Reason;
    }

    public void setLeave_Reason(String leave_Reason) {
        Leave_Reason = leave_Reason;
    }

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String filename) {
        Filename = filename;
    }

    public String getApplication_Date() {
        return Application_Date;
    }

    public void setApplication_Date(String application_Date) {
        Application_Date = application_Date;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        Session = session;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getApproved_By() {
        return Approved_By;
    }

    public void setApproved_By(String approved_By) {
        Approved_By = approved_By;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String updated_By) {
        Updated_By = updated_By;
    }

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String updated_On) {
        Updated_On = updated_On;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }
}
