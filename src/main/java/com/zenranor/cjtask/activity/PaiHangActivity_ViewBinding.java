/*
 * Binds PaiHangActivity's back icon and title fields to their views, found in the given source or
 * in the window's decor view, and clears them in unbind.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class PaiHangActivity_ViewBinding implements Unbinder {


    private PaiHangActivity target;

    public PaiHangActivity_ViewBinding(PaiHangActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaiHangActivity_ViewBinding(PaiHangActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        PaiHangActivity target = this.target;
        // Calling unbind twice throws, because the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_back = null;
        target.tv_title = null;
    }
}
