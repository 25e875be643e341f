/*
 * Sends the attendance, leave status and leave upload requests through a Retrofit ApiRequest
 * service and hands each result back as LiveData. Every method enqueues its call and at once
 * returns a fresh MutableLiveData that has no value yet. The callback later sets it exactly once,
 * either to the response body or to null. Callers therefore observe the returned object and treat
 * null as an error, and separate calls never share a LiveData.
 */
package com.dralalor.stxavier.Activities.AttendanceModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.AttendanceModule.model.AttenedenceResponse;
import com.dralalor.stxavier.Activities.AttendanceModule.model.LeaveUploadModel;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AttendenceRepository {
    private static final String TAG = AttendenceRepository.class.getSimpleName();
    private ApiRequest apiRequest;

    /**
     * The ApiRequest proxy is built once per repository from the Retrofit instance that
     * RetrofitRequest supplies, and all three methods reuse it.
     */
    public AttendenceRepository() {
        Retrofit retrofit = RetrofitRequest.getRetrofitInstance();
        apiRequest = retrofit.create(ApiRequest.class);
    }


    /**
     * request_option picks which attendance report the server returns, so one method serves both
     * yearly and monthly views; the option strings come from the caller.
     */
    public LiveData<AttenedenceResponse> getAttendenceResponse(String request_option, String Student_Id, String AppName) {
        MutableLiveData<AttenedenceResponse> attendencerequestMutableLiveData = new MutableLiveData<>();

        Call<AttenedenceResponse> call = apiRequest.getAttendenceResponse(request_option, Student_Id, AppName);
        call.enqueue(new Callback<AttenedenceResponse>() {
            @Override
            public void onResponse(Call<AttenedenceResponse> call, Response<AttenedenceResponse> response) {
                Log.e("", "myResponse" + response);
                // Retrofit's body() is null for non-success HTTP codes, so server errors reach
                // observers as null, just like network failures. On Android, Retrofit runs
                // callbacks on the main thread, which is what allows setValue here rather than
                // postValue.
                attendencerequestMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AttenedenceResponse> call, Throwable t) {
                // Network errors and unparseable bodies land here and are reported only as null.
                attendencerequestMutableLiveData.setValue(null);
            }
        });

        return attendencerequestMutableLiveData;
    }
    public LiveData<AttenedenceResponse> getLeaveStatusResponse( String Student_Id, String AppName,String session) {
        MutableLiveData<AttenedenceResponse> attendencerequestMutableLiveData = new MutableLiveData<>();

        // The first argument is fixed at "1"; only the student id, app name and session vary.
        Call<AttenedenceResponse> call = apiRequest.getLeaveStatusResponse("1", Student_Id, AppName,session);
        call.enqueue(new Callback<AttenedenceResponse>() {
            @Override
            public void onResponse(Call<AttenedenceResponse> call, Response<AttenedenceResponse> response) {
                Log.e("", "myResponse" + response);
                attendencerequestMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AttenedenceResponse> call, Throwable t) {
                attendencerequestMutableLiveData.setValue(null);
            }
        });

        return attendencerequestMutableLiveData;
    }
    public LiveData<LeaveUploadModel> uploadStudentLeave(RequestBody requestBody1, RequestBody requestBody2,
                                                                      RequestBody requestBody3, RequestBody requestBody4,
                                                                      RequestBody requestBody5, RequestBody requestBody6,
                                                                      RequestBody requestBody7, MultipartBody.Part filePart,RequestBody jwtToken) {
        MutableLiveData<LeaveUploadModel> leaveSMMutableLiveData = new MutableLiveData<>();

        // The nine parts are forwarded in the order the caller gave them, so their positions must
        // match the parameters of ApiRequest.uploadStudentLeave.
        Call<LeaveUploadModel> call = apiRequest.uploadStudentLeave(requestBody1,requestBody2,requestBody3,requestBody4,requestBody5,requestBody6,requestBody7,filePart,jwtToken);
        call.enqueue(new Callback<LeaveUploadModel>() {
            @Override
            public void onResponse(Call<LeaveUploadModel> call, Response<LeaveUploadModel> response) {
                leaveSMMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<LeaveUploadModel> call, Throwable t) {
                leaveSMMutableLiveData.setValue(null);
            }
        });

        return leaveSMMutableLiveData;
    }
  }
