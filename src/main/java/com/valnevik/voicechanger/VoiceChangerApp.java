package com.valnevik.voicechanger;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Starts Hawk, which keeps the app's settings, before any screen reads them.
 */
public class VoiceChangerApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
