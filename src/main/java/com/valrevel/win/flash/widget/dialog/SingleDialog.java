/*
 * Collects a title and a list of items on a support AlertDialog.Builder, then show() builds and
 * displays the dialog. Each call to show() creates a new AlertDialog from the same builder. Size
 * and negative-button colour are set only after show(), when the dialog's window and buttons
 * exist.
 */
package com.valrevel.win.flash.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.valrevel.win.flash.R;

import unnamed.BaseDialog;

public class SingleDialog extends BaseDialog {

    private Context mContext;
    private android.support.v7.app.AlertDialog.Builder builder;
    public SingleDialog(Context context) {
        this.mContext = context;
        builder = new android.support.v7.app.AlertDialog.Builder(context);
    }

    public SingleDialog setTitle(String title){
        builder.setTitle(title);
        return this;
    }

    public SingleDialog setTitle(int title){
        builder.setTitle(title);
        return this;
    }
    /**
     * res is an array resource id, and cl is called with the index of the item that was tapped.
     */
    public SingleDialog setItems(int res, DialogInterface.OnClickListener cl){
        builder.setItems(res,cl);
        return this;
    }
    public void show(){
       android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Unlike the other dialogs here, a tap outside dismisses this one.
        dialog.setCanceledOnTouchOutside(true);
        // getButton returns null when the dialog has no negative button, as when only items are
        // set, so the null check prevents a NullPointerException.
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if(negativeButton!=null)
            negativeButton.setTextColor(mContext.getResources().getColor(R.color.flash_text_black));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // The width uses the x640 dimension, wider than the x580 used by RequestDialog.
        params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x640);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

}
