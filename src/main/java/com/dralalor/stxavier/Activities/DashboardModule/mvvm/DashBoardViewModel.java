/*
 * Supplies dashboard notifications by building a new DashBoardRepo on each call and requesting the
 * "view" action. The login type is fixed to "APP", so every call makes a fresh request and returns
 * new LiveData.
 */
package com.dralalor.stxavier.Activities.DashboardModule.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Retrofit.AllResponses;

public class DashBoardViewModel extends AndroidViewModel {

    public DashBoardViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<AllResponses> getNotificaionLiveData(String Student_id, String section_id,String class_id){
        DashBoardRepo dashBoardRepo=new DashBoardRepo();
        String LoginType="APP";
        return dashBoardRepo.getNotification("view",Student_id,section_id,class_id,LoginType);
    }
}
