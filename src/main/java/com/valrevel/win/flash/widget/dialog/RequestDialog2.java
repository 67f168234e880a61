/*
 * Shows a centered, title-less notice from the dialog_request2 layout with a message, an icon with
 * its own caption, and one action button. Unlike RequestDialog, the constructor does not show it:
 * callers chain the setters and then call show(). By default it cannot be cancelled by the back
 * key or by a tap outside, so the action button is the way to close it unless setCancelable(true)
 * is called.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

public class RequestDialog2 {
    private Dialog dialog;
    private TextView mMessageLabel;
    private TextView dialog_icon_msg;
    private TextView mAction;
    private Context mContext;
    ImageView dialog_icon;
    public RequestDialog2(Context context) {
        this.mContext = context;
        View mView = View.inflate(context, R.layout.dialog_request2, null);
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕外无效
        // With the outside-tap rule above, this leaves the action button or an explicit
        // setCancelable call as the ways to close the dialog.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // The width matches RequestDialog (the x580 dimension), and the height follows the
        // content.
        params.width = context.getResources().getDimensionPixelOffset(R.dimen.x580);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        // initialize value
        mMessageLabel = (TextView) mView.findViewById(R.id.mMessageLabel);
        dialog_icon = (ImageView) mView.findViewById(R.id.dialog_icon);
        dialog_icon_msg = (TextView) mView.findViewById(R.id.dialog_icon_msg);
        mAction = (TextView) mView.findViewById(R.id.mAction);
        // The default click only dismisses. setButton replaces this listener with one that calls
        // the caller's listener first.
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public RequestDialog2 setMessage(CharSequence message, int gravity) {
        mMessageLabel.setText(message);
        mMessageLabel.setGravity(gravity);
        return this;
    }
    public RequestDialog2 setMessage(CharSequence message) {
        mMessageLabel.setText(message);
        return this;
    }



    /**
     * @param cancelable whether the dialog can be cancelled
     * @return this dialog
     */
    public RequestDialog2 setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    public void show() {
        try {
            // Any exception from Dialog.show, such as a window token that is no longer valid, is
            // printed instead of thrown, so the dialog simply does not appear.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the caption shown with the icon, which is separate from the main message label.
     */
    public RequestDialog2 setDialodMessage(CharSequence text) {
        dialog_icon_msg.setText(text);
        return this;
    }

    public RequestDialog2 setIcon(int res) {
        // The drawable is set as the view's background, so it is stretched to the ImageView's
        // bounds instead of being scaled as image content.
        dialog_icon.setBackgroundResource(res);
        return this;
    }

    public RequestDialog2 setButton(String text,
                                            final View.OnClickListener listener) {
        mAction.setText(text);
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before the dialog is dismissed.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }
}
