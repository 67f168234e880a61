/*
 * Builds a centered, title-less custom dialog from the dialog_request layout and shows it at once,
 * inside the constructor. The setter methods then change the labels and buttons of a dialog that
 * is already on screen, and each returns this so calls can be chained. Until a caller replaces
 * them, both buttons only dismiss the dialog. isShowing, dismiss, cancel and setCancelable pass
 * through to the wrapped Dialog held in the dialog field.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;
import unnamed.BaseDialog;

public class RequestDialog  extends BaseDialog {

    private TextView mOkAction;
    private TextView mCancelAction;
    private TextView mMsgLabel;
    private TextView mTiltleLabel;
    private View mLineView;
    private Dialog dialog;
    private Context mContext;
    private TextView mSubMsgLabel;
    /**
     * 初始化对话框并立即显示
     *
     * @param context 上下文对象(Context)
     */
    public RequestDialog(Context context) {
        this.mContext = context;
        View mView = View.inflate(context, R.layout.dialog_request, null);
        dialog = new Dialog(context);
        // A fully transparent window background (alpha 0) leaves only the inflated layout's own
        // background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException, so this order is required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕外无效

        // The dialog is shown before the size is set and before any setter runs, so text and
        // button changes made later appear on a dialog that is already visible.
        dialog.show();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // copyFrom keeps the window's current attributes, such as flags and animations, and only
        // the width, height and gravity below override them.
        params.copyFrom(dialog.getWindow().getAttributes());
        // The width comes from the x580 dimension resource in pixels, while the height follows the
        // content.
        params.width = context.getResources().getDimensionPixelOffset(R.dimen.x580);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        // initialize value
        mMsgLabel = (TextView) mView.findViewById(R.id.mMessageLabel);
        mTiltleLabel = (TextView) mView.findViewById(R.id.mTiltleLabel);
        mSubMsgLabel = (TextView) mView.findViewById(R.id.mSubMsgLabel);
        mOkAction = (TextView) mView.findViewById(R.id.mOkAction);
        mCancelAction = (TextView) mView.findViewById(R.id.mCancelAction);
        mLineView = mView.findViewById(R.id.mLineView);
        // These default listeners only dismiss. A view holds a single OnClickListener, so
        // setPositiveButton or setNegativeButton replaces them.
        mView.findViewById(R.id.mCancelAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
         mView.findViewById(R.id.mOkAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * set dialog message text
     *
     * @param message message text
     */
    public RequestDialog setMessage(CharSequence message) {
        mMsgLabel.setText(message);
        return this;
    }

    /**
     * set dialog message text and its gravity
     *
     * @param message message text
     * @param gravity int gravity
     */
    public RequestDialog setMessage(CharSequence message, int gravity) {
        mMsgLabel.setText(message);
        mMsgLabel.setGravity(gravity);
        return this;
    }

    /**
     * setTextSize(int) treats the value as scaled pixels (sp), the TextView default unit.
     */
    public RequestDialog setMessageTextSize(int messageTextSize) {
        mMsgLabel.setTextSize(messageTextSize);
        return this;
    }

    /**
     * set dialog title and make it visible
     *
     * @param title title text
     */
    public RequestDialog setTitle(CharSequence title) {
        mTiltleLabel.setText(title);
        // Calling setTitle always makes the title visible, whatever visibility the layout gives
        // it.
        mTiltleLabel.setVisibility(View.VISIBLE);
        return this;
    }

    public RequestDialog setPositiveButton(String text,
                                           final View.OnClickListener listener) {
        mOkAction.setText(text);
        // The caller's listener runs before dismiss, so it still sees the dialog showing.
        mOkAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Here the int is a string resource id, resolved by TextView.setText(int).
     */
    public RequestDialog setPositiveButton(int text,
                                           final View.OnClickListener listener) {
        mOkAction.setText(text);
        mOkAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public RequestDialog setNegativeButton(String text,
                                           final View.OnClickListener listener) {
        mCancelAction.setText(text);
        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * This overload takes no listener: it changes the label and puts back plain dismiss-on-click.
     */
    public RequestDialog setNegativeButton(int text) {
        mCancelAction.setText(text);
        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Hides the cancel button and the divider, then gives the OK button its own background
     * selector so it can fill the button row alone.
     */
    public RequestDialog setSingleButton() {
        mCancelAction.setVisibility(View.GONE);
        mOkAction.setBackgroundResource(R.drawable.public_round_left_right_bottom_white_selector);
        mLineView.setVisibility(View.GONE);
        return this;
    }

    public RequestDialog setPositiveButtonColor(int color){
        // The argument is passed to AndroidContext.getColor, not used directly as an ARGB value.
        mOkAction.setTextColor(AndroidContext.getColor(color));
        return this;
    }

    public RequestDialog setNegativeButtonColor(int color){
        mCancelAction.setTextColor(AndroidContext.getColor(color));
        return this;
    }
    /**
     * @return whether the dialog is showing
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * dismiss the dialog if it is showing
     */
    public void dismiss() {
        // The isShowing check means a dialog that is already hidden is left alone.
        if (dialog.isShowing())
        dialog.dismiss();
    }

    /**
     * @param cancelable whether the dialog can be cancelled
     * @return this dialog
     */
    public RequestDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * cancel the dialog if it is showing
     */
    public void cancel() {
        // Unlike dismiss, Dialog.cancel also calls any OnCancelListener set on the dialog before
        // it closes.
        if (dialog.isShowing())
        dialog.cancel();
    }

    public RequestDialog setSubMessage(String title) {
        // A null or empty string hides the sub-message label, but the text is still set, so an
        // empty string clears it.
        mSubMsgLabel.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mSubMsgLabel.setText(title);
        return this;
    }
}
