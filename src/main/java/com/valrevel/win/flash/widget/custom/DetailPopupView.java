/*
 * Shows a pop-up of bid-count choices above a given point, using one PopupWindow kept in a static
 * field that every instance shares. showPopupView builds the window once, then finds its views,
 * attaches the click handler, fills the label and grid, and places the window, in that order.
 * Picking a cell stores its label in the static mDefaultOffer and passes it to the activity, so
 * the same choice is preselected on later fills until dismissPopupView clears it and drops the
 * window.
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
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.OfferLadderAdapter;
import unnamed.SpanUtils;

public class DetailPopupView
{
	/**
	 * Static, so all instances share one window; null means none is built yet, and
	 * dismissPopupView sets it back to null.
	 */
	private static PopupWindow mPopupWindow;
	private GridView mOfferLadder;
	private TextView mBidNumDescLabel;
	/**
	 * Label of the last chosen offer, kept across shows until dismissPopupView clears it.
	 */
	private static String mDefaultOffer;
	private FlashDetailActivity mActivity;
	private OfferLadderAdapter mAdapter;

	public DetailPopupView(Context context)
	{
		// The context must be a FlashDetailActivity; any other type fails this cast.
		mActivity = (FlashDetailActivity) context;
	}

	public boolean isShowing()
	{
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void showPopupView(View parrent, int parrentCenterX, int parrentTopY, int bidNum, List<OfferLadderAdapter.OfferItem> offerLadderList)
	{
		try
		{
			// Checked again inside the lock so that two callers cannot both build a window.
			if (mPopupWindow == null)
			{
				synchronized (DetailPopupView.class)
				{
					if (mPopupWindow == null)
					{
						View contentView = View.inflate(AndroidContext.getContext(), R.layout.view_detail_popup_view, null);
						// -2 is WRAP_CONTENT for width and height, and false creates the window
						// without focus.
						mPopupWindow = new PopupWindow(contentView, -2, -2, false);
						// On API 18 and older the window is made focusable and given a fully
						// transparent background.
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
						{
							mPopupWindow.setFocusable(true);
							mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
						}
						SpanUtils.applyPopupDefaults(mPopupWindow, false);
					}
				}
			}
			// Each step reads fields set by the one before it, so this order must hold.
			this.initView();
			this.initListener(offerLadderList);
			this.initData(bidNum, offerLadderList);
			// Runs last because it measures the content after the label and grid have been filled.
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
				// Dismisses only while the activity is still running, but the field is cleared in
				// every case.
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
				// Clears every flag first so that only the tapped item ends up selected.
				for (int i = 0; i < offerLadderList.size(); i++)
				{
					offerLadderList.get(i).selected = false;
				}
				// Stored before the activity callback so that a later initData can preselect this
				// label.
				mDefaultOffer = offerLadderList.get(position).label;
				offerLadderList.get(position).selected = true;
				mAdapter.notifyDataSetChanged();
				mActivity.updateBidNum(mDefaultOffer);
			}
		});
	}

	private void initData(int bidNum, List<OfferLadderAdapter.OfferItem> offerLadderList)
	{
		String num = String.valueOf(bidNum);
		String str = AndroidContext.getFormattedString(R.string.auto_to_bid, num);
		int color = AndroidContext.getColor(R.color.flash_detail_base);
		// The highlight takes one extra character on each side of the number: if "12" starts at
		// index 5, start is 4 and end is 8.
		int start = str.indexOf(num) - 1;
		int end = str.indexOf(num) + num.length() + 1;

		SpannableString span = SpanUtils.highlight(str, color, start, end);

		mBidNumDescLabel.setText(span);

		// With a null or empty list the grid keeps whatever adapter it had.
		if (offerLadderList != null && !offerLadderList.isEmpty())
		{
			mAdapter = new OfferLadderAdapter(mActivity, offerLadderList);
			mOfferLadder.setAdapter(mAdapter);
			// Marks only the first item whose label equals the stored choice.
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
			// Returns if the window is already shown, so a repeat call refreshes the content
			// without moving it.
			if (mActivity == null || mActivity.isFinishing() || mPopupWindow.isShowing())
			{
				return;
			}

			View contentView = mPopupWindow.getContentView();
			// Zero specs are unspecified mode, so the content is measured at its natural size.
			contentView.measure(0, 0);
			// Centres over parrentCenterX and puts the bottom edge at parrentTopY: centre 500 with
			// width 300 gives x 350, and top 800 with height 200 gives y 600.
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
