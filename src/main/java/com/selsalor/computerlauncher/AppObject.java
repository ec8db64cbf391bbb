/*
 * The application object. It stores itself in instance so that code with no Context can reach the
 * application context.
 */
package com.selsalor.computerlauncher;

import android.app.Application;
import android.content.Context;

/**
 * The application; instance is the running one.
 */
public class AppObject extends Application {
    public static AppObject instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until this runs. AppSettings.get and the glance methods of AppRepository
        // depend on it.
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
