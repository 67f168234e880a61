/*
 * A FrameLayout showing a grid of recharge tiers through PayNumAdapter. refresh replaces the tier
 * list, marks the first tier selected, hands the list to the adapter, and reports that tier to the
 * listener twice: once as the selection and once as base and reward amounts. The listener is also
 * passed to the adapter so taps in the grid report through it. getDiscount turns an amount into a
 * discounted one using the current tiers.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.PayNumAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.RechargeLadderItem;

public class RechargeGridView extends FrameLayout {

    public interface OnItemSelectedListener{

        void onItemSelected(RechargeLadderItem params);

        void onPredictValue(int amount, int rewardAmount);
    }

    private PayNumAdapter adapter;
    private OnItemSelectedListener listener;
    @BindView(R.id.mGridView)
    NestGridView mGridView;
    private Context mContext;

    private List<RechargeLadderItem> payNumParams = new ArrayList<>();

    public RechargeGridView(@NonNull Context context) {
        this(context, null);
    }

    public RechargeGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated into this view first, so that the bind call can find mGridView before the
        // adapter is attached.
        View.inflate(mContext,R.layout.view_recharge_gridview,this);
        ButterKnife.bind(this);
        try {
            adapter = new PayNumAdapter(mContext,payNumParams);
            mGridView.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void refresh(List<RechargeLadderItem> params){
        Logger.getInstance().info(RechargeGridView.class.getName(),"--refresh---"+params+"--size"+params.size());
        // params must be non-null and non-empty: its size is logged and its first element is read
        // without checks. The adapter keeps the list it got in initView until setDataAndNotify
        // gives it this one.
        payNumParams = params;
        payNumParams.get(0).setSelected(true);
        if (adapter!=null)
             adapter.setDataAndNotify(payNumParams);
        if (listener!=null)
            listener.onItemSelected(payNumParams.get(0));
        RechargeLadderItem entity = payNumParams.get(0);
        if (listener!=null)
            listener.onPredictValue(entity.base_amount,entity.reward_amount);
    }

    public int getDiscount(int rechargeNum){
        int rechargeAmount = rechargeNum;
        // Walks down from the second-to-last tier and applies the discount percent of the first
        // tier whose account_limit the amount reaches. The last tier is never checked, and if none
        // match the amount is returned unchanged. For example, with four tiers whose limits are
        // 100, 500 and 1000 at indexes 0 to 2, an amount of 600 fails at index 2 and matches at
        // index 1. With a discount of 90 that gives 600 * 90 / 100 = 540. Integer division drops
        // any remainder.
        for (int i = payNumParams.size() - 2; i >= 0; i--) {
            RechargeLadderItem  paramsBean= payNumParams.get(i);
            if (rechargeNum >= paramsBean.account_limit) {
                rechargeAmount = rechargeNum * paramsBean.discount / 100;
                break;
            }
        }
        return rechargeAmount;
    }

    /**
     * Keeps the listener for refresh and forwards it to the adapter; exceptions from the adapter
     * are caught and only printed.
     */
    public void setOnSelectedListener(OnItemSelectedListener listener) {
      try {
          this.listener = listener;
          if (adapter!=null)
              adapter.setOnSelectedListener(listener);
      }catch (Exception e){
          e.printStackTrace();
      }
    }
}
