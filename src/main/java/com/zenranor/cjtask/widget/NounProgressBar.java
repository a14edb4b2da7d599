/*
 * Draws a rounded bar. The full width is painted light grey, then, for a progress above 0, the
 * left part is painted in main_color_org in proportion to progress. The corner radius is half the
 * height, so both ends are semicircles. setProgress stores a clamped value and invalidates to
 * trigger a redraw.
 */
package com.zenranor.cjtask.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenranor.cjtask.R;

/**
 * Rounded horizontal bar filled to a progress of 0..100.
 */
public class NounProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle is reused for both shapes; onDraw resets it to full size each time.
     */
    private final RectF rect = new RectF();
    private int progress;

    public NounProgressBar(Context context) {
        super(context);
    }

    public NounProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#FFEEEEEE"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At 0 the fill is skipped, so only the track shows.
        if (progress > 0) {
            // Example: a 200 px wide bar at progress 30 is filled up to x = 60.
            rect.right = getWidth() * progress / 100f;
            paint.setColor(ContextCompat.getColor(getContext(), R.color.main_color_org));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
