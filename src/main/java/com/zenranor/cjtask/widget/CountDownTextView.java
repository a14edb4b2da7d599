/*
 * The setters store the texts, options and three optional listeners, and return this for chaining.
 * startCountDown builds a platform CountDownTimer whose ticks write prefix, count left and suffix
 * into the view. timer is the shared state: it is non-null while counting, which stops
 * setNormalText from replacing the countdown text, and onFinish, cancelTimer and
 * onDetachedFromWindow clear it. Clickability is switched off at the start unless
 * countDownClickable is set, and switched back on when the countdown ends or is dropped.
 */
package com.zenranor.cjtask.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

/**
 * TextView that counts down, e.g. "重新获取(59s)", and shows its normal text again at the end.
 * It keeps the click listener the screen set; while counting it is not clickable unless
 * setCountDownClickable(true).
 */
public class CountDownTextView extends AppCompatTextView {

    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    /**
     * Read only in onDetachedFromWindow. True lets the timer keep running after the view leaves
     * the window.
     */
    private boolean closeKeepCountDown;
    private boolean countDownClickable;
    /**
     * Both the total length and the tick step are counted in this unit; the default is one second.
     */
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownStartListener onCountDownStartListener;
    private OnCountDownTickListener onCountDownTickListener;
    private OnCountDownFinishListener onCountDownFinishListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text shown before and after the countdown; shown at once.
     */
    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        // During a countdown the new text is only stored; it appears when the countdown finishes
        // or is cancelled.
        if (timer == null) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.countDownPrefix = prefix;
        this.countDownSuffix = suffix;
        return this;
    }

    /**
     * False cancels the countdown when the view leaves the window.
     */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        this.closeKeepCountDown = closeKeepCountDown;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    /**
     * The time left shows as a number of interval units; every caller sets false.
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit intervalUnit) {
        this.intervalUnit = intervalUnit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        this.onCountDownStartListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.onCountDownTickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.onCountDownFinishListener = listener;
        return this;
    }

    /**
     * Starts (or restarts) the countdown.
     *
     * @param time length in the interval unit, e.g. 60 seconds
     */
    public void startCountDown(long time) {
        // Cancels any running timer first, so two timers never write to the view at once.
        cancelTimer();
        final long unitMillis = intervalUnit.toMillis(1);
        // Blocks taps for the countdown unless countDownClickable is set. The click listener
        // itself stays attached.
        setClickable(countDownClickable);
        // The total length is converted with the same unit: 60 with SECONDS is 60000 ms, ticking
        // every 1000 ms.
        timer = new CountDownTimer(intervalUnit.toMillis(time), unitMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，60 秒开始显示 60
                long left = (millisUntilFinished + unitMillis - 1) / unitMillis;
                // With 1000 ms units, 58,990 ms left shows 59 and 1 ms left shows 1, so the text
                // never reads 0 before onFinish.
                setText(countDownPrefix + left + countDownSuffix);
                if (onCountDownTickListener != null) {
                    onCountDownTickListener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before anything else, so a setNormalText call from the finish listener
                // shows at once.
                timer = null;
                setText(normalText);
                setClickable(true);
                if (onCountDownFinishListener != null) {
                    onCountDownFinishListener.onFinish();
                }
            }
        };
        // The start listener runs before timer.start(), so timer is already set and no tick has
        // happened yet.
        if (onCountDownStartListener != null) {
            onCountDownStartListener.onStart();
        }
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Acts only while a timer runs. It restores the normal text and clickability as onFinish
        // does, but it does not call the finish listener.
        if (!closeKeepCountDown && timer != null) {
            cancelTimer();
            setText(normalText);
            setClickable(true);
        }
    }

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
