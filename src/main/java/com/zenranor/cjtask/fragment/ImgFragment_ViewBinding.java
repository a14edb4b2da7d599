/*
 * Stores the ImageView found under R.id.item_iv in ImgFragment's item_iv field. unbind sets the
 * field back to null and throws if it is called a second time.
 */
package com.zenranor.cjtask.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;

public class ImgFragment_ViewBinding implements Unbinder {
    private ImgFragment target;

    public ImgFragment_ViewBinding(ImgFragment target, View source) {
        this.target = target;

        target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_iv = null;
    }
}
