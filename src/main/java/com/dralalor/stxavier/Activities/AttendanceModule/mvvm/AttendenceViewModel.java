/*
 * Exposes attendance and leave operations to screens as LiveData, fixing the request option and
 * the APP app-name value and passing the rest through. Each method builds a new
 * AttendenceRepository and starts a new request. Nothing is cached in the ViewModel, so every
 * call, including one repeated after a rotation, goes to the network again.
 */
package com.dralalor.stxavier.Activities.AttendanceModule.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.AttendanceModule.model.AttenedenceResponse;
import com.dralalor.stxavier.Activities.AttendanceModule.model.LeaveUploadModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AttendenceViewModel extends AndroidViewModel {
    public AttendenceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * StudYearlyAttendance and StudMAttendance select the yearly and monthly reports from the same
     * repository call.
     */
    public LiveData<AttenedenceResponse> getYearlyResponseLiveData(String StudentId) {
        AttendenceRepository attendenceRepository = new AttendenceRepository();
        return attendenceRepository.getAttendenceResponse("StudYearlyAttendance", StudentId, "APP");
    }
    public LiveData<AttenedenceResponse> getMonthlyResponseLiveData(String StudentId) {
        AttendenceRepository attendenceRepository = new AttendenceRepository();
        return attendenceRepository.getAttendenceResponse("StudMAttendance", StudentId, "APP");
    }
    /**
     * Argument order changes here: the session moves to the end, after the fixed APP value.
     */
    public LiveData<AttenedenceResponse> getleaveStatusLiveData(String StudentId,String session) {
        AttendenceRepository attendenceRepository = new AttendenceRepository();
        return attendenceRepository.getLeaveStatusResponse(StudentId, "APP",session);
    }
    /**
     * A straight pass-through; the repository sends the parts in exactly this order.
     */
    public LiveData<LeaveUploadModel> uploadStudentLeave(RequestBody requestBody1, RequestBody requestBody2,
                                                                                RequestBody requestBody3, RequestBody requestBody4,
                                                                                RequestBody requestBody5, RequestBody requestBody6,
                                                                                RequestBody requestBody7, MultipartBody.Part filePart,RequestBody jwttoken) {
        AttendenceRepository attendenceRepository = new AttendenceRepository();
        return attendenceRepository.uploadStudentLeave(requestBody1,requestBody2,requestBody3,requestBody4,requestBody5,requestBody6,requestBody7,filePart,jwttoken);
    }


}
