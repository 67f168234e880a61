/*
 * A promotion dialog for new users, showing a product image, a title line and a participate
 * button. The constructor builds and shows it with only the close button wired. setProductTitle(),
 * setProductImg() and setPositiveButton() fill it in afterwards, and each returns the dialog for
 * chaining.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import unnamed.BaseDialog;
import unnamed.AndroidContext;
import unnamed.ImageLoader;
import unnamed.ImageUrls;

public class NewUserProductDialog extends BaseDialog {
	private Context mContext;
	private Dialog dialog;
	private View mCloseAction;

	private TextView mFreeProductLabel;
	private ImageView mProductImg;
	private Button mParticipateNowAction;
	private View mDashLine;

	public NewUserProductDialog(Context context){
		mContext = context;

		View view = View.inflate(context, R.layout.dialog_new_user_product, null);
		dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// Outside taps do nothing; the buttons or the back key close it.
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setAttributes(lp);

		dialog.show();

		mCloseAction = view.findViewById(R.id.mCloseAction);
		mCloseAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		mFreeProductLabel = view.findViewById(R.id.mFreeProductLabel);
		mProductImg = view.findViewById(R.id.mProductImg);
		mParticipateNowAction = view.findViewById(R.id.mParticipateNowAction);
		mDashLine = view.findViewById(R.id.mDashLine);
		// The dash line view draws in a software layer instead of with hardware acceleration.
		mDashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public NewUserProductDialog setProductTitle(CharSequence charSequence) {
		// A null or empty title shows the fixed suffix alone, with no styling.
		if (TextUtils.isEmpty(charSequence)) {
			mFreeProductLabel.setText("的机会");
		}
		else {
			String string = charSequence.toString() + "的机会";

			SpannableString spannableString = new SpannableString(string);
			// Both spans cover only the title and end three characters before the end of the
			// string. A five-character title gives an eight-character string, so indexes 0 to 5
			// get the 19 dp size and bold.
			spannableString.setSpan(new AbsoluteSizeSpan(AndroidContext.dpToPx(19)), 0,
					spannableString.length() - "的机会".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
					spannableString.length() - "的机会".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			mFreeProductLabel.setText(spannableString);
		}
		return this;
	}

	public NewUserProductDialog setProductImg(Activity activity, String imgUrl) {
		// The URL is resolved by ImageUrls first, then loaded into the product image using the
		// given activity.
		ImageLoader.loadImage(activity,
				ImageUrls.resolve(imgUrl),
				mProductImg);
		return this;
	}

	public NewUserProductDialog setPositiveButton(final View.OnClickListener l) {
		mParticipateNowAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The caller's action runs before the dialog closes.
				l.onClick(view);

				dialog.dismiss();
			}
		});
		return this;
	}
}
