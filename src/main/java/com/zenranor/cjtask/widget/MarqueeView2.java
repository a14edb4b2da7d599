package com.zenranor.cjtask.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's second broadcast row; scrolls like MarqueeView.
 */
public class MarqueeView2 extends MarqueeView {

    /**
     * Adds no behaviour; both constructors pass straight to MarqueeView.
     */
    public MarqueeView2(Context context) {
        super(context);
    }

    public MarqueeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
