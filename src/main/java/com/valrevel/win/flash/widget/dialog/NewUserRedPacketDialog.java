/*
 * A red-packet dialog for new users with a close button and a participate button. The constructor
 * builds, centres and shows it, wiring only the close button; setPositiveButton() adds the
 * participate action.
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

import com.valrevel.win.flash.R;

import unnamed.BaseDialog;

public class NewUserRedPacketDialog extends BaseDialog {
	private Context mContext;
	private Dialog dialog;
	private View mCloseAction;

	private Button mParticipateNowAction;

	public NewUserRedPacketDialog(Context context){
		mContext = context;

		View view = View.inflate(context, R.layout.dialog_new_user_red_packet, null);
		dialog = new Dialog(context);
		// The transparent window background lets the layout's own shapes show through.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// Outside taps are ignored; the buttons or the back key close it.
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setAttributes(lp);

		// Shown inside the constructor, before the participate action exists.
		dialog.show();

		mCloseAction = view.findViewById(R.id.mCloseAction);
		mCloseAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		mParticipateNowAction = view.findViewById(R.id.mParticipateNowAction);
		view.findViewById(R.id.mCloseAction).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	public NewUserRedPacketDialog setPositiveButton(final View.OnClickListener l) {
		mParticipateNowAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Runs the caller's action first, then closes the dialog; calling the setter again
				// replaces the earlier action.
				l.onClick(view);

				dialog.dismiss();
			}
		});
		return this;
	}
}
