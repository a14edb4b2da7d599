package com.alrarix.guide.highlight.callback;

import android.view.View;

/**
 * ================================================
 * 描    述：对高亮的装饰布局实现回调
 */
public interface OnHLDecorInflateListener {

    /**
     * 高亮布局装饰标签实现的回调实现
     */
    void onInflateFinish(View customView);

}
