/*
 * Application subclass that publishes itself through the static appContext field in onCreate and
 * then calls initSdk; appContext is null until onCreate has run.
 */
package com.org.nongke.widgit.channelnew;

import android.app.Application;
import android.content.Context;

import java.util.Hashtable;

/**
 * 全局应用程序类
 */
public class AppContext extends Application {
    private static Context appContext;
    private Hashtable<String, Object> cache = new Hashtable<String, Object>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initSdk();
    }

    private void initSdk() {

    }


}
