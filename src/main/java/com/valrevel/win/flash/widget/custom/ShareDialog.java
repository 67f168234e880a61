/*
 * Builds and controls a bottom-anchored dialog that lists share platforms in a grid. The
 * constructor initialises the share API for the context and then runs createDialog. createDialog
 * creates the Dialog, inflates and attaches the layout, wires the cancel footer, fills the grid
 * adapter and styles the window, so every public method can be used right after construction.
 * Callers chain hideTipsView and setOnPlatformClickListener and then call show. A platform tap is
 * forwarded to the listener with its SharePlatform, while a tap on the footer dismisses the
 * dialog.
 */
package com.valrevel.win.flash.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.biz.ss.ShareConstant;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.SpanUtils;

public class ShareDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mRootView;
    private View mHeaderLayout;
    private View mBodyLayout;
    private View mFooterLayout;
    private GridView mSharePlatformView;
    private ShareAdapter mAdapter;
    private View mTipsLayout;

    public ShareDialog(Context context) {
        this.mContext = context;
        // umeng初始化
        UMShareAPI.get(context);

        createDialog();
    }

    /**
     * hide dialog tips
     */
    public ShareDialog hideTipsView() {
        // GONE means the tips area also stops taking space; returning this allows chaining.
        mTipsLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * set onPlatformClickListener
     */
    public ShareDialog setOnPlatformClickListener(OnPlatformClickListener listener) {
        // The adapter reads the listener at tap time, so setting it after show still takes effect.
        mAdapter.setOnPlatformClickListener(listener);
        return this;
    }

    /**
     * show dialog
     */
    public void show() {
        mDialog.show();
    }

    /**
     * dismiss dialog
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * init dialog
     */
    private void createDialog() {
        // The dialog must exist before initView sets its content and before initStyle changes its
        // window.
        mDialog = new Dialog(mContext, R.style.custom_dialog);
        initView();
        // The listener and adapter use views found in initView, so they must come after it.
        initListener();
        initData();
        initStyle();
    }

    /**
     * initView
     */
    private void initView() {
        mRootView = View.inflate(mContext, R.layout.view_share, null);
        mHeaderLayout = mRootView.findViewById(R.id.mHeaderLayout);
        mTipsLayout = mRootView.findViewById(R.id.mTipsLayout);
        mBodyLayout = mRootView.findViewById(R.id.mBodyLayout);
        mFooterLayout = mRootView.findViewById(R.id.mFooterLayout);
        mSharePlatformView = (GridView) mRootView.findViewById(R.id.mSharePlatformView);

        mDialog.setContentView(mRootView);
    }

    /**
     * initListener
     */
    private void initListener() {
        mFooterLayout.setOnClickListener(new ShareOnClickListener());
    }

    /**
     * initData
     */
    private void initData() {
        // The grid shows exactly these two platforms, in this order: Twitter, then Facebook.
        List<ShareConstant.SharePlatform> data = new ArrayList<>();
        data.add(ShareConstant.SharePlatform.TWITTER);
        data.add(ShareConstant.SharePlatform.FACEBOOK);
        mAdapter = new ShareAdapter(mContext, data);
        mSharePlatformView.setAdapter(mAdapter);
    }

    /**
     * initStyle
     */
    private void initStyle() {
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the bottom edge at full width, with height fitting the content.
        lp.gravity = Gravity.BOTTOM;  // 底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.anim_enter_exit);
    }

    /**
     * share platform click listener interface
     */
    public interface OnPlatformClickListener {
        void onPlatformClick(ShareConstant.SharePlatform platform);
    }

    /**
     * share adapter
     */
    static class ShareAdapter extends BaseListAdapter<ShareConstant.SharePlatform> {
        /**
         * Read on each tap; while it is null, platform taps are ignored.
         */
        private OnPlatformClickListener mListener;

        public ShareAdapter(Context context, List<ShareConstant.SharePlatform> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is built on every call, and convertView is never reused.
            final ShareConstant.SharePlatform platform = getPositionItem(position);

            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            SpanUtils.setItemBackground(mContext, item);

            ImageView platformView = new ImageView(mContext);
            // The icon is a square whose sides are both the x120 dimension.
            platformView.setLayoutParams(new LinearLayout.LayoutParams((int) AndroidContext.getDimension(R.dimen.x120), (int) AndroidContext.getDimension(R.dimen.x120)));
            platformView.setImageResource(platform.iconId);
            item.addView(platformView);

            TextView nameView = new TextView(mContext);
            // -2 is WRAP_CONTENT for both width and height.
            nameView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            nameView.setText(platform.name);
            nameView.setTextColor(AndroidContext.getColor(R.color.flash_text_normal));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.addView(nameView);

            // Only the platform is passed on; the dialog stays open unless the listener closes it.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPlatformClick(platform);
                    }
                }
            });

            return item;
        }

        /**
         * set click listener
         */
        public void setOnPlatformClickListener(OnPlatformClickListener listener) {
            this.mListener = listener;
        }
    }


    /*-------------------------------------
     *                Share
     *-------------------------------------*/
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int RC_SIGN_IN) {

    }

    /*-------------------------------------
     *             listeners
     *-------------------------------------*/
    class ShareOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the footer uses this listener, so the single case dismisses the dialog; any
            // other id does nothing.
            switch (v.getId()) {
                case R.id.mFooterLayout://cancel
                    mDialog.dismiss();
                    break;
            }
        }
    }
}
