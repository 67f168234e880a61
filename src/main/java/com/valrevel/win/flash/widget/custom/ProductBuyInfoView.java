/*
 * Product purchase summary that shows an item's image and price, plus a checkbox that decides
 * whether the integration amount is subtracted from the price. refresh stores the order parameters
 * and fills the labels. The checkbox listener then computes the amount to pay, writes it to the
 * pay label and to payPrice, and tells an optional listener. getPayPrice returns the last computed
 * value, so it stays null until refresh has triggered the listener.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.PayOrderParam;

import unnamed.AndroidContext;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.ServerConfig;
import unnamed.SpanUtils;

public class ProductBuyInfoView extends FrameLayout {
	public interface OnPayPriceChangedListener {
		void onPayPriceChanged(boolean isChecked);
	}

	private Context mContext;

	@BindView(R.id.mProductImg)ImageView mProductImg;
	@BindView(R.id.mProductPriceLabel)TextView mProductPriceLabel;
	@BindView(R.id.mCoinLabel)TextView mCoinLabel;
	@BindView(R.id.mPayPriceLabel)TextView mPayPriceLabel;
	@BindView(R.id.mCheckBox)AppCompatCheckBox mCheckBox;

	private OnPayPriceChangedListener listener;

	private PayOrderParam param;
	/**
	 * Formatted amount without the currency symbol, as computed by the checkbox listener.
	 */
	private String payPrice;//实际支付的价格


	public ProductBuyInfoView(@NonNull Context context) {
		this(context, null);
	}

	public ProductBuyInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductBuyInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();

	}

	private void initView(){
		View view = View.inflate(mContext, R.layout.view_product_buy_info, this);
		// Binding on the returned view works because inflating with this view as root returns this
		// view itself.
		ButterKnife.bind(view);
		initViewListener();
	}

	private void initViewListener() {
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Any failure, such as a null param before refresh or a price that is not a
				// number, is printed and skips the listener call.
				try {
					if(isChecked ) {
						// Example: price 100 and integration 30 give the float 70.0, whose string
						// form is passed to SpanUtils.formatPrice.
						float price = Float.parseFloat(param.price);
						float coin = Float.parseFloat(param.integration);
						mPayPriceLabel.setText(ServerConfig.currencySymbol+
							SpanUtils.formatPrice(String.valueOf(price - coin)));
						payPrice = SpanUtils.formatPrice(String.valueOf(price - coin));
					}
					else {
						mPayPriceLabel.setText(ServerConfig.currencySymbol +
								SpanUtils.formatPrice(param.price));
						payPrice = SpanUtils.formatPrice(param.price);
					}
					if(listener != null){
						listener.onPayPriceChanged(isChecked);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getPayPrice() {
		return payPrice;
	}

	public boolean getChecked() {
		// Returns false when the checkbox was never bound.
		return (mCheckBox != null)?mCheckBox.isChecked():false;
	}

	public void refresh(PayOrderParam param,boolean needIntergration) {
		if(param != null){
		    this.param = param;
            setVisibility(VISIBLE);
            ImageLoader.loadImageSkipMemory(mContext,
                    ImageUrls.resolve(param.coverImg), mProductImg);
            mProductPriceLabel.setText(ServerConfig.currencySymbol+ SpanUtils.formatPrice(param.price) );
            mCoinLabel.setText(AndroidContext.getFormattedString(
                    R.string.coin_pay, new Object[]{ServerConfig.currencySymbol +
                    SpanUtils.formatPrice(param.integration)}));
            mCheckBox.setVisibility(VISIBLE);
            // Setting false and then true makes the listener run even if the box was already
            // checked, so the pay label and payPrice are recomputed for the new param with
            // integration applied.
            mCheckBox.setChecked(false);
            mCheckBox.setChecked(true);
            // Without integration, the listener is removed before the repeated check, so nothing
            // is recomputed. The box is then locked and hidden while it stays checked, and
            // payPrice keeps the value computed just above.
            if(!needIntergration){
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setOnClickListener(null);
                mCheckBox.setChecked(true);
                mCheckBox.setClickable(false);
                mCheckBox.setEnabled(false);
                mCheckBox.setVisibility(INVISIBLE);
            }
        }
	}


	public void dismissCheckBox(){
		// Only an unchecked box changes the integration label, setting it to a formatted zero. The
		// box is hidden in either case and keeps its checked state.
		if(!mCheckBox.isChecked())
			mCoinLabel.setText(ServerConfig.currencySymbol+SpanUtils.formatPrice("0"));
		mCheckBox.setVisibility(INVISIBLE);
	}

	public void setOnPayPriceChangedListener(OnPayPriceChangedListener listener) {
		this.listener = listener;
	}
}
