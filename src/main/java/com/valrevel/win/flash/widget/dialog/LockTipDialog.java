/*
 * A tip dialog that shows a formatted lock message, a close button, and a second button whose
 * action the caller supplies. The constructor builds, sizes and shows it; the setters fill it in
 * afterwards.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import unnamed.BaseDialog;
import unnamed.AndroidContext;

public class LockTipDialog extends BaseDialog {
	private Context mContext;
	private TextView mMsgLabel;
	private Button mWhyLockAction;

	public LockTipDialog(Context context){
		mContext = context;

		View view = View.inflate(context, R.layout.dialog_lock, null);
		dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is shown before sizing; then its width is set to the x580 dimension and its
		// height wraps the content.
		dialog.show();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x580);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);

		mMsgLabel = view.findViewById(R.id.mMessageLabel);
		mWhyLockAction = view.findViewById(R.id.mWhyLockAction);

		view.findViewById(R.id.mCloseAction).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	public LockTipDialog setMessage(CharSequence message) {
		// The message is passed as the single argument of the lock_tip_placeholder string.
		mMsgLabel.setText(AndroidContext.getFormattedString(R.string.lock_tip_placeholder, new Object[]{message}));
		return this;
	}
	public LockTipDialog setWhyLockAction(final View.OnClickListener l) {
		mWhyLockAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The caller's action runs before the dialog closes, and each call to this setter
				// replaces any earlier action.
				l.onClick(view);

				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Set once by the constructor; the click listeners read it when tapped.
	 */
	private Dialog dialog;
}
