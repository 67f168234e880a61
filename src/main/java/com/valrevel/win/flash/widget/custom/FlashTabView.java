/*
 * Shows a three-tab bar inflated from view_home_tab, where each tab has a clickable area, a label
 * and an indicator image. A tap reports the tab index 0, 1 or 2 to the registered
 * OnTabCheckListener, stores it in currentTab and recolors the bar. Tabs 1 and 2 first require a
 * logged-in UserSession and otherwise open LoginActivity instead. setCurrentTab changes the
 * highlight without notifying the listener, and setTitles fills the three labels from a string
 * array.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.LoginActivity;

import unnamed.UserSession;

public class FlashTabView extends FrameLayout {

    @BindView(R.id.mFirstAction)
    View mFirstAction;
    @BindView(R.id.mSecondAction)
    View mSecondAction;
    @BindView(R.id.mThirdAction)
    View mThirdAction;

    @BindView(R.id.mFirstTabLabel)
    TextView mFirstTabLabel;
    @BindView(R.id.mSecondTabLabel)
    TextView mSecondTabLabel;
    @BindView(R.id.mThirdTabLabel)
    TextView mThirdTabLabel;

    @BindView(R.id.mFirstTabImg)
    ImageView mFirstTabImg;
    @BindView(R.id.mSecondTabImg)
    ImageView mSecondTabImg;
    @BindView(R.id.mThirdTabImg)
    ImageView mThirdTabImg;

    /**
     * Kept from the constructor because the activity launches and resource lookups all run against
     * it.
     */
    private Context mContext;
    private OnTabCheckListener listener;
    /**
     * Index of the highlighted tab, 0 to 2; updateState compares it against each tab, so any other
     * value leaves every tab unhighlighted.
     */
    private int currentTab = 0;

    public FlashTabView(Context context) {
        this(context, null);
    }

    public FlashTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // inflate attaches the layout to this view and returns this view, so the binding below
        // finds the tab views among its children.
        View view = inflate(mContext, R.layout.view_home_tab, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.mFirstAction)
    void onFirstChecked(View v) {
        // With no listener set, a tap changes neither currentTab nor the highlight; unlike the
        // other two tabs, this one needs no login.
        if (listener != null) {
            listener.onTabChecked(0);
            currentTab = 0;
            updateState();
        }
    }

    @OnClick(R.id.mSecondAction)
    void onSecondChecked() {
        // A logged-out user is sent to LoginActivity, and the tab stays as it was without the
        // listener hearing of it.
        if (!UserSession.isLoggedIn()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (listener != null) {
            listener.onTabChecked(1);
            currentTab = 1;
            updateState();
        }
    }

    @OnClick(R.id.mThirdAction)
    void onThirdChecked() {
        if (!UserSession.isLoggedIn()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (listener != null) {
            listener.onTabChecked(2);
            currentTab = 2;
            updateState();
        }
    }

    /**
     * Recolors every label and shows only the matching indicator; INVISIBLE keeps the hidden
     * images' space so the tabs do not shift. For example, currentTab 1 gives the second label
     * main_title2 and the other two text_normal.
     */
    private void updateState() {
        mFirstTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 0 ? R.color.main_title2 : R.color.text_normal));
        mSecondTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 1 ? R.color.main_title2 : R.color.text_normal));
        mThirdTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 2 ? R.color.main_title2 : R.color.text_normal));
        mFirstTabImg.setVisibility(currentTab == 0 ? VISIBLE : INVISIBLE);
        mSecondTabImg.setVisibility(currentTab == 1 ? VISIBLE : INVISIBLE);
        mThirdTabImg.setVisibility(currentTab == 2 ? VISIBLE : INVISIBLE);
    }

    public void setOnTabCheckedListener(OnTabCheckListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Unlike a tap, this skips the login check and does not call the listener.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateState();
    }

    /**
     * The array must hold at least three strings in tab order; fewer makes titles[2] throw
     * ArrayIndexOutOfBoundsException, and extra entries are ignored.
     */
    public void setTitles(int arrayResId) {
        String[] titles = mContext.getResources().getStringArray(arrayResId);
        mFirstTabLabel.setText(titles[0]);
        mSecondTabLabel.setText(titles[1]);
        mThirdTabLabel.setText(titles[2]);
    }

    public interface OnTabCheckListener {
        void onTabChecked(int position);
    }
}
