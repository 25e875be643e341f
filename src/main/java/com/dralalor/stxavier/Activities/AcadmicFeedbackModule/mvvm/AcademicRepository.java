/*
 * Wraps the Retrofit ApiRequest for the academic feedback calls. Each call enqueues an
 * asynchronous request and at once returns a MutableLiveData. That object is later set to the
 * response body, or to null when the call fails.
 */
package com.dralalor.stxavier.Activities.AcadmicFeedbackModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcademicRepository {


    private static final String TAG = AcademicRepository.class.getSimpleName();
    private ApiRequest apiRequest;

    public AcademicRepository() {
        // The service proxy is built once per repository from the shared Retrofit instance.
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
    }

    /**
     * The returned LiveData has no value until a callback runs, so callers must observe it rather
     * than read it directly.
     */
    public LiveData<AllResponses> getAppreciation(String header_auth, String URLSEGMENT ,String studentid,String session,String source,String obj) {
        final MutableLiveData<AllResponses> data = new MutableLiveData<>();
        apiRequest.getAppreciation(header_auth,URLSEGMENT,studentid,session,source,obj)
                .enqueue(new Callback<AllResponses>() {
                    @Override
                    public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {

                        Log.e("", "myResponse" + response);

                        // body() is null for a non-2xx response, so observers get null both for
                        // HTTP errors and for failed calls.
                        AllResponses nw = response.body();
                        data.setValue(nw);
                    }

                    @Override
                    public void onFailure(Call<AllResponses> call, Throwable t) {
                        data.setValue(null);
                    }
                });
        return data;
    }

}
