/*
 * Shows the bid-count pop-up for the guide screen, sharing one static PopupWindow across instances
 * and calling back into FlashDetailGuideActivity. Each show runs view lookup, listener set-up,
 * data binding and placement in order, since each step depends on fields the previous one filled.
 * A tapped choice becomes the only selected item, is kept in the static mDefaultOffer for
 * preselection on the next fill, and is sent to the activity through setBidNum; dismissPopupView
 * forgets the choice and discards the window.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailGuideActivity;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.OfferLadderAdapter;
import unnamed.SpanUtils;

public class DetailPopupViewGuide
{
	/**
	 * Shared by all instances and rebuilt lazily; dismissPopupView resets it to null.
	 */
	private static PopupWindow mPopupWindow;
	private GridView mOfferLadder;
	private TextView mBidNumDescLabel;
	/**
	 * Survives between shows and is cleared only by dismissPopupView.
	 */
	private static String mDefaultOffer;
	private FlashDetailGuideActivity mActivity;
	private OfferLadderAdapter mAdapter;

	public DetailPopupViewGuide(Context context)
	{
		// Fails with a cast error unless the context is a FlashDetailGuideActivity.
		mActivity = (FlashDetailGuideActivity) context;
	}

	public boolean isShowing()
	{
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void showPopupView(View parrent, int parrentCenterX, int parrentTopY, int bidNum, List<OfferLadderAdapter.OfferItem> offerLadderList)
	{
		try
		{
			if (mPopupWindow == null)
			{
				// The class lock with the second null check keeps concurrent first calls from
				// building two windows.
				synchronized (DetailPopupViewGuide.class)
				{
					if (mPopupWindow == null)
					{
						View contentView = View.inflate(AndroidContext.getContext(), R.layout.view_detail_popup_view, null);
						// Wraps the content in both directions and starts the window without
						// focus.
						mPopupWindow = new PopupWindow(contentView, -2, -2, false);
						// On API 18 and below the window gets focus and a transparent background.
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
						{
							mPopupWindow.setFocusable(true);
							mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
						}
						SpanUtils.applyPopupDefaults(mPopupWindow, false);
					}
				}
			}
			this.initView();
			this.initListener(offerLadderList);
			this.initData(bidNum, offerLadderList);
			// Placement comes last because measuring needs the filled label and grid.
			this.initLocation(parrent, parrentCenterX, parrentTopY);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void dismissPopupView()
	{
		try
		{
			mDefaultOffer = null;
			if (mPopupWindow != null)
			{
				// A finishing activity skips the dismiss call, yet the window reference is still
				// dropped.
				if (mPopupWindow.isShowing() && mActivity != null && !mActivity.isFinishing())
				{
					mPopupWindow.dismiss();
				}
				mPopupWindow = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initView()
	{
		mBidNumDescLabel = (TextView) mPopupWindow.getContentView().findViewById(R.id.mBidNumDescLabel);
		mOfferLadder = (GridView) mPopupWindow.getContentView().findViewById(R.id.mOfferLadder);
	}

	private void initListener(final List<OfferLadderAdapter.OfferItem> offerLadderList)
	{
		mOfferLadder.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// Resets all flags so a single item stays selected after the tap.
				for (int i = 0; i < offerLadderList.size(); i++)
				{
					offerLadderList.get(i).selected = false;
				}
				// Saved first so that the next initData call can match and preselect it.
				mDefaultOffer = offerLadderList.get(position).label;
				offerLadderList.get(position).selected = true;
				mAdapter.notifyDataSetChanged();
				mActivity.setBidNum(mDefaultOffer);
			}
		});
	}

	private void initData(int bidNum, List<OfferLadderAdapter.OfferItem> offerLadderList)
	{
		String num = String.valueOf(bidNum);
		String str = AndroidContext.getFormattedString(R.string.auto_to_bid, num);
		int color = AndroidContext.getColor(R.color.flash_detail_base);
		// Extends the span one character past each end of the number: "7" at index 10 gives start
		// 9 and end 12.
		int start = str.indexOf(num) - 1;
		int end = str.indexOf(num) + num.length() + 1;

		SpannableString span = SpanUtils.highlight(str, color, start, end);

		mBidNumDescLabel.setText(span);

		// A null or empty list leaves the grid's current adapter in place.
		if (offerLadderList != null && !offerLadderList.isEmpty())
		{
			mAdapter = new OfferLadderAdapter(mActivity, offerLadderList);
			mOfferLadder.setAdapter(mAdapter);
			// Only the first item with a matching label is marked as selected.
			if (!TextUtils.isEmpty(mDefaultOffer))
			{
				for (int i = 0; i < offerLadderList.size(); i++)
				{
					if (TextUtils.equals(offerLadderList.get(i).label, mDefaultOffer))
					{
						offerLadderList.get(i).selected = true;
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	private void initLocation(View parrent, int parrentCenterX, int parrentTopY)
	{
		try
		{
			// Already showing means the content is refreshed in place and the window is not moved.
			if (mActivity == null || mActivity.isFinishing() || mPopupWindow.isShowing())
			{
				return;
			}

			View contentView = mPopupWindow.getContentView();
			// Unspecified zero specs let the content report its own wrap size.
			contentView.measure(0, 0);
			// x centres the pop-up on parrentCenterX and y lifts it so its bottom meets
			// parrentTopY; width 200 at centre 400 gives x 300.
			int x = parrentCenterX - contentView.getMeasuredWidth() / 2;
			int y = parrentTopY - contentView.getMeasuredHeight();
			mPopupWindow.showAtLocation(parrent, Gravity.NO_GRAVITY, x, y);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
