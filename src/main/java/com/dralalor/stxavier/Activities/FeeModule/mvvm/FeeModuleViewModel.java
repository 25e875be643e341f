/*
 * Gives the UI the fee summary by handing each request to a new FeeModuleRepo, with the action
 * fixed to ViewFeeSummary and the media source to APP.
 */
package com.dralalor.stxavier.Activities.FeeModule.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.FeeModule.model.PaymentSummaryModelClass;

public class FeeModuleViewModel extends AndroidViewModel
{
    public FeeModuleViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts a new request and returns a new LiveData, so observers of an earlier result
     * never see later ones, and no result is cached in this ViewModel.
     */
    public LiveData<PaymentSummaryModelClass> getFeeSummary(String School_Id, String Student_Id, String Year, String FeeType, String authorization) {
        FeeModuleRepo feeModuleRepo = new FeeModuleRepo();
        return feeModuleRepo.getFeeSummary("ViewFeeSummary", School_Id, Student_Id, Year, FeeType, "APP",authorization);
    }

}
