/*
 * Fetches the subject list through the Retrofit ApiRequest and hands the result back as LiveData.
 */
package com.dralalor.stxavier.Activities.Econtent.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.Activities.mvvm.MyRepositories;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EcontentRepo {
    private ApiRequest apiRequest;
    /**
     * The log tag is taken from the MyRepositories class name.
     */
    private static final String TAG = MyRepositories.class.getSimpleName();
    public EcontentRepo() {
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
    }

    /**
     * Returns an empty LiveData at once, which receives its value when the enqueued call finishes;
     * every call makes a new holder and a new request.
     */
    public LiveData<List<SubjectModels>> getSubject(
            String School_Id,
            String Class_Id,
            String action,
            String client_type,
            String session
    ) {
        final MutableLiveData<List<SubjectModels>> data = new MutableLiveData<>();
        apiRequest.getSubject(School_Id, Class_Id, action,client_type,session).enqueue(new Callback<List<SubjectModels>>() {
            @Override
            public void onResponse(Call<List<SubjectModels>> call, Response<List<SubjectModels>> response) {
                // Retrofit's Android callbacks run on the main thread, so setValue is allowed
                // here; a non-2xx reply has a null body, so observers see null then too.
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<SubjectModels>> call, Throwable t) {
                // Network and conversion failures also post null, so observers get the same value
                // as for an empty HTTP body.
                data.setValue(null);
            }
        });
        return data;
    }
}
