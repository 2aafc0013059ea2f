package com.meldadex.rupiyacontentapp;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import com.meldadex.rupiyacontentapp.network.ApiClient;

public class RupiyaContentApplication extends Application {
    public static ApiClient api;
    private static RupiyaContentApplication instance;

    public static RupiyaContentApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The sign-in screen inflates Facebook's LoginButton and subscribes FCM topics: both SDKs start first.
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
        api = new ApiClient(this);
    }
}
