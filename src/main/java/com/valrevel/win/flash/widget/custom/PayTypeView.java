/*
 * Payment method picker that shows a list of payment channels with amount and discount labels. The
 * channel list is shared with the adapter. refresh swaps in a new list. updatePayNum stores the
 * amount, passes it to the adapter and selects the first channel when none is selected. Tapping a
 * row makes it the only selected channel. The getters read the channel, platform and remark from
 * the selected channel.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaymentChannel;
import unnamed.SpanUtils;

public class PayTypeView extends FrameLayout implements AdapterView.OnItemClickListener{
	public interface OrderFrom {
		int from_recharage = 100;//充值
		int from_pay_order = 200;//付款
	}
	public interface OnShowMorePay {
		/**
		 * 点击显示更多支付方式
		 */
		void onShowMorePay();
	}

	public static int order_from = 0;

	private Context mContext;
	
	@BindView(R.id.mPayTypeLabel)TextView mPayTypeLabel;
	@BindView(R.id.mPayNumLabel)TextView mPayNumLabel;

	@BindView(R.id.mListView)ListView mListView;
	@BindView(R.id.mPayDiscountLabel)TextView mPayDiscountLabel;

	private float payNum;

	private PayTypeAdapter adapter;
	private List<PaymentChannel> payConfigParams = new ArrayList<>();
	private boolean isZeroShow;


	public PayTypeView(@NonNull Context context) {
		this(context, null);
	}

	public PayTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Views must be inflated and bound in initView before initViewListener attaches the click
	 * handler to the bound list.
	 */
	public PayTypeView(@NonNull Context context, @Nullable AttributeSet attrs,
					   @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
		initViewListener();
	}

	private void initViewListener() {
		mListView.setOnItemClickListener(this);
	}



	private void initView(){
		View.inflate(mContext, R.layout.view_pay_type,this);
		ButterKnife.bind(this);
		// The adapter starts with this class's empty list; refresh later hands both of them the
		// caller's list.
		adapter = new PayTypeAdapter(mContext, payConfigParams);
		mListView.setAdapter(adapter);
	}

	public void refresh(List<PaymentChannel> payConfigParams) {
		this.payConfigParams = payConfigParams;
		adapter.setDataAndNotify(payConfigParams);
		// Resizes the list view to the new row count after the adapter has the data.
		SpanUtils.setListHeight(mListView, payConfigParams.size());
	}

	public void updatePayNum(float amount) {
		// The discount label is hidden on every amount change; the two-argument overload can show
		// it again afterwards.
		mPayDiscountLabel.setVisibility(GONE);
		payNum = amount;
		checkPayType();
	}

	private void checkPayType() {
		updateState();
		//没有选中的 pay_channel 时自动选择第一个
		PaymentChannel selected = getPayTypeSelected();
		// An existing selection survives an amount change; only a list with nothing selected gets
		// its first channel picked.
		if(selected == null){
			autoChoose();
		}
	}

	public PaymentChannel getPayTypeSelected() {
		// Returns the first selected channel in list order, or null when the list is empty or
		// nothing is selected.
		for (PaymentChannel item : payConfigParams) {
            if(item.isSelected()){
            	return item;
            }
        }
        return null;
	}

	/**自动选择第一个pay_channel*/
	public void autoChoose() {
		updateState();
		// An empty list leaves nothing selected, so getPayTypeSelected then returns null.
		if (payConfigParams.size() > 0) {
			updateSelected(0);
		}
    }

	//统一刷新状态
    private void updateState(){
		adapter.setRate(payNum);
		for (PaymentChannel item : payConfigParams) {
		}
		adapter.notifyDataSetChanged();
	}

	private void updateSelected(int i) {
		for (int j = 0; j < payConfigParams.size(); j++) {
			// Clears every other entry, so at most one channel stays selected.
			payConfigParams.get(j).setSelected(j == i);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing and does not refresh the adapter.
        if(!payConfigParams.get(position).isSelected()) {
			updateSelected(position);
		}
    }

	public float getAmount() {
		return payNum;
    }

	public int getChannel() {
		int pay_channel = -1;
		try {
			// With no selection this dereference throws, and the catch leaves -1 as the result.
			pay_channel = getPayTypeSelected().pay_channel;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pay_channel;
    }


	public int getPayPlatform() {
		return getPayTypeSelected().pay_platform;
	}
	
	public String getPayRemark() {
        String remark = null;
		try {
			// Same pattern as getChannel: null comes back when no channel is selected.
			remark = getPayTypeSelected().remark;
		} catch (Exception e) {
			e.printStackTrace();
		}
        return remark;
    }

	public void updatePayNum(float amount, boolean needShow) {
		updatePayNum(amount);
		// Runs after the one-argument form, so this setting overrides the hiding it just did to
		// the discount label.
		mPayDiscountLabel.setVisibility(needShow?VISIBLE:GONE);
		mPayNumLabel.setVisibility(needShow?VISIBLE:GONE);
	}

	public void setZeroVisible(boolean isZeroShow) {
		this.isZeroShow = isZeroShow;
	}
}
