package com.fenvidor.excel.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application: keeps itself for getInstance() and hands itself to the utilities that need a
 * context without being given one.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }
}
