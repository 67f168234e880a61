/*
 * A non-cancelable loading dialog with a frame-animated spinner and an optional message line. The
 * constructor inflates the layout, sets up the centred window and blocks cancellation. show()
 * starts the spinner and opens the dialog, while dismiss() stops and closes it. setLoadingMsg()
 * may be called before or after showing.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

public class AppLoading implements LoadingDialog {

	private Context mContext;
	private View mContentView;
	private Dialog mDialog;
	
	
	private int xOffset;
	private int yOffset;
	private int mGravity;
	private int mAnimResId;
	private TextView mTvMsg;
    private ImageView mIvLoading;
    private AnimationDrawable mLoadingAnimDrawable;

    public AppLoading(Context context) {
        this.mContext = context;
        this.mDialog = new Dialog(context, R.style.transparent_dialog);
        
        // Inflation must finish here because setLoadingMsg(), show() and dismiss() all use the
        // views it finds.
        create();
    }

    @Override
    public AppLoading setLoadingMsg(String message) {
    	// A null or empty message hides the label instead of leaving blank space.
    	if (TextUtils.isEmpty(message)) {
    		mTvMsg.setVisibility(View.GONE);
    		return this;
    	}
    	
    	mTvMsg.setText(message);
    	mTvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public AppLoading show() {
        try {
            // The animation restarts on every call, even when the dialog is already open; the
            // guard below keeps a second show() from reopening it.
            mLoadingAnimDrawable.start();
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
    @Override
    public boolean isShowing(){
    	return (mDialog == null) ? false : mDialog.isShowing();
    }
    @Override
    public void dismiss() {
        try {
            // Stopping only when showing leaves a closed dialog untouched.
            if (mDialog.isShowing()) {
                mLoadingAnimDrawable.stop();
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void create() {
        initView();
        initWindowStyle();
        initPerformance();
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null, false);

        mTvMsg = mContentView.findViewById(R.id.tv_msg);

        mIvLoading = mContentView.findViewById(R.id.iv_loading);

        // The iv_loading image must hold an AnimationDrawable, or this cast throws during
        // construction.
        mLoadingAnimDrawable = (AnimationDrawable)mIvLoading.getDrawable();

        this.mDialog.setContentView(this.mContentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        		FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initWindowStyle() {
        xOffset = 0;
        yOffset = 0;
        mGravity = Gravity.CENTER;
        mAnimResId = R.style.anim_in_out;
        
        Window window = this.mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = mGravity;
        lp.x = xOffset;
        lp.y = yOffset;
        // Window animations are set only for a positive style id.
        if (mAnimResId > 0)
            window.setWindowAnimations(mAnimResId);
        window.setAttributes(lp);
    }

    private void initPerformance() {
        // Neither the back key nor an outside tap closes it; only dismiss() does.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }
}
