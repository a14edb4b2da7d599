/* Stand-in for the ZJ ad SDK's plug-in init base: holds the context and the platform config. */
package com.zj.zjsdk.base;

import android.content.Context;

import org.json.JSONObject;

public abstract class SdkInitAdapter {

    protected final Context context;
    protected JSONObject config;

    public SdkInitAdapter(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    /** Initialises the plug-in's SDK; true on success. */
    public abstract boolean init();
}
