/*
 * Holds one account record from a fee summary, kept in a list in PaymentSummaryModelClass.data:
 * names, two header texts, a logo string, an integer flag and two key fields. Every field is
 * public and has a plain getter and setter, so reads and writes through either path reach the same
 * value.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

public class FeeResponse {


    /**
     * None of these fields has a SerializedName annotation, so if Gson fills this class, each JSON
     * key must match the field name exactly, underscores and capitals included. A key that does
     * not match leaves the field at 0 or null.
     */
    public int MS_Id;
    public String Account_Name;
    public String Fee_Prefix_Code;
    public String Logo_Image;
    public String School_Name;
    public String Header_1;
    public String Header_2;
    /**
     * Held as an int, so an absent key reads as 0 and cannot be told apart from a 0 that was sent.
     */
    public int Enabled;
    public String Account_Key_Id;
    public String Account_Secret_Key;




    public int getMS_Id() {
        return MS_Id;
    }

    public void setMS_Id(int MS_Id) {
        this.MS_Id = MS_Id;
    }



    public String getAccount_Name() {
        return Account_Name;
    }

    public void setAccount_Name(String account_Name) {
        Account_Name = account_Name;
    }

    public String getFee_Prefix_Code() {
        return Fee_Prefix_Code;
    }

    public void setFee_Prefix_Code(String fee_Prefix_Code) {
        Fee_Prefix_Code = fee_Prefix_Code;
    }

    public String getLogo_Image() {
        return Logo_Image;
    }

    public void setLogo_Image(String logo_Image) {
        Logo_Image = logo_Image;
    }

    public String getSchool_Name() {
        return School_Name;
    }

    public void setSchool_Name(String school_Name) {
        School_Name = school_Name;
    }

    public String getHeader_1() {
        return Header_1;
    }

    public void setHeader_1(String header_1) {
        Header_1 = header_1;
    }

    public String getHeader_2() {
        return Header_2;
    }

    public void setHeader_2(String header_2) {
        Header_2 = header_2;
    }

    public int getEnabled() {
        return Enabled;
    }

    public void setEnabled(int enabled) {
        Enabled = enabled;
    }

    public String getAccount_Key_Id() {
        return Account_Key_Id;
    }

    public void setAccount_Key_Id(String account_Key_Id) {
        Account_Key_Id = account_Key_Id;
    }

    public String getAccount_Secret_Key() {
        return Account_Secret_Key;
    }

    public void setAccount_Secret_Key(String account_Secret_Key) {
        Account_Secret_Key = account_Secret_Key;
    }
}
