package com.alrarix.guide.highlight;

import android.graphics.Color;
import android.view.View;

import com.alrarix.guide.highlight.callback.OnBorderShader;
import com.alrarix.guide.highlight.callback.OnHLDecorPositionCallback;
import com.alrarix.guide.highlight.type.HighLightShape;

/**
 * One step of the guide: the view to cut out of the dimmed overlay, its shape and look, and the
 * decor layout shown beside it.
 */
public class RHighLightViewParams {
    /**
     * When both are set, highView takes precedence over highViewId.
     */
    View highView;
    int highViewId;
    int decorLayoutId;
    boolean blurShow;
    /**
     * The glow only shows when blurShow is true and blurWidth is above 0.
     */
    int blurColor = Color.WHITE;
    /**
     * Defaults to 0, so setBlurShow(true) alone draws nothing.
     */
    float blurWidth;
    boolean borderShow;
    float radius;
    /**
     * The default shape is a rounded rectangle whose radius defaults to 0.
     */
    HighLightShape highLightShape = HighLightShape.RECTANGULAR;
    OnBorderShader borderShader;
    OnHLDecorPositionCallback onHLDecorPositionCallback;

    private RHighLightViewParams() {
    }

    /**
     * Appended to the help made last by RGuideViewManager.createHighLightViewHelp().
     */
    public static RHighLightViewParams create() {
        RHighLightViewParams params = new RHighLightViewParams();
        if (HighLightViewHelp.current != null) {
            // The order of create() calls sets the step order. With no current help the step is
            // never shown.
            HighLightViewHelp.current.viewParams.add(params);
        }
        return params;
    }

    /**
     * The view is looked up in the activity when this step is shown.
     */
    public RHighLightViewParams setHighView(int highViewId) {
        // The id is looked up with the activity's findViewById.
        this.highViewId = highViewId;
        return this;
    }

    public RHighLightViewParams setHighView(View highView) {
        this.highView = highView;
        return this;
    }

    public RHighLightViewParams setDecorLayoutId(int decorLayoutId) {
        this.decorLayoutId = decorLayoutId;
        return this;
    }

    /**
     * Soft glow around the cut-out.
     */
    public RHighLightViewParams setBlurShow(boolean blurShow) {
        this.blurShow = blurShow;
        return this;
    }

    public RHighLightViewParams setBlurColor(int blurColor) {
        this.blurColor = blurColor;
        return this;
    }

    /**
     * Used as the BlurMaskFilter radius, in pixels.
     */
    public RHighLightViewParams setBlurWidth(float blurWidth) {
        this.blurWidth = blurWidth;
        return this;
    }

    /**
     * The border is a 2 dp stroke, white unless a border shader is set.
     */
    public RHighLightViewParams setBorderShow(boolean borderShow) {
        this.borderShow = borderShow;
        return this;
    }

    /**
     * Corner radius of a rectangular cut-out, in pixels.
     */
    public RHighLightViewParams setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public RHighLightViewParams setHighLightShape(HighLightShape highLightShape) {
        this.highLightShape = highLightShape;
        return this;
    }

    /**
     * Asked for a shader each time the overlay draws, with the cut-out rect.
     */
    public RHighLightViewParams setBorderShader(OnBorderShader borderShader) {
        this.borderShader = borderShader;
        return this;
    }

    /**
     * Called while the step is built, before the decor is added. It fills the margins that place
     * the decor.
     */
    public RHighLightViewParams setOnHLDecorPositionCallback(OnHLDecorPositionCallback callback) {
        this.onHLDecorPositionCallback = callback;
        return this;
    }
}
