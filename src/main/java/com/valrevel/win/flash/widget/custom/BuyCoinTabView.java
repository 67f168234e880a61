/*
 * Two-tab selector in which each tab is a clickable area with a label and an indicator image. A
 * tap reports the tab index, 0 or 1, to the listener, then records it and restyles both tabs.
 * setCurrentTab restyles without notifying anyone. The selected tab's label turns flash_yellow,
 * and only its image is visible.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;

public class BuyCoinTabView extends FrameLayout {

    private OnTabCheckListener listener;

    @BindView(R.id.mFirstAction) View mFirstAction;
    @BindView(R.id.mSecondAction) View mSecondAction;

    @BindView(R.id.mFirstTabLabel) TextView mFirstTabLabel;
    @BindView(R.id.mSecondTabLabel) TextView mSecondTabLabel;

    @BindView(R.id.mFirstTabImg) ImageView mFirstTabImg;
    @BindView(R.id.mSecondTabImg) ImageView mSecondTabImg;

    private Context mContext;
    /**
     * Starts at 0, but no styling is applied until a tap or a setCurrentTab call, so the layout's
     * own look shows until then.
     */
    private int currentTab = 0;

    public BuyCoinTabView(Context context) {
        this(context, null);
    }

    public BuyCoinTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BuyCoinTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        ButterKnife.bind(this, View.inflate(this.mContext, R.layout.view_buy_coin_tab, this));
    }


    @OnClick(R.id.mFirstAction)
    void onFirstChecked(View view){
        // With no listener set, a tap is ignored entirely: currentTab and the styling stay
        // unchanged.
        if (listener != null){
            // The listener runs before currentTab changes, so getCurrentTab() called inside the
            // callback still returns the previous tab.
            listener.onTabChecked(0);
            currentTab = 0;

            updateState();
        }
    }

    @OnClick(R.id.mSecondAction)
    void onSecondChecked(){
        if (listener != null){
            listener.onTabChecked(1);
            currentTab = 1;

            updateState();
        }
    }


    private void updateState(){
         mFirstTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 0 ? R.color.flash_yellow: R.color.text_normal));
         mSecondTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 1 ? R.color.flash_yellow: R.color.text_normal));

         mFirstTabImg.setVisibility(currentTab == 0 ? VISIBLE : INVISIBLE);
         mSecondTabImg.setVisibility(currentTab == 1 ? VISIBLE: INVISIBLE);
    }

    public void setOnTabCheckedListener(OnTabCheckListener listener){
        this.listener = listener;
    }

    public int getCurrentTab(){
        return currentTab;
    }

    /**
     * Any int is accepted. A value other than 0 or 1 leaves both labels in text_normal and both
     * images hidden.
     */
    public void setCurrentTab(int currentTab){
        this.currentTab = currentTab;
        updateState();
    }

    public void setTitles(int resId){
        // The string array needs at least two entries, or an ArrayIndexOutOfBoundsException is
        // thrown; entries after the second are ignored.
        String[] titles = mContext.getResources().getStringArray(resId);
        mFirstTabLabel.setText(titles[0]);
        mSecondTabLabel.setText(titles[1]);
    }

    public interface OnTabCheckListener{
        void onTabChecked(int position);
    }
}
