/*
 * Shows a preview of bid records: a ListView sized to at most three rows, a total-count label, and
 * an empty label when there are no records. setDataAndNotify switches between these two states and
 * hands the records to a DetailOfferRecordsAdapter that it creates on its first call. The
 * all-records row gets a theme ripple only when records exist. A tap on it goes to the listener
 * set with setonAllRecordsListener.
 */
package com.valrevel.win.flash.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.DetailOfferRecordsAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.BidRecordItem;
import unnamed.SpanUtils;

/**
 * 描述页面投标记录的部分
 *
 */
public class DetailOfferRecordView extends FrameLayout {
	@BindView(R.id.mListView)
	ListView mListView;

	/* 全部投标记录 */
	@BindView(R.id.mAllRecordsAction)
	View mAllRecordsAction;
	/* 投标记录总数 */
	@BindView(R.id.mTotalNumLabel)
	TextView mTotalNumLabel;
	/* 投标记录为空 */
	@BindView(R.id.mEmptyLabel)
	View mEmptyLabel;
	/* 查看更多 */
	@BindView(R.id.mArrowImg)
	ImageView mArrowImg;

	/**
	 * The list the adapter starts with; later records reach it through the adapter's own
	 * setDataAndNotify.
	 */
	private List<BidRecordItem> bidEntities = new ArrayList<BidRecordItem>();
	private DetailOfferRecordsAdapter adapter;
	private Activity mActivity;
	private FlashDetailListView.OnAllRecordsListener listener;

	/**
	 * A null listener, or none set, makes taps on the all-records row do nothing.
	 */
	public void setonAllRecordsListener(FlashDetailListView.OnAllRecordsListener l) {
		listener = l;
	}

	@OnClick(R.id.mAllRecordsAction)
	public void allRecordsAction() {
		if (listener != null) {
			listener.onAllRecords();
		}
	}

	public DetailOfferRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mActivity = (Activity) context;
		initView();
	}

	public DetailOfferRecordView(Context context) {
		this(context, null);
	}

	public DetailOfferRecordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setDataAndNotify(List<BidRecordItem> entities) {
		// Created lazily, so after the first call the ListView has an adapter even if that call
		// had no records.
		if (adapter == null) {
			adapter = new DetailOfferRecordsAdapter(mActivity, bidEntities);
			mListView.setAdapter(adapter);
		}

		if (entities != null && !entities.isEmpty()) {
			adapter.setDataAndNotify(entities);

			mEmptyLabel.setVisibility(GONE);
			mListView.setVisibility(VISIBLE);
			mArrowImg.setVisibility(GONE);
			setRipple(mAllRecordsAction);

			// The shown total is the first record's bid_no, not the size of the list.
			mTotalNumLabel.setText(AndroidContext.getFormattedString(R.string.total_record_num, entities.get(0).bid_no));

			// Limits the list height: 5 records give a list three rows tall, 2 records give two
			// rows.
			if (entities.size() > 3) {
				SpanUtils.setListHeightByItems(mListView, 3);
			} else {
				SpanUtils.setListHeightByItems(mListView, entities.size());
			}

		} else {
			// Null or empty input leaves the adapter's rows as they were; only visibility and the
			// background change.
			mEmptyLabel.setVisibility(VISIBLE);
			mListView.setVisibility(GONE);
			mArrowImg.setVisibility(GONE);
			setNoRipple(mAllRecordsAction);
		}
	}

	private void setNoRipple(View view) {
		// A null background removes the press feedback from the row.
		view.setBackgroundDrawable(null);
	}

	/**
	 * Resolves the theme's selectableItemBackground to a resource id, reads the drawable from it,
	 * and recycles the TypedArray after use.
	 */
	private void setRipple(View view) {
		TypedValue outValue = new TypedValue();
		mActivity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		int[] attribute = new int[]{android.R.attr.selectableItemBackground};
		TypedArray array = getContext().getTheme().obtainStyledAttributes(outValue.resourceId, attribute);
		view.setBackgroundDrawable(array.getDrawable(0));
		array.recycle();
	}

	private void initView() {
		ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_offer_record, this));
	}

	public interface OnAllRecordsListener {
		public void onAllRecords();
	}
}
