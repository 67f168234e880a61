/*
 * Renders one step of a delivery timeline as a row: a point with upper and lower line segments on
 * the left, and a title, time, remark and at most a few detail blocks or an action button on the
 * right. A list owner calls refresh for each row, passing the step, the shared delivery config and
 * the order id. refresh sets line visibility from the row position, hides every optional block
 * through resetView, then branches on the step's state and code to reveal blocks and wire click
 * handlers. Many branches then resize the lower line so it runs alongside the block just shown.
 * Clicks start another activity, copy text to the clipboard, or post an event on the default
 * EventBus.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.PerfectAddressActivity;
import com.valrevel.win.flash.ui.activity.PerfectAlipayActivity;
import com.valrevel.win.flash.ui.activity.PerfectMobileActivity;
import com.valrevel.win.flash.ui.activity.PerfectQQActivity;
import com.valrevel.win.flash.ui.activity.ShareActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import java.util.List;

import unnamed.AppConstants;
import unnamed.UdeskHelper;
import unnamed.CardInfo;
import unnamed.PaymentMode;
import unnamed.DeliveryConfig;
import unnamed.DeliveryItem;
import unnamed.ConfirmReceiveEvent;
import unnamed.SpanUtils;
import unnamed.DateUtils;
import unnamed.ScreenUtils;
import unnamed.ClipboardUtils;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;

/**
 * Inflates its own layout into itself, so every field below is bound by id from view_route_item
 * rather than from the XML that uses this view.
 */
public class RouteItemView extends FrameLayout {

    /**
     * Upper segment of the timeline line; only the position branches of refresh change its
     * visibility.
     */
    @BindView(R.id.mUpLineView)
    View mUpLineView;
    @BindView(R.id.mPointView)
    ImageView mPointView;
    /**
     * Lower segment; besides visibility, setDownLineHeight changes its height so it stretches down
     * beside whichever detail block is shown.
     */
    @BindView(R.id.mDownLineView)
    View mDownLineView;
    @BindView(R.id.mTitleLabel)
    TextView mTitleLabel;
    @BindView(R.id.mTimeLabel)
    TextView mTimeLabel;
    @BindView(R.id.mDeliveryLabel)
    TextView mDeliveryLabel;
    @BindView(R.id.mDeliveryAction)
    Button mDeliveryAction;
    @BindView(R.id.mCardList)
    ListView mCardList;
    @BindView(R.id.mAcceptAwardView)
    AcceptAwardView mAcceptAwardView;
    @BindView(R.id.mRemarkLabel)
    TextView mRemarkLabel;
    @BindView(R.id.mCardLayout)
    View mCardLayout;
    @BindView(R.id.mCardLabel)
    TextView mCardLabel;
    @BindView(R.id.mCompanyLayout)
    LinearLayout mCompanyLayout;
    @BindView(R.id.mDeliveryCompanyLabel)
    TextView mDeliveryCompanyLabel;
    @BindView(R.id.mDeliveryCodeLabel)
    TextView mDeliveryCodeLabel;
    @BindView(R.id.mCheckMoreAction)
    TextView mCheckMoreAction;
    @BindView(R.id.mDealRemarkLabel)
    TextView mDealRemarkLabel;
    @BindView(R.id.mCheckDealAction)
    TextView mCheckDealAction;
    @BindView(R.id.mDealRemarkLayout)
    View mDealRemarkLayout;
    @BindView(R.id.mCopyCodeAction)
    View mCopyCodeAction;
    @BindView(R.id.mVirtualLayout)
    LinearLayout mVirtualLayout;
    @BindView(R.id.mVirtualCodeLabel)
    TextView mVirtualCodeLabel;
    @BindView(R.id.mVirtualAction)
    TextView mVirtualAction;
    @BindView(R.id.mCardTipAction)
    TextView mCardTipAction;
    /**
     * Hint lines are toggled only by the row position in refresh, independently of the step's
     * state and code.
     */
    @BindView(R.id.mHintUpLine)
    View mHintUpLine;
    @BindView(R.id.mHintDownLine)
    View mHintDownLine;
    @BindView(R.id.mResellAction)
    Button mResellAction;
    /**
     * Context given to the constructor, reused for inflating, resources, clipboard, toasts and as
     * the starter of every activity launched from this row.
     */
    private Context mContext;
    /**
     * Saved by refresh for checkDealAction, which runs later on a click and so reads the values
     * from the most recent refresh on this view.
     */
    private String orderId;

    private boolean isHistory;

    /**
     * Each constructor chains to the three-argument one, so initView runs exactly once whichever
     * constructor the framework or code uses.
     */
    public RouteItemView(@NonNull Context context) {
        this(context, null);
    }

    public RouteItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_route_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Repopulates the whole row and can be called again on a reused view. The step's state and
     * then its code select which blocks appear. Click listeners capture item and deliveryConfig
     * from this call, so a later click acts on the data of the last refresh.
     */
    public void refresh(int position, int count, DeliveryItem item, DeliveryConfig deliveryConfig, CardInfo card, List<PaymentMode> paymentModeList, String orderId, boolean isHistory) {
        this.orderId = orderId;
        this.isHistory = isHistory;
        // Row 0 hides the upper hint and upper segment; the row where position equals count hides
        // the lower hint and lower segment; every other row shows all four. With count 3, row 0
        // and row 3 are the caps, and rows 1 and 2 are in between.
        if (position == 0) {
            mHintUpLine.setVisibility(GONE);
            mHintDownLine.setVisibility(VISIBLE);
            mUpLineView.setVisibility(GONE);
        } else if (position == count) {
            mHintUpLine.setVisibility(VISIBLE);
            mHintDownLine.setVisibility(GONE);
            mDownLineView.setVisibility(GONE);
        } else {
            mHintUpLine.setVisibility(VISIBLE);
            mHintDownLine.setVisibility(VISIBLE);
            mUpLineView.setVisibility(VISIBLE);
            mDownLineView.setVisibility(VISIBLE);
        }
        // Runs before any block is revealed, so blocks shown for a previous item on a recycled
        // view do not linger. It touches none of the line views set just above.
        resetView();
        //标题
        mPointView.setImageResource(item.isFinishStated() ? R.drawable.circle_yellow : R.drawable.circle_gray);
        mTitleLabel.setTextColor(AndroidContext.getColor(item.isFinishStated() ? R.color.flash_text_black : R.color.flash_text_light));
        mTitleLabel.setText(item.code_desc);
        //时间
        if (!TextUtils.isEmpty(item.create_time)) {
            mTimeLabel.setVisibility(VISIBLE);
            try {
                // Only the first ten characters go to formatTimestamp. A string shorter than ten
                // makes substring throw, and the catch just logs it, so the label stays visible
                // with its text unchanged.
                mTimeLabel.setText(DateUtils.formatTimestamp(item.create_time.substring(0, 10)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //备注
        if (!TextUtils.isEmpty(item.remark)) {
            // Shown unconditionally here; showRemarkView may later swap this label for the
            // deal-remark layout when the step asks for confirmation.
            mRemarkLabel.setVisibility(VISIBLE);
            mRemarkLabel.setText(item.remark);
        }

        // A state or code not matched below leaves the row with just the title, time and remark
        // set above.
        if (item.state == 0) {
            if (item.code == 997) {

                // Layout params heights are in pixels, so code 997 pins the lower line at a fixed
                // 20 px instead of matching a block.
                setDownLineHeight(20);
            } else if (item.code == 998 && !isHistory) {
                // The pay button appears only for non-history orders. It opens the payment screen
                // for deliveryConfig's order.
                mDeliveryAction.setVisibility(VISIBLE);
                mDeliveryAction.setText(AndroidContext.getString(R.string.pay_order));
                mDeliveryAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPayOrder(deliveryConfig);
                    }
                });
                showRemarkView(item);
            }
        } else if (item.state == 1) {
            if (item.code == 999) {
                showRemarkView(item);
            } else if (item.code == 1000) {
                if (item.isCurrentState()) {
                    // The award block appears only on the current step. Earlier or later 1000
                    // steps fall back to the plain remark.
                    mAcceptAwardView.setVisibility(VISIBLE);
                    mAcceptAwardView.refresh(paymentModeList, deliveryConfig);
                    // getViewHeight measures with 0 specs, which is UNSPECIFIED with size 0, so
                    // the block reports its natural height regardless of the row width.
                    setDownLineHeight(getViewHeight(mAcceptAwardView));
                } else {
                    showRemarkView(item);
                }
            } else if (item.code == 1001) {
                showRemarkView(item);
            } else if (item.code == 1002
                    || item.code == 1003
                    || item.code == 1004
                    || item.code == 1006
                    || item.code == 1099
                    || item.code == 1098
                    || item.code == 1103
                    || item.code == 1104
                    ) {
                showRemarkView(item);
            }
        } else if (item.state == 2) {
            if (item.code == 2005) {
                //如果是实体商品
                if (SpanUtils.isExpressProduct(deliveryConfig.product_type)
                        && !TextUtils.isEmpty(deliveryConfig.express_code)
                        && !TextUtils.isEmpty(deliveryConfig.express_company)) {
                    // The express block needs an express product type and a non-empty company and
                    // code. Otherwise the virtual block is tried, which needs a virtual type and a
                    // non-empty remark. Failing both, the plain remark is shown.
                    mCompanyLayout.setVisibility(VISIBLE);
                    mDeliveryCompanyLabel.setText(deliveryConfig.express_company);
                    mDeliveryCodeLabel.setText(deliveryConfig.express_code);
                    mCopyCodeAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardUtils.copyToClipboard(deliveryConfig.express_code, mContext);
                            ToastUtils.showToast(mContext, "Copy Success");
                        }
                    });

                    if (item.isCurrentState()) {
                        // Confirm is offered only on the current step; tapping it just posts the
                        // event, leaving the receiving screen to act.
                        mDeliveryAction.setVisibility(VISIBLE);
                        mDeliveryAction.setText(AndroidContext.getString(R.string.confirm));
                        mDeliveryAction.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceive(deliveryConfig);
                            }
                        });

                    }
                    setDownLineHeight(getViewHeight(mCompanyLayout));
                } else if (SpanUtils.isVirtualProduct(deliveryConfig.product_type)
                        && !TextUtils.isEmpty(deliveryConfig.virtual_remark)) {
                    mVirtualLayout.setVisibility(VISIBLE);
                    mVirtualCodeLabel.setText(deliveryConfig.virtual_remark);
                    mVirtualAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label shows virtual_remark, but the copy button copies
                            // virtual_copy, so the two fields can differ.
                            ClipboardUtils.copyToClipboard(deliveryConfig.virtual_copy, mContext);
                            ToastUtils.showToast(mContext, "Copy Success");
                        }
                    });

                    if (item.isCurrentState()) {
                        mDeliveryAction.setVisibility(VISIBLE);
                        mDeliveryAction.setText(AndroidContext.getString(R.string.confirm));
                        mDeliveryAction.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceive(deliveryConfig);
                            }
                        });
                    }
                } else {
                    showRemarkView(item);
                }
            }
        } else if (item.state == 3) {
            if (item.code == 3001 || item.code == 3002
                    || item.code == 3005
                    ) {
                if (SpanUtils.isExpressProduct(deliveryConfig.product_type)
                        && !TextUtils.isEmpty(deliveryConfig.express_code)
                        && !TextUtils.isEmpty(deliveryConfig.express_company)) {
                    // State 3 shows the same express or virtual details as 2005, without a confirm
                    // button. The current step offers share instead.
                    mCompanyLayout.setVisibility(VISIBLE);
                    mDeliveryCompanyLabel.setText(deliveryConfig.express_company);
                    mDeliveryCodeLabel.setText(deliveryConfig.express_code);
                    mCopyCodeAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardUtils.copyToClipboard(deliveryConfig.express_code, mContext);
                            ToastUtils.showToast(mContext, "Copy Success");
                        }
                    });
                } else if (SpanUtils.isVirtualProduct(deliveryConfig.product_type)
                        && !TextUtils.isEmpty(deliveryConfig.virtual_remark)) {
                    mVirtualLayout.setVisibility(VISIBLE);
                    mVirtualCodeLabel.setText(deliveryConfig.virtual_remark);
                    mVirtualAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardUtils.copyToClipboard(deliveryConfig.virtual_copy, mContext);
                            ToastUtils.showToast(mContext, "Copy Success");
                        }
                    });
                }
                if (item.isCurrentState()) {
                    mDeliveryAction.setVisibility(VISIBLE);
                    mDeliveryAction.setText(AndroidContext.getString(R.string.share));
                    mDeliveryAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareAction(deliveryConfig.delivery_id, deliveryConfig.product_type);
                        }
                    });
                }
                // Runs last in this branch. When the item has a remark, its layout listener later
                // overwrites the lower line's height with the remark block's height.
                showRemarkView(item);
            } else if (item.code == 3003
                    || item.code == 3004) {
                showRemarkView(item);
            } else if (item.code == 4001) {
                showRemarkView(item);
            }
        } else if (item.state == 4) {
            // Every code under state 4 only shows the remark.
            showRemarkView(item);
        } else if (item.state == -1) {
            //负数状态
            if (item.code == -2001) {
                if (item.isCurrentState()) {
                    //联系客服
                    mDeliveryAction.setVisibility(VISIBLE);
                    mDeliveryAction.setText(AndroidContext.getString(R.string.contact_service));
                    mDeliveryAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UdeskHelper.startCustomerChat(mContext);
                        }
                    });
                }
                showRemarkView(item);
            } else if (item.code == -1004
                    || item.code == -1003
                    || item.code == -1002
                    || item.code == -1001
                    ) {
                // One listener serves all four codes. The handler checks item.code again at click
                // time to pick which form to open, each time passing the order id given to
                // refresh.
                if (item.isCurrentState()) {
                    mDeliveryAction.setVisibility(VISIBLE);
                    mDeliveryAction.setText(AndroidContext.getString(R.string.perfect_info));
                    mDeliveryAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.code == -1004) {
                                perfectQQInfo(deliveryConfig, orderId);
                            } else if (item.code == -1003) {
                                perfectAlipayInfo(deliveryConfig, orderId);
                            } else if (item.code == -1002) {
                                perfectMobileInfo(deliveryConfig, orderId);
                            } else if (item.code == -1001) {
                                perfectAddressInfo(deliveryConfig.address, deliveryConfig.address_detail, deliveryConfig.true_name, deliveryConfig.mobile_num, deliveryConfig.address_remark
                                        , orderId, deliveryConfig.country, deliveryConfig.apt, deliveryConfig.city, deliveryConfig.zip_code);
                            }
                        }
                    });
                }

                showRemarkView(item);
            }
        }
    }

    /**
     * Forwards the saved delivery address fields to the address form. The extra keys are the
     * contract with PerfectAddressActivity, so renaming one here breaks prefilling there.
     */
    private void perfectAddressInfo(String address, String addressDetail, String trueName, String mobileNum, String addressRemark, String orderId, String country, String apt, String city, String zipCode) {
        Intent perfectIntent = new Intent(mContext, PerfectAddressActivity.class);
        // mode -1 and perfect_type "perfect_delivery" are sent identically by all four form
        // launchers in this view.
        perfectIntent.putExtra("mode", -1);
        perfectIntent.putExtra("receiver_name", trueName);
        perfectIntent.putExtra("mobile", mobileNum);
        perfectIntent.putExtra("detail_address", addressDetail);
        perfectIntent.putExtra("region", address);
        perfectIntent.putExtra("perfect_order_id", orderId);
        perfectIntent.putExtra("perfect_type", "perfect_delivery");
        perfectIntent.putExtra("remark", addressRemark);

        perfectIntent.putExtra("COUNTRY_KEY", country);
        perfectIntent.putExtra("APT_KEY", apt);
        perfectIntent.putExtra("CITY_KEY", city);
        perfectIntent.putExtra("ZIPCODE_KEY", zipCode);

        mContext.startActivity(perfectIntent);
    }

    /**
     * Prefills the mobile form with the config's mobile number and receiver name.
     */
    private void perfectMobileInfo(DeliveryConfig deliveryConfig, String orderId) {
        Intent perfectIntent = new Intent(mContext, PerfectMobileActivity.class);
        perfectIntent.putExtra("mode", -1);
        perfectIntent.putExtra("mobile", deliveryConfig.mobile_num);
        perfectIntent.putExtra("receiver_name", deliveryConfig.true_name);
        perfectIntent.putExtra("perfect_order_id", orderId);
        perfectIntent.putExtra("perfect_type", "perfect_delivery");
        mContext.startActivity(perfectIntent);
    }

    /**
     * Besides the account and name, it also passes product_price and scale_alipay, so the form
     * gets the price and scale along with the account.
     */
    private void perfectAlipayInfo(DeliveryConfig deliveryConfig, String orderId) {
        Intent perfectIntent = new Intent(mContext, PerfectAlipayActivity.class);
        perfectIntent.putExtra("mode", -1);
        perfectIntent.putExtra("alipay_name", deliveryConfig.alipay_name);
        perfectIntent.putExtra("alipay", deliveryConfig.alipay_num);
        perfectIntent.putExtra("product_price", deliveryConfig.product_price);
        perfectIntent.putExtra("alipay_scale", deliveryConfig.scale_alipay);
        perfectIntent.putExtra("perfect_order_id", orderId);
        perfectIntent.putExtra("perfect_type", "perfect_delivery");
        perfectIntent.putExtra("receiver_name", deliveryConfig.true_name);
        mContext.startActivity(perfectIntent);
    }

    /**
     * third_account is sent under the "qq" key, along with the receiver name.
     */
    private void perfectQQInfo(DeliveryConfig deliveryConfig, String orderId) {
        Intent perfectIntent = new Intent(mContext, PerfectQQActivity.class);
        perfectIntent.putExtra("mode", -1);
        perfectIntent.putExtra("qq", deliveryConfig.third_account);
        perfectIntent.putExtra("receiver_name", deliveryConfig.true_name);
        perfectIntent.putExtra("perfect_order_id", orderId);
        perfectIntent.putExtra("perfect_type", "perfect_delivery");
        mContext.startActivity(perfectIntent);
    }

    /**
     * The product type is converted to a String before being put in the intent, so the share
     * screen receives a string extra, not an int.
     */
    private void shareAction(String deliveryId, int productType) {
        Intent shareIntent = new Intent(mContext, ShareActivity.class);
        shareIntent.putExtra("share_delivery_id", deliveryId);
        shareIntent.putExtra("share_product_type", String.valueOf(productType));
        mContext.startActivity(shareIntent);
    }

    /**
     * Does no work itself: it posts the order id on the default EventBus, and only a subscriber
     * registered for ConfirmReceiveEvent reacts.
     */
    private void confirmReceive(DeliveryConfig deliveryConfig) {
        EventBus.getDefault().post(new ConfirmReceiveEvent(deliveryConfig.order_id));
    }

    private int getViewHeight(View view) {
        // Zero for both specs means UNSPECIFIED, so the result ignores the width the row will
        // actually give the view.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * Does nothing when the remark is empty. showConfirm picks the deal-remark layout with its
     * check link, or the plain label. Either way, the height is read in a global layout callback,
     * because the measured height is still 0 before the layout pass.
     */
    private void showRemarkView(DeliveryItem item) {
        if (!TextUtils.isEmpty(item.remark)) {
            if (item.showConfirm()) {
                mRemarkLabel.setVisibility(GONE);
                mDealRemarkLayout.setVisibility(VISIBLE);
                mDealRemarkLabel.setText(item.remark);
                mDealRemarkLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so it fires once per showRemarkView
                        // call instead of on every later layout.
                        mDealRemarkLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        setDownLineHeight(mDealRemarkLayout.getMeasuredHeight());

                    }
                });
                // The check link opens the confirmation page for the order id saved by refresh.
                mCheckDealAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkDealAction();
                    }
                });


            } else {
                mDealRemarkLayout.setVisibility(GONE);
                mRemarkLabel.setVisibility(VISIBLE);
                mRemarkLabel.setText(item.remark);
                mRemarkLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRemarkLabel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        setDownLineHeight(mRemarkLabel.getMeasuredHeight());
                    }
                });
            }
        }
    }

    /**
     * With orderId "A1" and isHistory true, the URL is CONFIRMATION_PAGE_URL + "?id=A1&is_old=1".
     * With an empty or null orderId, the tap does nothing.
     */
    private void checkDealAction() {
        if (!TextUtils.isEmpty(orderId)) {
            Intent checkIntent = new Intent(mContext, WebViewActivity.class);

            checkIntent.putExtra("web_url", AppConstants.HtmlUrls.CONFIRMATION_PAGE_URL
                    + "?id=" + orderId + "&is_old="
                    + (isHistory ? "1" : "0")
            );
            mContext.startActivity(checkIntent);
        }
    }

    /**
     * The cast requires mDownLineView's parent in the layout to be a RelativeLayout.
     * setLayoutParams then requests a new layout so the new pixel height takes effect.
     */
    private void setDownLineHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDownLineView.getLayoutParams();
        layoutParams.height = height;
        mDownLineView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the view's text size to 13sp as a side effect, then measures it at most as wide as the
     * screen minus getSize, with unbounded height. This gives the height of the text after
     * wrapping at that width.
     */
    private int getTextViewHeight(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.measure(MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth() - getSize(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Pixel offset of the x90 dimension, truncated to an int, subtracted from the screen width in
     * getTextViewHeight.
     */
    private int getSize() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.x90);
    }

    /**
     * Opens the payment screen, passing only the order id from the config.
     */
    private void gotoPayOrder(DeliveryConfig deliveryConfig) {
        Intent payOrderIntent = new Intent(mContext, PayOrderActivity.class);
        payOrderIntent.putExtra("order_id", deliveryConfig.order_id);
        mContext.startActivity(payOrderIntent);
    }

    /**
     * Hides the nine optional blocks, including the time label. It leaves the line views and the
     * lower line's height as they were, since refresh's position branch and setDownLineHeight set
     * those.
     */
    private void resetView() {
        mDeliveryLabel.setVisibility(GONE);
        mDeliveryAction.setVisibility(GONE);
        mAcceptAwardView.setVisibility(GONE);
        mRemarkLabel.setVisibility(GONE);
        mCardLayout.setVisibility(GONE);
        mTimeLabel.setVisibility(GONE);
        mCompanyLayout.setVisibility(GONE);
        mVirtualLayout.setVisibility(GONE);
        mDealRemarkLayout.setVisibility(GONE);
    }
}
