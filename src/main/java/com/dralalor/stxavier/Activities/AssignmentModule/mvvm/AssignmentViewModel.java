/*
 * Gives screens LiveData for subjects, homework and assignment remarks by passing work to
 * AssignmentRepo and filling in the fixed request values. Each method builds a fresh repository
 * and starts a new network request, so calling it again fetches again rather than reusing earlier
 * data.
 */
package com.dralalor.stxavier.Activities.AssignmentModule.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentRemarkmodel;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentResponse;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;

import java.util.List;

public class AssignmentViewModel extends AndroidViewModel {

    public AssignmentViewModel(Application application) {
        super(application);
    }

    public LiveData<List<SubjectModels>> getSubjectLiveData(String student_id, String school_id, String API_key) {

        AssignmentRepo repo = new AssignmentRepo();
        return repo.getSubjectList(student_id, school_id, "get_details", "APP", API_key);

    }

    public LiveData<AssignmentResponse> getAllHomeWork(String method, String student_id, String school_id, String API_key, String parent_id) {
        AssignmentRepo repo = new AssignmentRepo();
        // The request type is always "student_view" and the source is always "APP"; only the
        // method string comes from the caller.
        return repo.getAllHomeWork("student_view", method, student_id, school_id, API_key, "APP", parent_id);
    }

    /**
     * The parameter order differs from the repository's: class_id is taken after API_key here and
     * is moved to follow school_id when forwarded.
     */
    public LiveData<AssignmentResponse> getSubjectWiseHW(String method, String student_id, String school_id, String section_id, String subject_id, String API_key, String class_id, String parent_id) {
        AssignmentRepo assignmentRepo = new AssignmentRepo();
        return assignmentRepo.getSubjectWiseHW("student_view", method, student_id, school_id, class_id, section_id, subject_id, API_key, "APP", parent_id);
    }

    public LiveData<AssignmentRemarkmodel> assignmentRemark(String student_id, String school_id, String API_key) {
        AssignmentRepo assignmentRepo = new AssignmentRepo();
        return assignmentRepo.assignmentRemark("view", student_id, school_id, "APP", API_key);
    }
}
