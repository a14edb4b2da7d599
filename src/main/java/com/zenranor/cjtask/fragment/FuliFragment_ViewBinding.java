/*
 * Connects FuliFragment's webView field to the R.id.webview view in its layout, and later clears
 * it. The constructor looks the view up and fails if it is missing or is not a
 * LollipopFixedWebView; unbind sets the field back to null.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.LollipopFixedWebView;

public class FuliFragment_ViewBinding implements Unbinder {


    private FuliFragment target;

    public FuliFragment_ViewBinding(FuliFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    }

    @Override
    public void unbind() {
        FuliFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.webView = null;
    }
}
