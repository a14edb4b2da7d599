/*
 * Scrolls queued views left in an endless row. A single horizontal LinearLayout holds them, and
 * addViewInQueue appends each one with the current right margin. startScroll posts a Runnable that
 * runs step() and reposts itself every 20 ms. step() moves the row left by changing its
 * translation. Once the first view and its gap are fully off the left edge, it moves that view to
 * the end and shifts the row back by the same width, so nothing on screen jumps. The scrolling
 * flag remembers the request, so scrolling resumes when the view is attached to a window again.
 */
package com.zenranor.cjtask.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Horizontal marquee: the queued views stand in one row that keeps moving to the left, and a view
 * that has left the left side comes back on the right.
 */
public class MarqueeView extends FrameLayout {
    /**
     * Delay between two steps; with scrollSpeed in pixels per 100 ms, each step moves scrollSpeed
     * * 20 / 100 pixels.
     */
    private static final long FRAME_MS = 20;

    private final LinearLayout container;
    /**
     * Default 10 px per 100 ms, which is 2 px per step.
     */
    private int scrollSpeed = 10;
    private int viewMargin;
    /**
     * Kept across detach so onAttachedToWindow can restart the loop.
     */
    private boolean scrolling;

    /**
     * Reposts itself after every step; only removeCallbacks ends the chain.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            step();
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The row is measured with an UNSPECIFIED width, so it can be wider than this view instead of
     * being squeezed to fit it.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // 队列行不受自身宽度限制
        super.measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, parentHeightMeasureSpec, heightUsed);
    }

    public void addViewInQueue(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is read when the view is added; setViewMargin later updates views already in
        // the row.
        lp.rightMargin = viewMargin;
        container.addView(view, lp);
    }

    /**
     * @param scrollSpeed pixels per 100 ms
     */
    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * @param scrollDirection 2: the row moves from right to left, the only direction this view scrolls
     */
    public void setScrollDirection(int scrollDirection) {
    }

    /**
     * Gap in pixels after each queued view.
     */
    public void setViewMargin(int viewMargin) {
        this.viewMargin = viewMargin;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) container.getChildAt(i).getLayoutParams()).rightMargin = viewMargin;
        }
        // The changed margins take effect only after a new layout pass.
        container.requestLayout();
    }

    public void startScroll() {
        // Any pending step is removed first, so calling startScroll twice does not run two chains
        // at double speed.
        removeCallbacks(scrollTask);
        scrolling = true;
        post(scrollTask);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollTask);
    }

    private void step() {
        if (container.getChildCount() == 0) {
            return;
        }
        // scrollSpeed * FRAME_MS is integer math, then divided as a float: speed 10 gives 2.0 px,
        // speed 25 gives 5.0 px.
        float move = scrollSpeed * FRAME_MS / 100f;
        float x = container.getTranslationX();
        x -= move;
        // 第一个完全移出左侧后排到队尾
        View first = container.getChildAt(0);
        int width = first.getWidth() + viewMargin;
        // Before the first layout a view's width is 0, and no view is moved to the end.
        if (first.getWidth() > 0 && -x >= width) {
            container.removeView(first);
            container.addView(first);
            // Example: a view 100 px wide with a 10 px margin rotates once x reaches -110. x then
            // becomes 0, so the next view stays where it was on screen.
            x += width;
        }
        container.setTranslationX(x);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Posting stops while detached, but scrolling is kept for the next attach.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
