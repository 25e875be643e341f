/*
 * Gives screens one method per online-class query and forwards each one to OnlineClassRepo. It
 * fills in the fixed action name and the registeer_as value "APP", so callers pass only ids, dates
 * and filters. Nothing is cached: each call makes a new repository and a new network request and
 * returns a fresh LiveData. Calling again, for example after a configuration change, fetches the
 * data again.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.OnlineClassModule.model.AllSubjectModelList;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.OnlineClassResponses;

import java.util.List;

public class OnlineClassViewModel extends AndroidViewModel {
    public OnlineClassViewModel(Application application) {
        super(application);
    }


    public LiveData<OnlineClassResponses> onlineClassSbject(String user_id){

        OnlineClassRepo onlineClassRepo = new OnlineClassRepo();
        return onlineClassRepo.onlineClassSbject("getAllsubject", user_id,"APP");

    }


    public LiveData<OnlineClassResponses> getOnlineClasses(String user_id, String class_id, String section_id, String subject_id){

        OnlineClassRepo onlineClassRepo = new OnlineClassRepo();
        // Three methods send the "MeetingList" action with user, class, section and subject; the
        // next one adds staff_id, and the last adds from_date and to_date.
        return onlineClassRepo.getOnlineClasses("MeetingList", user_id, class_id, section_id,"APP", subject_id);

    }



    public LiveData<OnlineClassResponses> getSubjectWiseClasses(String user_id, String class_id, String section_id, String subject_id, String staff_id){

        OnlineClassRepo onlineClassRepo = new OnlineClassRepo();
        return onlineClassRepo.getSubjectWiseClasses("MeetingList", user_id, class_id, section_id, subject_id,"APP",staff_id);

    }



    public LiveData<OnlineClassResponses> getDateWiseClasses(String user_id, String class_id, String section_id, String subject_id, String from_date, String to_date){

        OnlineClassRepo onlineClassRepo = new OnlineClassRepo();
        return onlineClassRepo.getDateWiseClasses("MeetingList", user_id, class_id, section_id, subject_id, from_date, "APP", to_date);

    }


    public LiveData<List<AllSubjectModelList>> getAllSubject(String user_id, String acc_id){

        OnlineClassRepo onlineClassRepo = new OnlineClassRepo();
        return onlineClassRepo.getAllSubject(user_id,acc_id,"get_details","APP");

    }

}
