/*
 * Shows a countdown as HH:mm:ss in an inflated label and calls an optional listener when it ends.
 * updateTime(String) starts an Android CountDownTimer whose ticks feed the private formatter,
 * while endTime keeps the deadline on the elapsedRealtime clock. Detaching cancels a running
 * timer, and attaching rebuilds one for the time that remains, so the display catches up after the
 * view was off screen.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;

public class CountdownTimerView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.mTimeLabel)
    TextView mTimeLabel;
    private long currentTime;
    private MyCountDownTimer timer;
    /**
     * Deadline on SystemClock.elapsedRealtime, which keeps counting during sleep and ignores
     * wall-clock changes; reattach uses it to work out the time left.
     */
    private long endTime;
    /**
     * Set only when a live timer was cancelled on detach, so reattach restarts just those timers.
     */
    private boolean detachedWhileRunning;
    private OnTimeOverListener listener;

    public CountdownTimerView(Context context) {
        this(context, null);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_countdown_timer, this);
        ButterKnife.bind(this, view);
    }

    public void updateTime(String secondTime) {
        // Cancel any earlier countdown so two timers never write to the same label.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The parsed value is used as milliseconds below; a non-numeric string throws
        // NumberFormatException.
        currentTime = Long.valueOf(secondTime);
        // Zero shows 00:00:00 without starting a timer, so the listener is not called.
        if (currentTime == 0) {
            updateTime(0);
        } else {
            // One second of padding: "5000" gives a 6000 ms timer and a deadline six seconds from
            // now.
            currentTime += 1000;
            endTime = SystemClock.elapsedRealtime() + currentTime;
            timer = new MyCountDownTimer(currentTime, 1000);
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null && SystemClock.elapsedRealtime() < endTime) {
            timer.cancel();
            detachedWhileRunning = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detachedWhileRunning && timer != null) {
            detachedWhileRunning = false;
            timer.cancel();
            // Time left is clamped at zero; a zero-length CountDownTimer finishes at once, so
            // onFinish still reaches the listener.
            timer = new MyCountDownTimer(Math.max(endTime - SystemClock.elapsedRealtime(), 0), 1000);
            timer.start();
        }
    }

    public void setTextColor(int color) {
        mTimeLabel.setTextColor(color);
    }

    public void setIsOver() {
        mTimeLabel.setText(AndroidContext.getString(R.string.period_over));
        mTimeLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_normal));
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated, e.g. 3999 ms shows as 3.
            long time = millisUntilFinished / 1000;
            updateTime(time);
        }

        @Override
        public void onFinish() {
           if (listener != null) {
               listener.onTimeOver();
           }
        }
    }

    // Formats seconds as HH:mm:ss
    private void updateTime(long time) {
        // Splits seconds into parts and zero-pads each one below ten, e.g. 3725 gives 1, 2 and 5,
        // shown as 01:02:05; 100 hours or more print with three digits.
        long hour = time / 3600;
        long minute = (time - hour * 3600) / 60;
        long second = time - hour * 3600 - minute * 60;
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);
        mTimeLabel.setText(hourStr + ":" + minuteStr + ":" + secondStr);
    }

    public void setTextSize(int size) {
        mTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setOnTimeOverListener(OnTimeOverListener listener) {
        this.listener = listener;
    }

    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
