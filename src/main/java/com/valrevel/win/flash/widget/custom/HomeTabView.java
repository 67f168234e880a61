/*
 * Three-tab switcher. A tap reports its index 0, 1 or 2 to the listener, records it as current and
 * restyles the tabs: the selected label takes tabSelectedTextColor and its image shows, while the
 * others take text_normal and hide their images. With no listener set, taps do nothing, including
 * restyling. setCurrentTab restyles without notifying.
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

/**
 * 首页切换用的三个 tab
 */
public class HomeTabView extends FrameLayout {

    private Context mContext;
    private OnTabCheckListener listener;
    /**
     * The constructor does not call updateState, so the layout's own styling stays until the first
     * tap or setCurrentTab.
     */
    private int currentTab = 0;

    @BindView(R.id.mFirstAction)
    View mFirstAction;

    @BindView(R.id.mFirstTabImg)
    ImageView mFirstTabImg;

    @BindView(R.id.mFirstTabLabel)
    TextView mFirstTabLabel;

    @BindView(R.id.mSecondAction)
    View mSecondAction;

    @BindView(R.id.mSecondTabImg)
    ImageView mSecondTabImg;

    @BindView(R.id.mSecondTabLabel)
    TextView mSecondTabLabel;

    @BindView(R.id.mThirdAction)
    View mThirdAction;

    @BindView(R.id.mThirdTabImg)
    ImageView mThirdTabImg;

    @BindView(R.id.mThirdTabLabel)
    TextView mThirdTabLabel;

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_home_tab, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.mFirstAction)
    void onFirstChecked(View view) {
        if (listener != null) {
            // The listener runs before currentTab changes, so getCurrentTab inside the callback
            // still returns the previous tab.
            listener.onTabChecked(0);
            currentTab = 0;
            updateState();
        }
    }

    @OnClick(R.id.mSecondAction)
    void onSecondChecked(View view) {
        if (listener != null) {
            listener.onTabChecked(1);
            currentTab = 1;
            updateState();
        }
    }

    @OnClick(R.id.mThirdAction)
    void onThirdChecked(View view) {
        if (listener != null) {
            listener.onTabChecked(2);
            currentTab = 2;
            updateState();
        }
    }

    private void updateState() {
        mFirstTabLabel.setTextColor(mContext.getResources().getColor(
                currentTab == 0 ? R.color.tabSelectedTextColor : R.color.text_normal));
        mSecondTabLabel.setTextColor(mContext.getResources().getColor(
                currentTab == 1 ? R.color.tabSelectedTextColor : R.color.text_normal));
        mThirdTabLabel.setTextColor(mContext.getResources().getColor(
                currentTab == 2 ? R.color.tabSelectedTextColor : R.color.text_normal));

        // INVISIBLE keeps each image's space, so selecting a tab does not shift the layout.
        mFirstTabImg.setVisibility(currentTab == 0 ? View.VISIBLE : View.INVISIBLE);
        mSecondTabImg.setVisibility(currentTab == 1 ? View.VISIBLE : View.INVISIBLE);
        mThirdTabImg.setVisibility(currentTab == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnTabCheckedListener(OnTabCheckListener tabCheckedListener) {
        listener = tabCheckedListener;
    }

    public interface OnTabCheckListener {
        void onTabChecked(int tab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Any int is accepted; a value outside 0 to 2 styles all three tabs as unselected.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        updateState();
    }
}
