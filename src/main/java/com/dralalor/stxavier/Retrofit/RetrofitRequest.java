package com.dralalor.stxavier.Retrofit;

import com.dralalor.stxavier.UtilityTools.Const;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients: one for the school directory, one for the chosen school's host.
 * String replies are read by the scalars converter, every other type by Gson.
 */
public class RetrofitRequest {

    /**
     * The school host, ending in "/". Read when the school client is built.
     */
    public static String MAIN_HOST_URL = "";

    private static Retrofit retrofit;
    private static Retrofit directoryRetrofit;

    /**
     * Client for the school host. It is built once from MAIN_HOST_URL and kept until
     * setRetrofit(null) drops it.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MAIN_HOST_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Client for the school directory (Const.DIRECTORY_URL).
     */
    public static Retrofit getRetroInstance() {
        if (directoryRetrofit == null) {
            directoryRetrofit = new Retrofit.Builder()
                    .baseUrl(Const.DIRECTORY_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return directoryRetrofit;
    }

    public static void setRetrofit(Retrofit retrofit) {
        RetrofitRequest.retrofit = retrofit;
    }
}
