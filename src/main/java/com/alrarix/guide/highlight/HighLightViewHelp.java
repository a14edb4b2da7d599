/*
 * Shows the steps of one guide, one at a time, as a full-window overlay added to the activity's
 * decor view. RHighLightViewParams.create appends steps to viewParams of the static current help,
 * and RHighLightPageParams.create calls setPageParams, which posts the first showHighLightView to
 * the decor view's queue. Each showHighLightView removes the overlay on screen and skips steps
 * whose view cannot be found. It then measures the next step's view relative to the decor view and
 * adds a HighLightView drawn around that rectangle. When the steps run out it releases current.
 */
package com.alrarix.guide.highlight;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrarix.guide.highlight.type.HighLightShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the steps of one guide, one at a time, over the activity's window: a dimmed overlay
 * with the step's view cut out and its decor layout beside it. A click on the overlay leads to
 * the next step (see RHighLightPageParams); after the last one the overlay is gone.
 */
public class HighLightViewHelp {
    /**
     * The help that new page and view params join.
     */
    static HighLightViewHelp current;

    /**
     * Null until RHighLightPageParams.create joins this help; showHighLightView does nothing while
     * it is null.
     */
    private RHighLightPageParams pageParams;
    /**
     * Filled by RHighLightViewParams.create in creation order and read by index through next.
     */
    final List<RHighLightViewParams> viewParams = new ArrayList<>();
    /**
     * Index of the next step to try; it also moves past skipped steps, so once it reaches the list
     * size a call only removes the overlay on screen.
     */
    private int next;
    /**
     * Set by the first showHighLightView, so the posted runnable does not skip a step the caller
     * already showed.
     */
    private boolean started;
    /**
     * The overlay now in the decor view, or null when none is shown.
     */
    private View shownView;

    public HighLightViewHelp() {
        // Any help created later takes over, and params created after that join it instead.
        current = this;
    }

    /**
     * Each call posts its own runnable, but the started flag lets only the first run show a step.
     */
    void setPageParams(RHighLightPageParams pageParams) {
        this.pageParams = pageParams;
        // 参数都创建完后自动显示第一个
        pageParams.activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    showHighLightView();
                }
            }
        });
    }

    /**
     * Removes the step on screen and shows the next one; steps whose view cannot be found are
     * skipped.
     */
    public void showHighLightView() {
        if (pageParams == null) {
            return;
        }
        started = true;
        ViewGroup decorView = (ViewGroup) pageParams.activity.getWindow().getDecorView();
        // The old overlay goes first, so at most one overlay sits in the decor view.
        if (shownView != null) {
            decorView.removeView(shownView);
            shownView = null;
        }
        while (next < viewParams.size()) {
            RHighLightViewParams params = viewParams.get(next++);
            // A View set directly wins; otherwise the id is looked up in the activity only now,
            // when the step is shown.
            View highView = params.highView != null ? params.highView : pageParams.activity.findViewById(params.highViewId);
            if (highView == null) {
                continue;
            }
            int[] viewLoc = new int[2];
            int[] decorLoc = new int[2];
            highView.getLocationInWindow(viewLoc);
            decorView.getLocationInWindow(decorLoc);
            // Converts window coordinates to decor-view coordinates: a 200x80 view at window (100,
            // 300) with the decor view at (0, 0) gives the rect (100, 300, 300, 380).
            float left = viewLoc[0] - decorLoc[0];
            float top = viewLoc[1] - decorLoc[1];
            RectF rectF = new RectF(left, top, left + highView.getWidth(), top + highView.getHeight());
            shownView = createHighLightView(decorView.getContext(), params, rectF);
            // MATCH_PARENT lets the overlay cover the whole window and receive every click.
            decorView.addView(shownView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        // The guide is done; current is cleared only if no newer help has taken its place.
        if (current == this) {
            current = null;
        }
    }

    private View createHighLightView(Context context, RHighLightViewParams params, RectF rectF) {
        HighLightView view = new HighLightView(context, params, rectF);
        // A decorLayoutId of 0 means the step shows no decor layout.
        if (params.decorLayoutId != 0) {
            // Inflated against the overlay without attaching, then added below with its own layout
            // params.
            View decor = LayoutInflater.from(context).inflate(params.decorLayoutId, view, false);
            HighLightMarginInfo marginInfo = new HighLightMarginInfo();
            if (params.onHLDecorPositionCallback != null) {
                // Without a callback all margins stay 0 and the decor sits at the overlay's
                // top-left corner.
                params.onHLDecorPositionCallback.decorPositionInfo(rectF.left, rectF.top, rectF, marginInfo);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are truncated to whole pixels, so 12.7 becomes 12.
            lp.setMargins((int) marginInfo.leftMargin, (int) marginInfo.topMargin, (int) marginInfo.rightMargin, (int) marginInfo.bottomMargin);
            view.addView(decor, lp);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The advance runs before the listener; with auto-advance off, the listener must
                // call showHighLightView itself.
                if (pageParams.autoRemoveAndShowNextView) {
                    showHighLightView();
                }
                if (pageParams.onDecorClickListener != null) {
                    pageParams.onDecorClickListener.onClick();
                }
            }
        });
        return view;
    }

    /**
     * The dimmed layer with the cut-out; it takes every touch so the screen below stays still.
     */
    static class HighLightView extends FrameLayout {
        private final RHighLightViewParams params;
        private final RectF rectF;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HighLightView(Context context, RHighLightViewParams params, RectF rectF) {
            super(context);
            this.params = params;
            this.rectF = rectF;
            // A FrameLayout skips onDraw by default; this lets the dimming and cut-out be drawn.
            setWillNotDraw(false);
            // 软件绘制才支持 CLEAR 与 BlurMaskFilter
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills the whole layer with the dark translucent colour before the shape is cleared.
            canvas.drawColor(0xB3000000);
            // The glow is drawn before the cut-out; the OUTER blur keeps it outside the shape.
            if (params.blurShow && params.blurWidth > 0) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(params.blurColor);
                paint.setMaskFilter(new BlurMaskFilter(params.blurWidth, BlurMaskFilter.Blur.OUTER));
                drawShape(canvas);
            }
            paint.reset();
            paint.setAntiAlias(true);
            // CLEAR makes the shape's pixels transparent, so the highlighted view shows through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            drawShape(canvas);
            if (params.borderShow) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // The stroke is 2 dp wide, e.g. 6 px at density 3; a shader, if set, takes the
                // place of the white colour.
                paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                paint.setColor(Color.WHITE);
                if (params.borderShader != null) {
                    paint.setShader(params.borderShader.createShader(rectF));
                }
                drawShape(canvas);
            }
        }

        private void drawShape(Canvas canvas) {
            if (params.highLightShape == HighLightShape.CIRCULAR) {
                // The radius is half the longer side, so a 200x80 rect gets radius 100 and the
                // circle reaches past its top and bottom.
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), Math.max(rectF.width(), rectF.height()) / 2, paint);
            } else {
                // Any shape other than CIRCULAR is drawn as a rounded rectangle; radius 0 gives
                // square corners.
                canvas.drawRoundRect(rectF, params.radius, params.radius, paint);
            }
        }
    }
}
