/*
 * Tells the user how many coins and presents were returned after a failed bid. process reads the
 * coin and present string extras and formats back_error_placeholder with them. It then highlights
 * both values in flash_yellow where they first appear in the text. The check-balance button opens
 * BalanceActivity on its second tab.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.AndroidContext;
import unnamed.SpanUtils;

/**
 * 出价返还
 */
public class BidErrorActivity extends BaseActivity {

    @BindView(R.id.mBackLabel)
    TextView mBackLabel;

    private String coin, present;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.return_coin_tip);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_bid_error;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            if (null != intent) {
                coin = intent.getStringExtra("coin");
                present = intent.getStringExtra("present");
            }

            // finish() does not return from process, so the lines below still run, and any
            // exception they raise is caught and printed.
            if (TextUtils.isEmpty(coin) && TextUtils.isEmpty(present)) {
                finish();
            }

            String text = AndroidContext.getFormattedString(R.string.back_error_placeholder, coin, present);
            // Each span starts at the first occurrence of its value in the text, so when coin and
            // present are equal strings both spans cover the same place.
            int coinStart = text.indexOf(coin);
            int coinEnd = coinStart + coin.length();
            int presentStart = text.indexOf(present);
            int presentEnd = presentStart + present.length();

            mBackLabel.setText(SpanUtils.highlight(text, AndroidContext.getColor(R.color.flash_yellow), coinStart,
                    coinEnd, presentStart, presentEnd));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mCheckBalanceAction)
    public void checkBalance() {
        Intent intent = new Intent(mContext, BalanceActivity.class);
        // The value "1" makes BalanceActivity select its tab index 1.
        intent.putExtra("balance_type", "1");
        startActivity(intent);
    }
}
