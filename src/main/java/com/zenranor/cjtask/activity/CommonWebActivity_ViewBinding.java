/*
 * Fills CommonWebActivity's back icon, web view and title fields from the views with matching ids,
 * and clears them in unbind. The one-argument constructor searches the activity's whole decor
 * view.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.LollipopFixedWebView;

public class CommonWebActivity_ViewBinding implements Unbinder {


    private CommonWebActivity target;

    public CommonWebActivity_ViewBinding(CommonWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The webView field is bound from the id webview and must be a LollipopFixedWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonWebActivity target = this.target;
        // Only one unbind is allowed; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_back = null;
        target.webView = null;
        target.tv_title = null;
    }
}
