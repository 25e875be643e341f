/*
 * Turns each online-class API call into a LiveData. A method builds an empty MutableLiveData,
 * enqueues the Retrofit call from ApiRequest and returns the LiveData at once, before any answer
 * arrives. When the call completes, the callback stores the parsed body, or null on failure, and
 * observers of that LiveData see it. Each call produces its own new LiveData, so a caller must
 * observe the instance it got back; a later call does not update an earlier one.
 */
package com.dralalor.stxavier.Activities.OnlineClassModule.mvvm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.OnlineClassModule.model.AllSubjectModelList;
import com.dralalor.stxavier.Activities.OnlineClassModule.model.OnlineClassResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassRepo {

    /**
     * Built for each repository instance from RetrofitRequest, and OnlineClassViewModel creates a
     * new repository for every request, so this initializer runs again each time.
     */
    private ApiRequest apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);

    public LiveData<OnlineClassResponses> onlineClassSbject(String action, String user_id, String registeer_as){

        MutableLiveData<OnlineClassResponses> data = new MutableLiveData<>();
        apiRequest.onlineClassSubject(action,user_id,registeer_as).enqueue(new Callback<OnlineClassResponses>() {
            @Override
            public void onResponse(Call<OnlineClassResponses> call, Response<OnlineClassResponses> response) {
                Log.e("","Response"+response);
                // Retrofit's Android callbacks arrive on the main thread, which setValue requires.
                // body() is null for non-2xx responses, so an HTTP error reaches observers as
                // null, just like a network failure.
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<OnlineClassResponses> call, Throwable t) {
                // Network errors and bodies that Gson cannot convert both end here, and the null
                // sent on leaves observers unable to tell these causes apart.
                data.setValue(null);
            }
        });



        // The value is still unset here; an observer attached now is notified once the callback
        // stores a result.
        return  data;

    }



    public LiveData<OnlineClassResponses> getOnlineClasses(String action, String user_id, String class_id, String section_id, String registeer_as, String subject_id){

        MutableLiveData<OnlineClassResponses> data = new MutableLiveData<>();
        apiRequest.getOnlineClasses(action,user_id,class_id,section_id,registeer_as,subject_id).enqueue(new Callback<OnlineClassResponses>() {
            @Override
            public void onResponse(Call<OnlineClassResponses> call, Response<OnlineClassResponses> response) {
                Log.e("","Response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<OnlineClassResponses> call, Throwable t) {
                data.setValue(null);
            }
        });



        return  data;

    }


    public LiveData<OnlineClassResponses> getSubjectWiseClasses(String action, String user_id, String class_id, String section_id, String subject_id, String registeer_as, String staff_id){

        MutableLiveData<OnlineClassResponses> data = new MutableLiveData<>();
        apiRequest.getSubjectWiseClasses(action,user_id,class_id,section_id,subject_id,registeer_as,staff_id).enqueue(new Callback<OnlineClassResponses>() {
            @Override
            public void onResponse(Call<OnlineClassResponses> call, Response<OnlineClassResponses> response) {
                Log.e("","Response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<OnlineClassResponses> call, Throwable t) {
                data.setValue(null);
            }
        });

        return  data;

    }



    public LiveData<OnlineClassResponses> getDateWiseClasses(String action, String user_id, String class_id, String section_id, String subject_id, String from_date, String registeer_as, String to_date){

        MutableLiveData<OnlineClassResponses> data = new MutableLiveData<>();
        // Arguments are passed by position, with registeer_as between from_date and to_date, so
        // this order must match the parameter order declared on ApiRequest.getDateWiseClasses.
        apiRequest.getDateWiseClasses(action,user_id,class_id,section_id,subject_id,from_date,registeer_as,to_date).enqueue(new Callback<OnlineClassResponses>() {
            @Override
            public void onResponse(Call<OnlineClassResponses> call, Response<OnlineClassResponses> response) {
                Log.e("","Response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<OnlineClassResponses> call, Throwable t) {
                data.setValue(null);
            }
        });

        return  data;

    }



    public LiveData<List<AllSubjectModelList>> getAllSubject(String user_id, String acc_id, String action,String registeer_as){

        MutableLiveData<List<AllSubjectModelList>> data = new MutableLiveData<>();
        // Unlike the other methods, this endpoint's body is parsed straight into a list of
        // subjects rather than wrapped in OnlineClassResponses.
        apiRequest.getAllSubject(user_id,acc_id,action,registeer_as).enqueue(new Callback<List<AllSubjectModelList>>() {
            @Override
            public void onResponse(Call<List<AllSubjectModelList>> call, Response<List<AllSubjectModelList>> response) {
                Log.e("","Response"+response);
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<AllSubjectModelList>> call, Throwable t) {
                data.setValue(null);
            }
        });



        return  data;

    }
}
