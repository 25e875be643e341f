/*
 * An AndroidViewModel exposing two feedback queries. Both build a new AcademicRepository and call
 * the same getAppreciation request with fixed header and segment values, source "APP", and the
 * user token as the last argument.
 */
package com.dralalor.stxavier.Activities.AcadmicFeedbackModule.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Retrofit.AllResponses;

public class AcademicViewModel extends AndroidViewModel {
    public AcademicViewModel(Application application) {
        super(application);
    }
    public LiveData<AllResponses> getAppreciation(String studentid,String session,String UserToken){
        AcademicRepository  academicRepository= new AcademicRepository();
        return academicRepository.getAppreciation("academic","appreciation",studentid,session,"APP",UserToken);
    }
    public LiveData<AllResponses> getComplain(String studentid,String session,String UserToken){
        AcademicRepository  academicRepository= new AcademicRepository();
        // Uses the same repository request as getAppreciation, with "Complain" as both the header
        // and the URL segment.
        return academicRepository.getAppreciation("Complain","Complain",studentid,session,"APP",UserToken);
    }

}
