/*
 * Holds one exam set as mutable public fields, each with a plain getter and setter, which
 * TestSetsAdapter reads to fill a row and to start the exam.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

public class TestSetsModelClass {
  /**
   * SEM_Id is sent as SEM_ID in the start-time query and passed on as the ExamSem_id extra.
   */
  public   int SEM_Id;
   public String Student_Id;
    /**
     * ED_Id is passed to the instruction page as the Ed_id extra, converted to a string.
     */
    public int ED_Id; 
   public String Exam_Name; 
  public  int Exam_Full_Marks; 
  /**
   * Exam_duration is in seconds as the adapter reads it: it is split by 60 for the row's
   * minutes-and-seconds display and passed unchanged as the Exam_Duration extra.
   */
  public  int Exam_duration;
 /**
  * Alert_duration is only passed on, as the Alert_Duration string extra.
  */
 public int Alert_duration;
  public  String Exam_Start_Date; 
  public  String Exam_Subject; 
    /**
     * The three instruction paragraphs go to the instruction page as instruction_para1 to
     * instruction_para3.
     */
    public String Instructin_Para1; 
   public String Instructin_Para2; 
  public String Instructin_Para3;


    public int getAlert_duration() {
        return Alert_duration;
    }

    public void setAlert_duration(int alert_duration) {
        Alert_duration = alert_duration;
    }

    public String getExam_Subject() {
        return Exam_Subject;
    }

    public void setExam_Subject(String exam_Subject) {
        Exam_Subject = exam_Subject;
    }

    /**
     * A lock equal to 1 dims the row's join button and removes its listener; any other value,
     * including the default 0, leaves the set joinable.
     */
    public int lock;


    public int getSEM_Id() {
        return SEM_Id;
    }

    public void setSEM_Id(int SEM_Id) {
        this.SEM_Id = SEM_Id;
    }

    public String getStudent_Id() {
        return Student_Id;
    }

    public void setStudent_Id(String student_Id) {
        Student_Id = student_Id;
    }

    public int getED_Id() {
        return ED_Id;
    }

    public void setED_Id(int ED_Id) {
        this.ED_Id = ED_Id;
    }

    public String getExam_Name() {
        return Exam_Name;
    }

    public void setExam_Name(String exam_Name) {
        Exam_Name = exam_Name;
    }

    public int getExam_Full_Marks() {
        return Exam_Full_Marks;
    }

    public void setExam_Full_Marks(int exam_Full_Marks) {
        Exam_Full_Marks = exam_Full_Marks;
    }

    public int getExam_duration() {
        return Exam_duration;
    }

    public void setExam_duration(int exam_duration) {
        Exam_duration = exam_duration;
    }

    public String getExam_Start_Date() {
        return Exam_Start_Date;
    }

    public void setExam_Start_Date(String exam_Start_Date) {
        Exam_Start_Date = exam_Start_Date;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public String getInstructin_Para1() {
        return Instructin_Para1;
    }

    public void setInstructin_Para1(String instructin_Para1) {
        Instructin_Para1 = instructin_Para1;
    }

    public String getInstructin_Para2() {
        return Instructin_Para2;
    }

    public void setInstructin_Para2(String instructin_Para2) {
        Instructin_Para2 = instructin_Para2;
    }

    public String getInstructin_Para3() {
        return Instructin_Para3;
    }

    public void setInstructin_Para3(String instructin_Para3) {
        Instructin_Para3 = instructin_Para3;
    }
}
