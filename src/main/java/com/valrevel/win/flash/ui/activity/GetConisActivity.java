/*
 * Full-screen promotional page. It picks its coin artwork from the server currency symbol and
 * spins a background image. Its Get-now button opens RegisterChangeActivity and closes this page.
 * The back key is consumed, so that button is the way to leave, and onCreate and onDestroy both
 * log under the "five_coins_for_you" tag.
 */
package com.valrevel.win.flash.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import unnamed.Logger;
import unnamed.ServerConfig;

/**
 * 5个Coins 页面展示
 *
 */
public class GetConisActivity extends Activity {

    private static final String TAG = GetConisActivity.class.getSimpleName();
    @BindView(R.id.coinsForYou)
    ImageView coinsForYou;
    @BindView(R.id.coinsForYouBackground)
    ImageView coinsForYouBackground;
    @BindView(R.id.coinsForYouGetNow)
    Button coinsForYouGetNow;

    /**
     * Application context, used for the animation load and the registration intent.
     */
    private Context appContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.getInstance().error("five_coins_for_you", "-GetConisActivity--process--");
        setContentView(R.layout.activity_getcoin);
        ButterKnife.bind(this);
        appContext = this.getApplicationContext();
        // The "Rp" symbol selects the coin image and the button background drawable. Any other
        // value shows the _en image and keeps the button background from the layout.
        if ("Rp".equals(ServerConfig.currencySymbol))
        {
            coinsForYou.setImageResource(R.drawable.coins_for_you);
            coinsForYouGetNow.setBackgroundResource(R.drawable.coins_for_you_get_it_now_in);
        }
        else
        {
            coinsForYou.setImageResource(R.drawable.coins_for_you_en);
        }
        bindGetNowClick();
        startBackgroundAnimation();
    }

    private void bindGetNowClick() {
        // 点击跳转注册页面
        coinsForYouGetNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from this activity,
                // so it joins the current task.
                Intent getCoinsIntent = new Intent(appContext, RegisterChangeActivity.class);
                startActivity(getCoinsIntent);
                GetConisActivity.this.finish();
            }
        });
    }


    /**
     * 背景图片旋转动画
     */
    private void startBackgroundAnimation() {
        try {
            // Loads the rotation animation; the linear interpolator keeps the spin at a constant
            // rate. Any exception is printed, and the page continues without the animation.
            Animation am = AnimationUtils.loadAnimation(appContext, R.anim.anim_round_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            am.setInterpolator(lin);
            if (am != null) {
                coinsForYouBackground.startAnimation(am);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither closes nor navigates away from this
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logged at error level to pair with the onCreate message under the same tag.
        Logger.getInstance().error("five_coins_for_you", "-GetConisActivity--onDestroy--");
    }
}
