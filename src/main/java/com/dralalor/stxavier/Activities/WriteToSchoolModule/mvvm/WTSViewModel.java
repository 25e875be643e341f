/*
 * Thin AndroidViewModel layer over WTSRepo. Each call builds a new repository, starts its request
 * and hands back the repository's LiveData. No state is kept between calls, so calling twice sends
 * two requests and yields two separate LiveData objects.
 */
package com.dralalor.stxavier.Activities.WriteToSchoolModule.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Retrofit.AllResponses;

public class WTSViewModel extends AndroidViewModel {
    public WTSViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Fills the repository's final argument with the literal "APP", so callers never choose it.
     */
    public LiveData<AllResponses> writeToSchool(String schoolid, String userid, String sessionyear, String usertype, String content, String date){
        WTSRepo wtsRepo = new WTSRepo();
        return  wtsRepo.writeToSchool(schoolid,userid,sessionyear,usertype,content,date,"APP");
    }
    public LiveData<AllResponses> viewToSchool(String schoolid, String userid, String sessionyear, String usertype){
        WTSRepo wtsRepo = new WTSRepo();
        return  wtsRepo.viewToSchool(schoolid,userid,sessionyear,usertype,"APP");
    }
}
