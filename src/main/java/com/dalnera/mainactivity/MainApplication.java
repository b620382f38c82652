package com.dalnera.mainactivity;

import android.app.Application;

import app.ui2.AppInitializer;

/** The app's Application: starts the add-on once the process is up. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
    }
}
