package com.alrarix.guide.highlight;

import android.app.Activity;

import com.alrarix.guide.highlight.callback.OnHLDecorClickListener;

/**
 * Page settings of the current guide: the activity whose window shows it, and what a click on
 * the guide does.
 */
public class RHighLightPageParams {
    final Activity activity;
    /**
     * By default a click moves on to the next step.
     */
    boolean autoRemoveAndShowNextView = true;
    OnHLDecorClickListener onDecorClickListener;

    private RHighLightPageParams(Activity activity) {
        this.activity = activity;
    }

    /**
     * Joins the help made last by RGuideViewManager.createHighLightViewHelp(); once the current
     * message queue has run, that help shows its first view.
     */
    public static RHighLightPageParams create(Activity activity) {
        RHighLightPageParams params = new RHighLightPageParams(activity);
        // With no current help, because none was made or the last one finished, these params are
        // returned but never shown.
        if (HighLightViewHelp.current != null) {
            // Calling create() again replaces the page params of the same help.
            HighLightViewHelp.current.setPageParams(params);
        }
        return params;
    }

    /**
     * True (default): a click shows the next view by itself. False: the click listener has to
     * call HighLightViewHelp.showHighLightView().
     */
    public RHighLightPageParams setAutoRemoveAndShowNextView(boolean autoRemoveAndShowNextView) {
        this.autoRemoveAndShowNextView = autoRemoveAndShowNextView;
        return this;
    }

    public RHighLightPageParams setOnDecorClickListener(OnHLDecorClickListener onDecorClickListener) {
        this.onDecorClickListener = onDecorClickListener;
        return this;
    }
}
