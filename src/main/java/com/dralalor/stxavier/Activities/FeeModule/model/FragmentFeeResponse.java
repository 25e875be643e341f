package com.dralalor.stxavier.Activities.FeeModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of FeeCollectionNewApi.php (fee types): "status" and the options under "data".
 */
public class FragmentFeeResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("data")
    @Expose
    public ArrayList<FragmentFeeModel> fragmentFeeModels;

    public String getStatus() {
        return status;
    }
}
