package com.selsalor.computerlauncher;

import android.app.Application;
import android.content.Context;

/**
 * The application; a_3 is the running instance.
 */
public class AppObject extends Application {
    public static AppObject a_3;

    @Override
    public void onCreate() {
        super.onCreate();
        a_3 = this;
    }

    public Context a() {
        return getApplicationContext();
    }
}
