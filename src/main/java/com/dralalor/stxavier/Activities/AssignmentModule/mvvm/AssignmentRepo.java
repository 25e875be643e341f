/*
 * Fetches subject lists, homework lists and assignment remarks from the school API and hands each
 * result back as LiveData. Every method enqueues one asynchronous Retrofit call and returns its
 * MutableLiveData at once, before any data arrives, and the callback later sets the body as the
 * value. A failed call and a response with a null body both leave null in the LiveData, so
 * observers must check for null. Each call sends a new request and creates a new LiveData.
 */
package com.dralalor.stxavier.Activities.AssignmentModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentRemarkmodel;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentResponse;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentRepo {

    private static final String TAG = AssignmentRepo.class.getSimpleName();
    private ApiRequest apiRequest;

    /**
     * Builds the ApiRequest proxy from the Retrofit instance that RetrofitRequest supplies, and
     * every method in this class sends its request through it.
     */
    public AssignmentRepo() {
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
    }

    public LiveData<List<SubjectModels>> getSubjectList(String student_id, String school_id, String method, String fromapp, String API_key) {

        final MutableLiveData<List<SubjectModels>> data = new MutableLiveData<>();

        apiRequest.getSubject(student_id, school_id, method, fromapp, API_key).enqueue(new Callback<List<SubjectModels>>() {
            @Override
            public void onResponse(Call<List<SubjectModels>> call, Response<List<SubjectModels>> response) {

                Log.e("", "response" + response);
                // Retrofit on Android runs callbacks on the main thread, which setValue requires.
                // For an unsuccessful HTTP status response.body() is null, so the observer
                // receives null just as it does on failure.
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<SubjectModels>> call, Throwable t) {
                // Network and conversion errors end here, and setting null still notifies the
                // observer, so it is not left without any value.
                data.setValue(null);
            }
        });

        return data;
    }

    public LiveData<AssignmentResponse> getAllHomeWork(String requType, String method, String student_id, String school_id, String API_key, String fromapp, String parent_id) {

        final MutableLiveData<AssignmentResponse> data = new MutableLiveData<>();

        apiRequest.getAllHomeWorkList(requType, method, student_id, school_id, API_key, fromapp, parent_id).enqueue(new Callback<AssignmentResponse>() {
            @Override
            public void onResponse(Call<AssignmentResponse> call, Response<AssignmentResponse> response) {

                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AssignmentResponse> call, Throwable t) {
                data.setValue(null);
            }
        });

        return data;
    }

    public LiveData<AssignmentResponse> getSubjectWiseHW(String requType, String method, String student_id, String school_id, String class_id, String section_id, String subject_id, String API_key, String fromapp, String parent_id) {

        MutableLiveData<AssignmentResponse> data = new MutableLiveData<>();

        // Arguments go in the order that the ApiRequest method declares, so class_id follows
        // school_id here.
        apiRequest.getSubjectWiseHW(requType, method, student_id, school_id, class_id, section_id, subject_id, API_key, fromapp, parent_id).enqueue(new Callback<AssignmentResponse>() {
            @Override
            public void onResponse(Call<AssignmentResponse> call, Response<AssignmentResponse> response) {

                Log.e("", "Assignmnetresponse" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AssignmentResponse> call, Throwable t) {
                data.setValue(null);
            }
        });

        return data;
    }

    public LiveData<AssignmentRemarkmodel> assignmentRemark(String method, String student_id, String school_id, String fromapp, String API_key) {

        MutableLiveData<AssignmentRemarkmodel> data = new MutableLiveData<>();
        // Uses the same pattern as the other methods: the returned LiveData stays empty until the
        // callback runs.
        apiRequest.assignmentRemark(method, student_id, school_id, fromapp, API_key).enqueue(new Callback<AssignmentRemarkmodel>() {
            @Override
            public void onResponse(Call<AssignmentRemarkmodel> call, Response<AssignmentRemarkmodel> response) {

                Log.e("", "response" + response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AssignmentRemarkmodel> call, Throwable t) {
                data.setValue(null);
            }
        });

        return data;
    }
}
