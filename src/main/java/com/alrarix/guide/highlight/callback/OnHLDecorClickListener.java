/*
 * Called on a click on the guide overlay, after any auto-advance.
 */
package com.alrarix.guide.highlight.callback;

/**
 * ================================================
 * 描    述：引导层（装饰布局）点击事件监听
 */
public interface OnHLDecorClickListener {

    void onClick();
}
