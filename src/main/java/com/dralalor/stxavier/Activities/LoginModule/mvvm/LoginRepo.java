/*
 * Wraps three login endpoints of ApiRequest so that each returns a LiveData that starts empty and
 * is filled once the Retrofit callback runs. The API interface is created once per repository in
 * the constructor, and LoginViewModel builds a fresh repository for every call. Each request ends
 * in exactly one setValue: the parsed body for any HTTP reply, or null when the call fails with a
 * network or conversion error.
 */
package com.dralalor.stxavier.Activities.LoginModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.Const;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRepo {

    private static final String TAG = LoginRepo.class.getSimpleName();
    private ApiRequest apiRequest;

    public LoginRepo() {
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
    }

    /**
     * Retrofit's body() is null for an unsuccessful HTTP code, so an observer gets null both for,
     * say, a 401 reply and for a dropped connection and cannot tell them apart. setValue is usable
     * here because Retrofit on Android delivers callbacks on the main thread.
     */
    public LiveData<LoginModel> getLoginToken(String username, String password, String platform) {
        Log.e("", "MainUrlRepo"+Const.MAIN_HOST_URL);
        final MutableLiveData<LoginModel> data = new MutableLiveData<>();

        apiRequest.getLoginToken(username, password, platform).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                Log.e( "","response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Forwards all six arguments unchanged to the endpoint, and follows the same null rules as
     * getLoginToken.
     */
    public LiveData<LoginModel> getMainLogin(String appUrl, String appUserName, String appVersion, String appPassword, String appPlatform, String appKey) {
        final MutableLiveData<LoginModel> data = new MutableLiveData<>();

        apiRequest.getMainLogin(appUrl, appUserName, appVersion, appPassword, appPlatform, appKey).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                Log.e( "","response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Like the two methods above, a failed call here is logged and the LiveData receives null.
     */
    public LiveData<LoginModel> getLogin(String appUserName, String appPassword, String appCall, String appKey, String appVersion) {
        final MutableLiveData<LoginModel> data = new MutableLiveData<>();

        apiRequest.getLogin(appUserName, appPassword, appCall, appKey, appVersion).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                Log.e( "","response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Only the throwable's message is logged here, not the request, before observers
                // receive null.
                Log.e( "","response"+t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

}
