package com.drasalor.dressesdesigns.latestdesigns.server;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the backend.
 */
public class RetrofitClient {

    /**
     * The backend's address: the stand-in in stubs/backend, on this machine.
     */
    public static final String BASE_URL = "http://127.0.0.1:8765/";

    private static RetrofitClient instance;

    private final myapi api;

    private RetrofitClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread, as Retrofit does on a
                // device.
                .callbackExecutor(mainHandler::post)
                .build()
                .create(myapi.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public myapi getApi() {
        return api;
    }
}
