/*
 * Wraps three Retrofit calls, for demo modules, for the videos of one module and for fee terms,
 * and turns each asynchronous request into a LiveData. Each method builds a new holder, queues the
 * call and returns at once. The holder stays empty until the callback sets exactly one value. A
 * network failure and an unusable reply both arrive as null.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoVideoResponse;
import com.dralalor.stxavier.Activities.FeeModule.model.TermConditionModel;
import com.dralalor.stxavier.Activities.mvvm.MyRepositories;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoRepo {
    private static final String TAG = MyRepositories.class.getSimpleName();
    /**
     * One ApiRequest proxy per repository instance, created from RetrofitRequest's Retrofit
     * instance; DemoViewModel makes a new repository for each request, so each request also gets a
     * new proxy.
     */
    private ApiRequest apiRequest = RetrofitRequest.getRetroInstance().create(ApiRequest.class);

    public LiveData<DemoVideoResponse> getDemoVideo(String action, String role, String platform, String user_id) {
        //MutableLiveData is nothing but a wrapper on top of LiveData class
        final MutableLiveData<DemoVideoResponse> data = new MutableLiveData<>();
        apiRequest.getDemoVideo(action,role,platform,user_id).enqueue(new Callback<DemoVideoResponse>() {
            @Override
            public void onResponse(Call<DemoVideoResponse> call, Response<DemoVideoResponse> response) {
                // Retrofit's body() is null for a non-success HTTP status, so observers can get
                // null here as well as from onFailure.
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<DemoVideoResponse> call, Throwable t) {
                // Null is set so the observer still receives a value and can show an error; the
                // Throwable itself is dropped.
                data.setValue(null);
            }

        });
        return data;
    }

    /**
     * Same pattern as getDemoVideo, but the request also names the module whose videos are wanted.
     */
    public LiveData<DemoVideoResponse> getDemoSubVideo(String action, String module_id, String role, String platform, String user_id) {
        //MutableLiveData is nothing but a wrapper on top of LiveData class
        final MutableLiveData<DemoVideoResponse> data = new MutableLiveData<>();
        apiRequest.getSubDemoVideo(action,module_id,role,platform,user_id).enqueue(new Callback<DemoVideoResponse>() {
            @Override
            public void onResponse(Call<DemoVideoResponse> call, Response<DemoVideoResponse> response) {
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<DemoVideoResponse> call, Throwable t) {
                data.setValue(null);
            }

        });
        return data;
    }

    /**
     * Fetches the fee terms and conditions; the LiveData gets null on a failure or a non-success
     * reply.
     */
    public LiveData<TermConditionModel> gettermconditions(String student_id, String platform) {
        //MutableLiveData is nothing but a wrapper on top of LiveData class
        final MutableLiveData<TermConditionModel> data = new MutableLiveData<>();
        apiRequest.gettermconditions(student_id, platform).enqueue(new Callback<TermConditionModel>() {
            @Override
            public void onResponse(Call<TermConditionModel> call, Response<TermConditionModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<TermConditionModel> call, Throwable t) {
                data.setValue(null);
            }

        });
        return data;
    }


}
