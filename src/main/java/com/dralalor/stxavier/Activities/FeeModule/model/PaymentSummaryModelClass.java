/*
 * Response body of the fee summary request made by FeeModuleRepo. It holds account records in
 * data, fee rows from the JSON key Fee_Details and bus fee rows from Bus_Fee.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentSummaryModelClass {

    /**
     * Has no annotation, so Gson reads it from the key data. If Gson is set to exclude fields
     * without Expose, this list stays null.
     */
    public ArrayList<FeeResponse> data;

    public ArrayList<FeeResponse> getData() {
        return data;
    }

    public void setData(ArrayList<FeeResponse> data) {
        this.data = data;
    }

    public ArrayList<SchoolFeeModel> getGetFees() {
        return getFees;
    }

    public void setGetFees(ArrayList<SchoolFeeModel> getFees) {
        this.getFees = getFees;
    }

    /**
     * The Java name getFees differs from its key, and SerializedName maps Fee_Details onto it; its
     * accessors are therefore named getGetFees and setGetFees.
     */
    @SerializedName("Fee_Details")
    @Expose
    public ArrayList<SchoolFeeModel> getFees;

    @SerializedName("Bus_Fee")
    @Expose
    public ArrayList<SchoolFeeModel> busFeeModels;

    public void setBusFeeModels(ArrayList<SchoolFeeModel> busFeeModels) {
        this.busFeeModels = busFeeModels;
    }

    public ArrayList<SchoolFeeModel> getBusFeeModels() {
        return busFeeModels;
    }
}
