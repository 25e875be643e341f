/*
 * Fetches a fee summary asynchronously through the Retrofit ApiRequest interface and returns the
 * result as LiveData. Each call creates a new MutableLiveData, enqueues the request and returns at
 * once. The returned value starts unset and is filled later by the callback, with null on failure.
 */
package com.dralalor.stxavier.Activities.FeeModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.FeeModule.model.PaymentSummaryModelClass;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeeModuleRepo {
    private static final String TAG = FeeModuleViewModel.class.getSimpleName();

    /**
     * Each repository builds its own ApiRequest from the instance returned by
     * RetrofitRequest.getRetrofitInstance(), and FeeModuleViewModel creates a new repository for
     * every request.
     */
    private ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance()
            .create(ApiRequest.class);


    public LiveData<PaymentSummaryModelClass> getFeeSummary(String action, String School_Id,
                                                            String Student_Id, String Year, String FeeType,
                                                            String mediaSource, String authorization) {
        // Logs every request parameter except authorization.
        Log.d("Jigi", "parameter::" + action + " " + School_Id + " " + Student_Id + " " + Year + " " + FeeType + " " + mediaSource);
        MutableLiveData<PaymentSummaryModelClass> data = new MutableLiveData<>();
        apiRequest.getFeeSummary(action, School_Id, Student_Id, Year, FeeType, mediaSource, authorization).enqueue(new Callback<PaymentSummaryModelClass>() {
            @Override
            public void onResponse(Call<PaymentSummaryModelClass> call, Response<PaymentSummaryModelClass> response) {
                Log.e("", "response" + response);
                // Retrofit's body() is null for a non-2xx response, so observers get null both for
                // HTTP errors and for failures and cannot tell them apart.
                PaymentSummaryModelClass responseRes = response.body();

                // setValue must run on the main thread; on Android, Retrofit delivers enqueue
                // callbacks there by default.
                data.setValue(responseRes);
            }

            @Override
            public void onFailure(Call<PaymentSummaryModelClass> call, Throwable t) {
                // A network or conversion failure publishes null, the same value an empty or error
                // response gives.
                data.setValue(null);
            }
        });
        return data;
    }

}
