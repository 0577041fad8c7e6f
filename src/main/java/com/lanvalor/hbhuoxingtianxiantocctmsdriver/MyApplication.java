/*
 * Stores the Application in a static field during onCreate, and getContext returns it from
 * anywhere, or null if called before that.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // 全局的应用 Context, 给 Toast 和尺寸换算用
    public static Context getContext() {
        return instance;
    }
}
