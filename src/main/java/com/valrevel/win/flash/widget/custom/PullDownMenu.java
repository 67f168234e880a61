/*
 * A FrameLayout that opens a popup list of labelled entries, each with an optional count badge,
 * just below an anchor view. The anchor is the first child found after XML inflation, or whatever
 * setAnchorView supplies; with no anchor the popup never opens. The constructor builds the list,
 * adapter and popup once. setDataAndNotify copies entries into the list the adapter reads by
 * reference. show() toggles the popup and installs the item handler, which forwards taps to the
 * listener and then closes the popup.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.ArrayList;
import java.util.List;

public class PullDownMenu extends FrameLayout {

    private Context mContext;
    /**
     * Reference point for the drop-down; showMenu does nothing while this is null.
     */
    private View mAnchorView;
    private PopupWindow mPopupWindow;
    private View mMenuView;
    private ListView mMenuListView;
    private MenuAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be updated in place rather than
     * replaced, or the adapter keeps showing the old entries.
     */
    private List<MenuData> mMenuDataList = new ArrayList<>();
    private OnMenuItemClickListener mListener;

    public PullDownMenu(@NonNull Context context) {
        this(context, null);
    }

    public PullDownMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownMenu(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // initView builds mAdapter and mPopupWindow, which setDataAndNotify, show and showMenu use
        // without null checks on the adapter.
        initView();
        initData();
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A null list keeps the current entries but still refreshes the list; a non-null one replaces
     * all entries, so an empty list clears the menu.
     */
    public void setDataAndNotify(List<MenuData> dataList) {
        if(dataList != null) {
            mMenuDataList.clear();
            mMenuDataList.addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Calling this while the popup is open closes it. Each call replaces the item click handler
     * set by the previous call.
     */
    public void show() {
        showMenu();
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, tapping an item does nothing and the popup stays open.
                if(mListener != null) {
                    mListener.onItemClick(view, position);
                    if(mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // When declared in XML with children, the first child becomes the anchor and replaces any
        // anchor set earlier; a later setAnchorView call overrides it again.
        int childCount = getChildCount();
        if(childCount > 0) {
            mAnchorView = getChildAt(0);
        }
    }

    private void initView() {

        // Inflated with no parent, so the popup sizes itself from the content through WRAP_CONTENT
        // below.
        mMenuView = View.inflate(mContext, R.layout.view_pop_menu, null);
        mMenuListView = (ListView) mMenuView.findViewById(R.id.mMenuListView);

        initListView();
        initPopWindow();
    }

    /**
     * Makes a tap on this view toggle the menu, and wires item taps the same way show() does:
     * forward to the listener, then dismiss.
     */
    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mListener != null) {
                    mListener.onItemClick(view, position);
                    if(mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
    }

    private void initData() {
    }

    private void initListView() {
        mAdapter = new MenuAdapter(mContext, mMenuDataList);
        mMenuListView.setAdapter(mAdapter);
    }

    private void initPopWindow() {
        mPopupWindow = new PopupWindow(mMenuView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable with a background drawable, here fully transparent,
        // lets a tap outside the popup or the back key close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0,0,0,0)));
        mPopupWindow.setAnimationStyle(R.style.pop_menu_anim);
    }

    private void showMenu() {
        if(mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if(mPopupWindow != null && mAnchorView != null) {
                // Half the anchor's measured height is used as an upward shift, so the popup's top
                // sits at the anchor's vertical middle. For example, an 80px anchor gives an
                // offset of 40, and the popup is drawn 40px above the anchor's bottom edge. An
                // anchor that has not been measured yet has height 0, so the popup opens directly
                // below it.
                int offset = mAnchorView.getMeasuredHeight()/2;
                mPopupWindow.showAsDropDown(mAnchorView, 0, -offset);
            }
        }
    }

    /**
     * Serves MenuData rows from the list it was given, reading that list live on every call.
     */
    static class MenuAdapter extends BaseAdapter {

        private Context mContext;
        private List<MenuData> mMenuDataList;

        public MenuAdapter(Context context, List<MenuData> dataList) {
            mContext = context;
            mMenuDataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mMenuDataList == null ? 0 : mMenuDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // New rows get a holder that stores itself as the row's tag; recycled rows come only
            // from this adapter, so their tag is always a ViewHolder.
            ViewHolder holder = null;
            if(view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pop_menu, null, false);
                holder = new ViewHolder(view);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.mMenuLabel.setText(mMenuDataList.get(position).menuStr);

            int msgCount = mMenuDataList.get(position).msgCount;
            // Counts of 0 or below hide the badge. Counts from 1 to 99 are shown as is, and
            // anything larger is capped. For example, 150 shows "99+".
            if(msgCount > 0) {
                holder.mMsgView.setVisibility(View.VISIBLE);
                String msgCountStr = msgCount > 99 ? "99+" : ""+msgCount;
                holder.mMsgView.setText(msgCountStr);
            } else {
                holder.mMsgView.setVisibility(View.GONE);
            }

            return view;
        }
    }

    static class ViewHolder {
        public TextView mMenuLabel;
        public BadgeView mMsgView;

        /**
         * Setting itself as the view's tag here is what lets getView reuse the holder for recycled
         * rows.
         */
        public ViewHolder(View view) {
            mMenuLabel = (TextView) view.findViewById(R.id.mMenuLabel);
            mMsgView = (BadgeView) view.findViewById(R.id.mMsgView);
            view.setTag(this);
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * position is the index of the tapped entry in the list last passed to setDataAndNotify.
         */
        void onItemClick(View itemView, int position);
    }

    public static class MenuData {
        public String menuStr;
        public int msgCount;

        /**
         * menuStr is the row label and msgCount drives the badge.
         */
        public MenuData(String menuStr, int msgCount) {
            this.menuStr = menuStr;
            this.msgCount = msgCount;
        }
    }
}
