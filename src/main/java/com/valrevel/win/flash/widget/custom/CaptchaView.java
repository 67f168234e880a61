/*
 * A captcha send button with a built-in countdown. A tap only forwards to the listener. The owner
 * calls start() once a code has actually been sent, which disables the button and runs a 61-second
 * timer. The timer shows the remaining seconds as the button text, then restores the send_captcha
 * label and enables the button at the end.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;

public class CaptchaView extends FrameLayout{

    @BindView(R.id.mCaptchaAction)
    Button mCaptchaAction;

    /**
     * Created on the first start() and reused afterwards.
     */
    private MyCountDownTimer timer;
    private Context mContext;

    private OnSendCaptchaListener listener;

    public CaptchaView(@NonNull Context context) {
        this(context, null);
    }

    public CaptchaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        View view = View.inflate(mContext, R.layout.view_captcha, this);
        ButterKnife.bind(this, view);
    }

    public void start(){
        if (timer == null) {
            timer = new MyCountDownTimer(61 * 1000, 1000);
        } else {
            // Restarting cancels the running countdown first, so two countdowns never update the
            // button at the same time.
            timer.cancel();
        }

        timer.start();

        // The button is re-enabled from onTick at one second left, or by onFinish.
        mCaptchaAction.setEnabled(false);
    }

    @OnClick(R.id.mCaptchaAction)
    public void sendCaptcha(){

        // With no listener, a tap does nothing; the button does not disable itself here.
        if (listener != null){
            listener.onSendCaptcha();
        }
    }

    public void setOnSendCaptchaListener(OnSendCaptchaListener listener){
        this.listener = listener;
    }

    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division rounds down, and the value shown is one less. For example, 61000 ms
            // gives 61 and shows "60s", and 10500 ms gives 10 and shows "09s".
            long seconds = millisUntilFinished / 1000;

            // Values of 10 and below are padded with a leading zero, so a value of 1 would show
            // "00s" before the next lines replace it.
            String second = seconds <= 10 ? ("0" + (seconds - 1)) : String.valueOf(seconds - 1);

            mCaptchaAction.setText(second+ "s");

            if (seconds <= 1) {

                // Once a tick lands with under two seconds left, the button is usable again
                // without waiting for onFinish.
                mCaptchaAction.setText(mContext.getResources().getString(R.string.send_captcha));

                mCaptchaAction.setEnabled(true);

            }
        }

        @Override
        public void onFinish() {

            mCaptchaAction.setText(mContext.getResources().getString(R.string.send_captcha));

            mCaptchaAction.setEnabled(true);
        }
    }

    public  interface OnSendCaptchaListener{
        void onSendCaptcha();
    }
}
