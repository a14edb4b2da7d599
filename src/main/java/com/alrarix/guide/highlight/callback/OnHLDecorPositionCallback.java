package com.alrarix.guide.highlight.callback;

import android.graphics.RectF;

import com.alrarix.guide.highlight.HighLightMarginInfo;

/**
 * ================================================
 * 描    述：高亮显示标签相对位置处理事件监听
 */
public interface OnHLDecorPositionCallback {

    /**
     * 获得高亮依附控件的信息：
     * 包括高亮控件的相对屏幕位置、宽高；
     * 并期望获得定向位置的偏移量信息
     *
     * @param relLeft       高亮控件相对左上角位置
     * @param relTop        高亮控件相对顶部位置
     * @param rectF         高亮区域的 Rect 区域
     * @param marginInfo    对高亮视图的位移处理
     */
    void decorPositionInfo(float relLeft, float relTop, RectF rectF, HighLightMarginInfo marginInfo);

}
