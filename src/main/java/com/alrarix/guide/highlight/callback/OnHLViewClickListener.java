package com.alrarix.guide.highlight.callback;

import android.view.View;

/**
 * ================================================
 * 描    述：提供点击事件的基础监听
 */
public interface OnHLViewClickListener {

    /**
     * 引导容器点击事件
     *
     * @param uiView view
     */
    void onHighLightViewClick(View uiView, int position);
}
