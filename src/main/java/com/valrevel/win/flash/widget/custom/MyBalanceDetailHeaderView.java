/*
 * A header that shows a balance text and a rule label. Clicks on the rule label go to a listener
 * the caller can set at any time. The constructor inflates and binds the views, then adds one
 * fixed click listener to the rule label that calls the current listener.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

public class MyBalanceDetailHeaderView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.mBalanceLabel)
    TextView mBalanceLabel;
    @BindView(R.id.mRuleView)
    TextView mRuleView;

    private OnClickListener mRuleListener;

    public MyBalanceDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MyBalanceDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBalanceDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        // Depends on the binding done in initView, because it sets a listener on mRuleView.
        initListener();
    }

    public void setBalance(String balance) {
        // A null balance leaves the previous text in place.
        if (balance != null) {
            mBalanceLabel.setText(balance);
        }
    }

    public void hideRuleView() {
        mRuleView.setVisibility(GONE);
    }

    public void showRuleView() {
        mRuleView.setVisibility(VISIBLE);
    }

    public void setRuleAction(OnClickListener listener) {
        // Only stores the listener. The click handler added in initListener reads it on each
        // click, and a null listener makes clicks do nothing.
        mRuleListener = listener;
    }

    private void initView() {
        // With this as the root, inflate attaches the layout and returns this view, which becomes
        // the bind source.
        View view = View.inflate(mContext, R.layout.view_my_balance_detail_header, this);
        ButterKnife.bind(this, view);
    }

    private void initListener() {
        mRuleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRuleListener != null) {
                    mRuleListener.onClick(view);
                }
            }
        });
    }
}
