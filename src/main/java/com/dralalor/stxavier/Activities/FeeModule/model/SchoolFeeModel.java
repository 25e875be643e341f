/*
 * One fee row with a month, an amount, a payment status, a last due date and a receipt; both fee
 * lists in PaymentSummaryModelClass hold rows of this type.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolFeeModel {


    /**
     * Read from the JSON key Month through SerializedName, so the field can be renamed without
     * changing the key.
     */
    @SerializedName("Month")
    @Expose
    public String Monthname;
    /**
     * A whole-number int: an absent key reads as 0, and the amount has no fractional part.
     */
    public int Fee_Amount;
    /**
     * Pay_Status and Receipt have no annotation, so their JSON keys must match these names
     * exactly.
     */
    public String Pay_Status;
    @SerializedName("Last_Due_Date")
    @Expose
    public String Last_Due_Date;
    public String Receipt;

    public String getMonthname() {
        return Monthname;
    }

    public void setMonthname(String monthname) {
        Monthname = monthname;
    }

    public int getFee_Amount() {
        return Fee_Amount;
    }

    public void setFee_Amount(int fee_Amount) {
        Fee_Amount = fee_Amount;
    }

    public String getPay_Status() {
        return Pay_Status;
    }

    public void setPay_Status(String pay_Status) {
        Pay_Status = pay_Status;
    }

    public String getLast_Due_Date() {
        return Last_Due_Date;
    }

    public void setLast_Due_Date(String last_Due_Date) {
        Last_Due_Date = last_Due_Date;
    }

    public String getReceipt() {
        return Receipt;
    }

    public void setReceipt(String receipt) {
        Receipt = receipt;
    }
}
