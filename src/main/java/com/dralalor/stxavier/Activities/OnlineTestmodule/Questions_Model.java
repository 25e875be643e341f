/*
 * Plain holder for one objective question: its text and optional image, four options each with
 * text, id and image, plus the answer state. The test screens fill it through the setters or by
 * writing the public fields directly. SkippedQuestionModel inherits every member unchanged.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

/**
 * One objective question, filled by the test screens from "Online_test_objectives". checkAnsNo
 * holds the option picked in this session ("" = none) and Is_Answred "1"/"0" mirrors it.
 */
public class Questions_Model {
    public String question;
    /**
     * Numeric id of the question, separate from its display order in question_sn.
     */
    public int question_id;
    public String question_img;
    public int question_sn;
    public String A, B, C, D;
    /**
     * Ids of the four options, distinct from the letters A to D; an id that is never set stays 0.
     */
    public int A_id, B_id, C_id, D_id;
    public String A_image, B_image, C_image, D_image;
    public String ans_option;
    /**
     * Initialised here so every new instance, including a SkippedQuestionModel, starts unanswered
     * and can be compared without a null check.
     */
    public String checkAnsNo = "";
    /**
     * Has no default, so it is null until a screen sets it; keep it in step with checkAnsNo.
     */
    public String Is_Answred;
    /**
     * Carried on each question, with no getter or setter here.
     */
    public String Exam_duration;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_img() {
        return question_img;
    }

    public void setQuestion_img(String question_img) {
        this.question_img = question_img;
    }

    public int getQuestion_sn() {
        return question_sn;
    }

    public void setQuestion_sn(int question_sn) {
        this.question_sn = question_sn;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }

    public int getA_id() {
        return A_id;
    }

    public void setA_id(int A_id) {
        this.A_id = A_id;
    }

    public int getB_id() {
        return B_id;
    }

    public void setB_id(int B_id) {
        this.B_id = B_id;
    }

    public int getC_id() {
        return C_id;
    }

    public void setC_id(int C_id) {
        this.C_id = C_id;
    }

    public int getD_id() {
        return D_id;
    }

    public void setD_id(int D_id) {
        this.D_id = D_id;
    }

    public String getA_image() {
        return A_image;
    }

    public void setA_image(String A_image) {
        this.A_image = A_image;
    }

    public String getB_image() {
        return B_image;
    }

    public void setB_image(String B_image) {
        this.B_image = B_image;
    }

    public String getC_image() {
        return C_image;
    }

    public void setC_image(String C_image) {
        this.C_image = C_image;
    }

    public String getD_image() {
        return D_image;
    }

    public void setD_image(String D_image) {
        this.D_image = D_image;
    }

    public String getAns_option() {
        return ans_option;
    }

    public void setAns_option(String ans_option) {
        this.ans_option = ans_option;
    }

    public String getIs_Answred() {
        return Is_Answred;
    }

    /**
     * The parameter differs from the field only by letter case, so the plain assignment writes the
     * field.
     */
    public void setIs_Answred(String is_Answred) {
        Is_Answred = is_Answred;
    }

    /**
     * There is no setter, so callers change the picked option by assigning the public field.
     */
    public String getCheckAnsNo() {
        return checkAnsNo;
    }
}
