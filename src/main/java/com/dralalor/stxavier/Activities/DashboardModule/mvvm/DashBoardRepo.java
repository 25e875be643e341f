/*
 * Wraps an asynchronous Retrofit notification call in LiveData. getNotification returns an empty
 * MutableLiveData at once, and the enqueue callback fills it later with the response body or null.
 */
package com.dralalor.stxavier.Activities.DashboardModule.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardRepo {

    private ApiRequest apiRequest;
    private static final String TAG = DashBoardRepo.class.getSimpleName();

    public DashBoardRepo() {

        // Each repository builds its own ApiRequest proxy from the instance that RetrofitRequest
        // returns.
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
    }

    public LiveData<AllResponses> getNotification(String action,String Student_id, String section_id,String class_id,String LoginType) {
        MutableLiveData<AllResponses> newsData = new MutableLiveData<>();
        apiRequest.getNotification(action,Student_id,section_id,class_id,LoginType).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so observers see
                // null for HTTP errors as well as network failures.
                newsData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                // setValue is allowed here because Retrofit on Android delivers callbacks on the
                // main thread.
                newsData.setValue(null);
            }

        });
        return newsData;
    }
}
