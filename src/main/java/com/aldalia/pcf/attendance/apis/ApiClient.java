package com.aldalia.pcf.attendance.apis;

import android.content.Context;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for PCFApiService. APIUrl.BASE_URL is read on every call, so a
 * changed base URL applies to the next client. Callbacks run on the context's main thread, where
 * the callers touch views, show toasts and start activities.
 */
public class ApiClient {

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
