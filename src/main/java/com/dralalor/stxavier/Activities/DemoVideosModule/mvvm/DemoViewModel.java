/*
 * Gives screens LiveData for the demo video and fee-term requests. It fills in fixed action, role
 * and platform values and forwards each request to a new DemoRepo.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoVideoResponse;
import com.dralalor.stxavier.Activities.FeeModule.model.TermConditionModel;

public class DemoViewModel extends AndroidViewModel {
    public DemoViewModel(Application application) {
        super(application);
    }
    /**
     * Each call starts a fresh request and returns a new LiveData, so calling it again refetches
     * instead of reusing an earlier result.
     */
    public LiveData<DemoVideoResponse> getDemoVideoLiveData(String user_id) {
        DemoRepo demoRepo = new DemoRepo();
        return demoRepo.getDemoVideo("view","Teacher","APP",user_id);
    }
    public LiveData<DemoVideoResponse> getDemoSubVideoLiveData(String module_id,String userId) {
        DemoRepo demoRepo = new DemoRepo();
        return demoRepo.getDemoSubVideo("view",module_id,"Student","APP",userId);
    }
    public LiveData<TermConditionModel> getFeeTermconditions(String student_Id) {
        DemoRepo demoRepo = new DemoRepo();
        return demoRepo.gettermconditions("1",student_Id);
    }
}
