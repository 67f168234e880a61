/*
 * Builds an app-upgrade prompt from the dialog_update_app layout with a version label, a
 * description, and "next time" and "update now" buttons. The constructor runs create(), which
 * inflates the views, wires the buttons, sets the window size and animation, and sets the cancel
 * flags, in that order. The "next time" button only dismisses, while "update now" dismisses and
 * then calls the registered OnClickUpdateListener. Forced-upgrade mode, given to the constructor,
 * is applied only when show() runs.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import unnamed.BaseDialog;

/**
 * 应用升级对话框
 */

public class UpdateAppDialog extends BaseDialog {


    /** The m content view. */
    private View mContentView;
    private Button mUpdateNextTime;
    private Button mUpdateRightNow;
    private TextView mDescribe;
    private TextView mVersionName;
    private Dialog mDialog;


    /** The m context. */
    private Context mContext;
    /**
     * When true, show() hides the "next time" button and makes the dialog non-cancelable.
     */
    private boolean isMustUpgrade;
    /** The m width. */
    private int mWidth;

    /** The m height. */
    private int mHeight;

    /** The x offset. */
    private int xOffset;

    /** The y offset. */
    private int yOffset;

    /** The m gravity. */
    private int mGravity;

    /** The m anim res id. */
    private int mAnimResId;

    /**
     * Optional: this stays null until setUpdateListener is called, and it is checked before use.
     */
    private OnClickUpdateListener mListener;
    public UpdateAppDialog(Context context,boolean isMustUpgrade) {
        mContext = context;
        this.isMustUpgrade = isMustUpgrade;
        mDialog = new Dialog(mContext, R.style.custom_dialog);
        // create() reads mContext and mDialog, so both must be assigned before it runs.
        create();
    }

    public void show() {
        try {
            // The forced-upgrade changes override the setCancelable(true) that create() applied,
            // and they are never undone on this instance.
            if(isMustUpgrade){
             mUpdateNextTime.setVisibility(View.GONE);
             mDialog.setCancelable(false);
            }
            // Any exception from show, such as an invalid window token, is printed and the dialog
            // does not appear.
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (mDialog != null&&mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public UpdateAppDialog  setVersionName(String versionName){
        mVersionName.setText(versionName);
        return this;
    }
    public UpdateAppDialog setDescribe(String describe){
        // A null or empty description hides the label, but the text is still set.
        if(TextUtils.isEmpty(describe)){
            mDescribe.setVisibility(View.GONE);
        }else{
            mDescribe.setVisibility(View.VISIBLE);
        }
        mDescribe.setText(describe);
        return this;
    }
    public UpdateAppDialog setUpdateListener(OnClickUpdateListener listener){
        this.mListener = listener;
        return this;
    }

    public UpdateAppDialog setContentView(View contentView) {
        mDialog.setContentView(contentView);
        return this;
    }

    /**
     * The x and y offsets are measured from the position set by gravity. With the defaults from
     * initWindowStyle (0, 0, CENTER) the dialog sits exactly centered.
     */
    public UpdateAppDialog setWindowStyle(int width, int height, int xOffset, int yOffset, int gravity, int animResId) {

        Window window = mDialog.getWindow();

        // The window's own attributes object is edited and then passed back through setAttributes
        // so the changes take effect.
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = gravity;

        layoutParams.x = xOffset;

        layoutParams.y = yOffset;

        // Resource ids are positive, so a value of 0 or less skips the window animation.
        if (animResId > 0) window.setWindowAnimations(animResId);

        layoutParams.width = width;

        layoutParams.height = height;

        window.setAttributes(layoutParams);

        return this;
    }

    /**
     * The first argument goes to setCancelable (back key) and the second to
     * setCanceledOnTouchOutside. initDialogPerformance passes (true, false), so the back key
     * closes the dialog but an outside tap does not.
     */
    public UpdateAppDialog setDialogPerformance(boolean outsideCancelable, boolean cancelable) {

        mDialog.setCancelable(outsideCancelable);

        mDialog.setCanceledOnTouchOutside(cancelable);

        return this;
    }

    /**
     * initView must run first, because initListener needs the buttons it finds and the window
     * styling is applied after the content view is set.
     */
    private void create() {
        initView();
        initListener();
        initWindowStyle();
        initDialogPerformance();
    }

    private void initView(){
        mContentView = View.inflate(mContext, R.layout.dialog_update_app,null);
        mDescribe = (TextView) mContentView.findViewById(R.id.mDescribe);
        mVersionName = (TextView) mContentView.findViewById(R.id.mVersionName);
        mUpdateNextTime = (Button) mContentView.findViewById(R.id.mUpdateNextTime);
        mUpdateRightNow = (Button) mContentView.findViewById(R.id.mUpdateRightNow);
        setContentView(mContentView);
    }

    private void initListener() {
        mUpdateNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mUpdateRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if(mListener!=null){
                    mListener.onClickUpdate();
                }
            }
        });
    }

    private void initWindowStyle() {

        // These fields only record the values passed to setWindowStyle. A later setWindowStyle
        // call does not update them.
        mWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.x600);

        mHeight =  WindowManager.LayoutParams.WRAP_CONTENT;

        xOffset = 0;

        yOffset = 0;

        mGravity = Gravity.CENTER;

        mAnimResId = R.style.anim_in_out;

        setWindowStyle(mWidth, mHeight, xOffset, yOffset, mGravity, mAnimResId);
    }

    private void initDialogPerformance() {
        setDialogPerformance(true, false);
    }

    public interface OnClickUpdateListener{
        void onClickUpdate();
    }
}
