/*
 * A dialog with a message, a checkbox, and OK and Cancel buttons, built and shown by the
 * constructor itself. OK closes the dialog and passes the checkbox state to the listener set with
 * setOnDefaultClickListener(). Cancel, outside taps and the back key only close it. setMessage()
 * fills the label afterwards.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import unnamed.BaseDialog;

public class CheckBoxDialog extends BaseDialog {
	private AlertDialog dialog;
	private Context mContext;
	private TextView mMsgLabel;
	/**
	 * Package-private, so classes in this package can read or preset the checkbox.
	 */
	AppCompatCheckBox mCheckBox;

	public CheckBoxDialog(Context context){
		mContext = context;

		final View view = View.inflate(context, R.layout.dialog_checkbox, null);
		// This local dialog is the one the click listeners capture and close.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// The size is applied after show(): the width comes from the x580 dimension, the height
		// wraps the content, and the dialog is centred.
		dialog.show();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x580);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);

		mMsgLabel = view.findViewById(R.id.mMessageLabel);
		mCheckBox = view.findViewById(R.id.checkBox);

		view.findViewById(R.id.mCancelAction).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.mOkAction).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checkbox is read after dismissal; the view keeps its state, so the value is
				// the one the user left.
				dialog.dismiss();

				// A listener must have been set before OK is tapped.
				listener.onDefaultClick(mCheckBox.isChecked());
			}
		});
	}

	public CheckBoxDialog setMessage(CharSequence message) {
		mMsgLabel.setText(message);
		return this;
	}

	public CheckBoxDialog setPositiveButton(DialogInterface.OnClickListener onClickListener) {
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Confirm", onClickListener);
		return this;
	}

	public CheckBoxDialog setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, text, onClickListener);
		return this;
	}
	
	public CheckBoxDialog setNegativeButton(DialogInterface.OnClickListener onClickListener) {
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", onClickListener);
		return this;
	}
	
	public CheckBoxDialog setNegativeButton(String text) {
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		return this;
	}
	public CheckBoxDialog setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, text, onClickListener);
		return this;
	}


	/**
	 * Receives true when the checkbox was ticked at the moment OK was tapped.
	 */
	public interface OnDefaultClickListener{
		void onDefaultClick(boolean shouldPrompt);
	}

	private OnDefaultClickListener listener;
	/**
	 * Replaces any earlier listener; only the last one set is called.
	 */
	public void setOnDefaultClickListener(OnDefaultClickListener l){
		this.listener = l;
	}
}
