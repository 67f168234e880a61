/*
 * Shows the same three-tab header layout as DetailTabView. A click on a tab area passes its index
 * 0, 1 or 2 to the listener, stores it in currentTab, and calls updateState to recolour the labels
 * and show one indicator. Clicks are ignored until a listener is set, and setCurrentTab updates
 * the display without notifying anyone. Unlike DetailTabView, the initial index is 0 and the
 * second tab does not call performClick.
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

public class DetailTabViewNew extends FrameLayout {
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

    private Context mContext;
    /**
     * Selected tab index, starting at 0; the layout's own colours show until the first click or
     * setCurrentTab call.
     */
    private int currentTab = 0;

    private OnTabCheckListener listener;
    public DetailTabViewNew(Context context) {
        this(context, null);
    }

    public DetailTabViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailTabViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(mContext, R.layout.view_detail_tab, this));
    }

    @OnClick(R.id.mFirstAction)
    void onFirstChecked(View v) {
        // Without a listener the whole click is dropped, so the highlight does not move either.
        if (null != listener) {
            // Notifying before assigning means the callback still sees the old index through
            // getCurrentTab.
            listener.onTabChecked(0);
            currentTab = 0;
            updateState();
        }
    }

    @OnClick(R.id.mSecondAction)
    void onSecondChecked() {
        if (null != listener) {
            listener.onTabChecked(1);
            currentTab = 1;
            updateState();
        }
    }

    @OnClick(R.id.mThirdAction)
    void onThirdChecked() {
        if (null != listener) {
            listener.onTabChecked(2);
            currentTab = 2;
            updateState();
        }
    }

    /**
     * Each label turns yellow only when its index equals currentTab. For example, currentTab 2
     * leaves the first two labels normal, turns the third yellow, and makes only the third image
     * visible; an index outside 0 to 2 highlights nothing.
     */
    private void updateState() {
        mFirstTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 0 ?
                R.color.flash_yellow : R.color.text_normal));
        mSecondTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 1 ?
                R.color.flash_yellow : R.color.text_normal));
        mThirdTabLabel.setTextColor(mContext.getResources().getColor(currentTab == 2 ?
                R.color.flash_yellow : R.color.text_normal));

        // INVISIBLE keeps the hidden indicators' space, so the tabs do not shift when the
        // selection moves.
        mFirstTabImg.setVisibility(currentTab == 0 ? View.VISIBLE : View.INVISIBLE);
        mSecondTabImg.setVisibility(currentTab == 1 ? View.VISIBLE : View.INVISIBLE);
        mThirdTabImg.setVisibility(currentTab == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnTabCheckedListener(OnTabCheckListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Sets the selection from code; the listener is not called, so callers must apply any content
     * change themselves.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateState();
    }

    public void setTitles(int labelsId) {
        // The string array must hold at least three entries, or indexing throws; extra entries are
        // unused.
        String[] labels = mContext.getResources().getStringArray(labelsId);
        mFirstTabLabel.setText(labels[0]);
        mSecondTabLabel.setText(labels[1]);
        mThirdTabLabel.setText(labels[2]);
    }

    /**
     * Callback with the clicked tab index, 0 to 2.
     */
    public interface OnTabCheckListener {
        void onTabChecked(int tabId);
    }
}
