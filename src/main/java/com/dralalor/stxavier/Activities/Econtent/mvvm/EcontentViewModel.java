/*
 * Passes the subject request to a new EcontentRepo, with the action fixed to get_details and the
 * client type to APP.
 */
package com.dralalor.stxavier.Activities.Econtent.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;

import java.util.List;

public class EcontentViewModel extends AndroidViewModel {
    public EcontentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a fresh request and returns its own LiveData; the view model caches
     * nothing.
     */
    public LiveData<List<SubjectModels>> getSubjectLiveData(String School_Id, String Class_Id, String sesion) {
        return new EcontentRepo().getSubject(School_Id, Class_Id, "get_details", "APP", sesion);
    }
}
