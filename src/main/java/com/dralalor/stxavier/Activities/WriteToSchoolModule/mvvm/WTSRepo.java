/*
 * Sends a write-to-school submission and fetches earlier ones through two asynchronous Retrofit
 * calls, and returns the results through LiveData. Each method creates a fresh MutableLiveData,
 * enqueues its request on the apiRequest proxy built with the repository, and returns at once. The
 * callback later stores the response body, or null on failure, in that holder. Callers must
 * observe the returned object rather than read it right away.
 */
package com.dralalor.stxavier.Activities.WriteToSchoolModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WTSRepo {
    private static final String TAG = WTSRepo.class.getSimpleName();
    private ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);

    /**
     * The seven arguments go to the endpoint in the same order, with addType last; WTSViewModel
     * fills addType with "APP". Observers get null both when the HTTP status is unsuccessful,
     * because body() is then null, and when the request fails outright.
     */
    public LiveData<AllResponses> writeToSchool(String schoolid, String userid, String sessionyear, String usertype, String content, String date, String addType) {

        MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.writeToSchool(schoolid,userid,sessionyear,usertype,content,date,addType).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("","response_post"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                Log.e("", "response_exeception"+t.getMessage());
                data.setValue(null);
            }
        });
        return  data;
    }

    /**
     * Same contract as writeToSchool: the LiveData starts empty and later receives one value,
     * either the parsed body or null.
     */
    public LiveData<AllResponses> viewToSchool(String schoolid, String userid, String sessionyear, String usertype, String date) {

        MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.viewToSchool(schoolid,userid,sessionyear,usertype,date).enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                Log.e("","myResponse"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {
                data.setValue(null);
            }
        });
        return  data;
    }
}
