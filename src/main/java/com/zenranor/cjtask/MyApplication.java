/*
 * Keeps the running Application in a static field for getInstance(), set in onCreate.
 */
package com.zenranor.cjtask;

import android.app.Application;

import org.xutils.x;

public class MyApplication extends Application {

    /**
     * getInstance() returns null until onCreate has run.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // xUtils3 网络请求 (x.http()) 需要先初始化
        x.Ext.init(this);
    }
}
