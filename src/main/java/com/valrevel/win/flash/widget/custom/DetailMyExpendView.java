/*
 * Shows what the user has spent on an auction, inside a panel (mFoldView) that folds to zero
 * height and opens again with a height animation. update fills the money and bid totals.
 * setCanBuyByDiffView, setBuyByDiffView and setBidSucceedView choose which labels show and set
 * mRawHeight, the height the panel opens to. onFoldSwitchClick flips isFolded and animates from
 * the panel's current height through execAnim. It runs on attach and on taps of the switch or the
 * fold layout, and a tap on the returned-bids view opens BalanceActivity.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.BalanceActivity;

import unnamed.AndroidContext;
import unnamed.ExpendedInfo;
import unnamed.Logger;
import unnamed.ServerConfig;
import unnamed.SpanUtils;

/**
 * 活动详情,自己花费按钮 UI
 * 
 *
 */
public class DetailMyExpendView extends FrameLayout {
	/**
	 * Cast from the constructor's context; used for inflation and as the Intent context and
	 * starter of the balance screen.
	 */
	private Activity mActivity;

	@BindView(R.id.mFoldView)
	LinearLayout mFoldView;

	@BindView(R.id.mBidDescLabel)
	TextView mBidDescLabel;

	@BindView(R.id.mHaveSpendLabel)
	TextView mHaveSpendLabel;

	@BindView(R.id.mTotalExpendLabel)
	TextView mTotalExpendLabel;

	@BindView(R.id.mAutoReturnBidsLabel)
	TextView mAutoReturnBidsLabel;

	@BindView(R.id.mAutoReturnBidsLayout)
	View mAutoReturnBidsLayout;

	@BindView(R.id.mFoldSwitch)
	View mFoldSwitch;

	@BindView(R.id.mArrowImg)
	ImageView mArrowImg;

	// 折叠动画
	private ValueAnimator mAnim;
	/**
	 * False until the first toggle; each onFoldSwitchClick call inverts it after starting its
	 * animation.
	 */
	private boolean isFolded = false;
	// 非折叠状态的高度
	private int mRawHeight;

	public DetailMyExpendView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mActivity = (Activity) context;
		initView();
	}

	public DetailMyExpendView(@NonNull Context context) {
		this(context, null);
	}

	public DetailMyExpendView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void update(ExpendedInfo info) {
		if (info != null) {
			try {
				// The total spent is set first, so it stays even if the bid parsing below throws.
				if (!TextUtils.isEmpty(info.used_money)) {
					mTotalExpendLabel.setText(
							AndroidContext.getFormattedString(R.string.public_unit_cny, ServerConfig.currencySymbol + info.used_money));
				}
				// Both bid counts must be non-empty; text that is not a number throws
				// NumberFormatException, which the catch below prints.
				if (!TextUtils.isEmpty(info.used_real_bids) && !TextUtils.isEmpty(info.used_voucher_bids)) {
					Logger.getInstance().debug(DetailMyExpendView.class.getName(), "test_have_spend  A " + info.used_real_bids + "  =" + info.used_voucher_bids);
					// Example: "5" and "3" give 8, while "-10" and "2" give -8, which the next
					// line turns into 0; a sum past Integer.MAX_VALUE wraps negative and also
					// becomes 0.
					int allBids = (Integer.parseInt(info.used_real_bids) + Integer.parseInt(info.used_voucher_bids));
					allBids = allBids >= 0 ? allBids : 0;
					String bids_name = allBids + "";
					String desc = AndroidContext.getFormattedString(R.string.have_spend, bids_name);
					// The colour span covers the first place the number appears in the formatted
					// text.
					int start = desc.indexOf(bids_name);
					int end = start + bids_name.length();

					Logger.getInstance().debug(DetailMyExpendView.class.getName(), "desc  " + desc + "  start1=" + start + "  end1=" + end);
					SpannableString showBids = SpanUtils.setColorSpan(desc, AndroidContext.getColor(R.color.flash_detail_base), start, end);
					mHaveSpendLabel.setText(showBids);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When enabled the label shows fixed text; otherwise it is GONE and takes no space.
	 */
	public void setCanBuyByDiffView(boolean enable) {
		if (enable) {
			mBidDescLabel.setVisibility(VISIBLE);
			mBidDescLabel.setText("可差价购买");
		} else {
			mBidDescLabel.setVisibility(GONE);
		}
	}

	// 参数1:充值差价 参数2:竞拍返还新
	public void setBuyByDiffView(int rechargeCoin, int returnBids) {
		// Sets the height the panel opens to while the return/recharge row below is visible.
		mRawHeight = (int) AndroidContext.getDimension(R.dimen.x140);
		mAutoReturnBidsLayout.setVisibility(VISIBLE);
		// Label choice: (0, 5) shows the return-bids text, (0, 0) shows the fixed "无", and (20,
		// 0), or any call with returnBids not above zero and rechargeCoin non-zero, shows the
		// recharge text.
		if (returnBids > 0) {
			mAutoReturnBidsLabel.setText(AndroidContext.getFormattedString(R.string.return_shop_bids_num, returnBids));
		} else if (rechargeCoin == 0 && returnBids == 0) {
			mAutoReturnBidsLabel.setText("无");
		} else {
			mAutoReturnBidsLabel.setText(AndroidContext.getFormattedString(R.string.recharge_coin, rechargeCoin));
		}

		// While folded, the new height is only stored; the next opening animates to it.
		if (!isFolded) {
			ViewGroup.LayoutParams params = mFoldView.getLayoutParams();
			params.height = mRawHeight;
			mFoldView.setLayoutParams(params);
		}
	}

	//中拍成功状态
	public void setBidSucceedView() {
		mRawHeight = (int) AndroidContext.getDimension(R.dimen.x85);
		mBidDescLabel.setVisibility(VISIBLE);
		// Hides the return row and returns to the x85 height that initView also sets.
		mAutoReturnBidsLayout.setVisibility(GONE);
		mBidDescLabel.setText("Won");

		if (!isFolded) {
			ViewGroup.LayoutParams params = mFoldView.getLayoutParams();
			params.height = mRawHeight;
			mFoldView.setLayoutParams(params);
		}
	}

	/**
	 * The call toggles instead of forcing a fold: on the first attach isFolded is false, so the
	 * panel closes, and a later attach after a detach flips it again.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 默认折叠
		onFoldSwitchClick();
	}

	@OnClick(R.id.mFoldSwitch)
	public void onFoldSwitchClick() {
		// Starts from the measured height, which is 0 before the first layout pass, so a tap
		// during an animation carries on from where the panel is.
		if (isFolded) {
			mArrowImg.setImageResource(R.drawable.detail_arrow_up);
			execAnim(mFoldView.getHeight(), mRawHeight);
		} else {
			mArrowImg.setImageResource(R.drawable.detail_arrow_down);
			execAnim(mFoldView.getHeight(), 0);
		}

		// Flipped after execAnim so the branch above reads the state from before the tap.
		isFolded = !isFolded;
	}

	@OnClick(R.id.mFoldLayout)
	public void onFoldLayoutClick() {
		onFoldSwitchClick();
	}

	@OnClick(R.id.mReturnedBidsView)
	public void onHelpViewClick() {
		Intent intent = new Intent(mActivity, BalanceActivity.class);
		intent.putExtra("balance_type", "1");
		mActivity.startActivity(intent);
	}

	private void execAnim(int start, int end) {
		// A running animator is cancelled so two animators never write the height at the same
		// time.
		if (mAnim != null && mAnim.isRunning()) {
			mAnim.cancel();
			mAnim = null;
		}

		mAnim = ValueAnimator.ofInt(start, end);
		mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int height = (Integer) animation.getAnimatedValue();
				// Each frame writes the animated value into the panel's layout params, and
				// setLayoutParams asks for a new layout.
				ViewGroup.LayoutParams params = mFoldView.getLayoutParams();
				params.height = height;
				mFoldView.setLayoutParams(params);
			}
		});
		mAnim.setDuration(300);
		mAnim.start();
	}

	private void initView() {
		ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_my_expend, this));

		// Default open height until setBuyByDiffView or setBidSucceedView sets another.
		mRawHeight = (int) AndroidContext.getDimension(R.dimen.x85);
	}

}
