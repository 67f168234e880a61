/*
 * Shows a countdown as minutes, seconds and hundredths of a second and reports when it ends.
 * updateTime(String) takes the remaining time in milliseconds, starts a timer ticking every 10 ms
 * and records the deadline on the elapsedRealtime clock. Each tick turns milliseconds into
 * hundredths and formats them into three labels. Leaving the window cancels the timer, reattaching
 * rebuilds it from the stored deadline, and on finish the timer clears itself and calls the
 * OnTimeOverListener if one is set.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import unnamed.Logger;

public class DetailCountdownTimerView extends FrameLayout {

    @BindView(R.id.mMinLabel)
    TextView mMinLabel;

    @BindView(R.id.mSecLabel)
    TextView mSecLabel;

    @BindView(R.id.mMsecLabel)
    TextView mMsecLabel;

    @BindView(R.id.mSplit1Label)
    TextView mSplit1Label;

    @BindView(R.id.mSplit2Label)
    TextView mSplit2Label;

    private Context mContext;
    private MyCountDownTimer timer;
    /**
     * currentTime is the last parsed duration in milliseconds; mEndRealtime is the elapsedRealtime
     * at which it runs out, which lets onAttachedToWindow resume.
     */
    private long currentTime;
    private long mEndRealtime;
    private OnTimeOverListener listener;

    public void setOnTimeOverListener(OnTimeOverListener l) {
        listener = l;
    }

    public DetailCountdownTimerView(Context context) {
        this(context, null);
    }

    public DetailCountdownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailCountdownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void updateTime(String endTime) {
        // Cancelling first stops the old timer's ticks from writing into the labels alongside the
        // new one.
        if (timer != null) timer.cancel();
        timer = null;
        Logger.getInstance().debug("count_time", endTime + "............");
        // Long.valueOf throws NumberFormatException for null or non-numeric text; the number is
        // taken as milliseconds.
        currentTime = Long.valueOf(endTime);
        if (currentTime == 0) {
            // A zero duration starts no timer and fires no listener, and the minimum rule below
            // makes the labels read 00:00:01.
            updateTime(0);
        } else {
            timer = new MyCountDownTimer(currentTime, 10);
            mEndRealtime = SystemClock.elapsedRealtime() + currentTime;
            timer.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null) {
            timer.cancel();
            // Only an unfinished timer is rebuilt, since onFinish sets timer to null; clamping at
            // 0 makes a passed deadline give a zero-length timer that finishes at once.
            timer = new MyCountDownTimer(Math.max(mEndRealtime - SystemClock.elapsedRealtime(), 0), 10);
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel keeps the timer reference, which is what lets onAttachedToWindow restart it
        // later.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }

    public void setTextColor(int color) {
        mMinLabel.setTextColor(color);
        mSecLabel.setTextColor(color);
        mMsecLabel.setTextColor(color);
        mSplit1Label.setTextColor(color);
        mSplit2Label.setTextColor(color);
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Only the three number labels get the drawable, all sharing one Drawable object; this
        // view's own background and the separators are left unchanged.
        mMinLabel.setBackgroundDrawable(drawable);
        mSecLabel.setBackgroundDrawable(drawable);
        mMsecLabel.setBackgroundDrawable(drawable);
    }

    /**
     * Writes zeros straight into the labels and leaves any running timer alone, so a later tick
     * can overwrite them.
     */
    public void setIsOver() {
        mMinLabel.setText("00");
        mSecLabel.setText("00");
        mMsecLabel.setText("00");
    }

    /**
     * remainTime is in hundredths of a second. Example: a tick at 125000 ms passes 12500, giving
     * minute 2 (12000), second 5, mSecond 0, shown as 02 05 00. Hours are taken off first so
     * minutes stay below 60; the hours string is built but never reaches a label.
     */
    private void updateTime(long remainTime) {
        long hour = remainTime / (60 * 60 * 100);
        long minute = (remainTime - hour * 60 * 60 * 100)
                / (60 * 100);
        long second = (remainTime - hour * 60 * 60 * 100 - minute * 60 * 100)
                / 100;
        long mSecond = remainTime - hour * 60 * 60 * 100 - minute * 60 * 100
                - second * 100;
        // These clamps only matter for negative input, where every division yields zero or less.
        if (hour < 0) {
            hour = 0;
        }
        if (minute < 0) {
            minute = 0;
        }
        if (second < 0) {
            second = 0;
        }
        if (mSecond < 0) {
            mSecond = 0;
        }
        Logger.getInstance().info("hehe", "hour:=" + hour + ",minute:=" + minute + ",seconds=" + second + ",mseconds=" + mSecond);
        String hours = "";
        if (hour < 10) {
            hours += '0';
            hours += hour;
        } else {
            hours = String.valueOf(hour);
        }

        String minutes = "";
        if (minute < 10) {
            minutes += '0';
            minutes += minute;
        } else {
            minutes = String.valueOf(minute);
        }

        String seconds = "";
        if (second < 10) {
            seconds += '0';
            seconds += second;
        } else {
            seconds = String.valueOf(second);
        }

        // Values from 0 to 99 are shown with two digits. Anything outside that range shows
        // "99".
        String mSeconds = "";
        if (mSecond < 10 && mSecond >= 0) {
            mSeconds += '0';
            mSeconds += mSecond;
        } else if (mSecond >= 10 && mSecond < 100) {
            mSeconds += mSecond;
        } else {
            mSeconds = "99";
        }
        // updateTime("0") therefore shows 00:00:01; only setIsOver writes all zeros.
        if ("00".equals(minutes) && "00".equals(seconds) && "00".equals(mSeconds)) {
            //毫秒最小显示01
            mSeconds = "01";
        }
        mMinLabel.setText(minutes);
        mSecLabel.setText(seconds);
        mMsecLabel.setText(mSeconds);
    }

    class MyCountDownTimer extends CountDownTimer {
        //总时长      每次减少的时长
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long remainTime) {
            // onTick receives milliseconds; dividing by 10 gives the hundredths that updateTime
            // expects.
            updateTime(remainTime / 10);
        }

        @Override
        public void onFinish() {
            // Clearing the field before notifying keeps onAttachedToWindow from restarting a
            // finished count.
            timer = null;
            if (listener != null) {
                listener.onTimeOver();
            }
        }
    }

    public void setTextSize(int textSize) {
        // Sizes are in sp; the separator labels keep their own size.
        mMinLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mSecLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mMsecLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void initView() {
        // Inflates the layout into this view and binds the label fields, so it must run before any
        // setter touches them.
        ButterKnife.bind(this, View.inflate(mContext, R.layout.view_detail_countdown_timer, this));
    }

    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
