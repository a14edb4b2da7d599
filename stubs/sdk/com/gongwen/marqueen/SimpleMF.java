/* Replacement for the marquee library's text factory: one TextView per string of its data. */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF {

    private final Context context;
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<? extends CharSequence> data) {
        views.clear();
        for (CharSequence text : data) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            views.add(view);
        }
    }

    List<TextView> getMarqueeViews() {
        return views;
    }
}
