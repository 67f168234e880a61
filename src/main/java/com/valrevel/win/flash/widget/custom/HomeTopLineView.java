/*
 * Shows a rotating headline of auction entries: a product image and a sentence that highlights the
 * title and the bid price. setDataAndNotify draws the first entry at once and starts an
 * AutoSwitchTask. After each 3 * 1000 delay, the task moves to the next entry and plays a slide
 * animation on mFlashView. When that animation ends, its listener fills the label and image for
 * the new entry. The task is stopped when the view leaves the window and restarted when the view
 * returns. Its start cancels any pending run first, so only one cycle is queued.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.ServerConfig;
import unnamed.AuctionSummary;
import unnamed.SpanUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.AndroidContext;

public class HomeTopLineView extends FrameLayout {
    @BindView(R.id.mProductImg)
    ImageView mProductImg;
    @BindView(R.id.mTipContentLabel)
    TextView mTipContentLabel;
    @BindView(R.id.mTopLineAction)
    View mTopLineAction;
    @BindView(R.id.mFlashView)
    View mFlashView;
    /**
     * Created on the first setDataAndNotify call and reused after that. It keeps the list and
     * views from that first call.
     */
    private AutoSwitchTask switchTask;
    private Context mContext;

    public HomeTopLineView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTopLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopLineView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.view_home_top_line, this);
        ButterKnife.bind(this);
    }

    public void setDataAndNotify(List<AuctionSummary> data) {
        // The list must hold at least one entry, since get(0) throws on an empty list. Entry 0 is
        // drawn here and the task starts at position 0, so its first step shows entry 1.
        AuctionSummary summary = data.get(0);
        if (!TextUtils.isEmpty(summary.img_cover)) {
            ImageLoader.loadImage(mContext,
                    ImageUrls.resize(ImageUrls.toFullUrl(summary.img_cover), 50, 50),
                    mProductImg);
        }
        // The sentence is rebuilt only when both the title and the price are present; otherwise
        // the label keeps its previous text.
        if (!TextUtils.isEmpty(summary.short_title) && !TextUtils.isEmpty(summary.bids_price)) {
            testData(summary.nickname,
                    summary.short_title, summary.bids_price);
        }

        // Only the first call builds the task, so lists passed later are not picked up; later
        // calls just restart its timer.
        if (switchTask == null) {
            switchTask = new AutoSwitchTask(mContext, data, 0, mTipContentLabel, mContext, mFlashView, mTopLineAction, mProductImg);
        }
        switchTask.start();
    }



    /**
     * Builds the headline from the home_notification string and highlights two ranges in it.
     * indexOf takes the first match. For example, if the formatted text were "Ann won Phone for
     * $5", the title "Phone" spans 8 to 13 and the price "$5" spans 18 to 20.
     */
    private void testData(String nickname, String shortTitle, String bidsPrice) {
        String price = ServerConfig.currencySymbol + bidsPrice;
        String format = AndroidContext.getFormattedString(R.string.home_notification,
                nickname, price, shortTitle);
        int start = format.indexOf(shortTitle);
        int end = start + shortTitle.length();
        int ptart = format.indexOf(price);
        int pend = ptart + price.length();
        SpannableString ss = SpanUtils.highlight(format,
                AndroidContext.getColor(R.color.public_round_yellow), start, end, ptart, pend);
        mTipContentLabel.setText(ss);//需要显示visible
        // Makes the parent of mFlashView visible. Any exception here, such as one from a null
        // parent, is printed and ignored, so the text already set stays.
        try {
            ((View) mFlashView.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackground(int backgroundRes) {
        mTopLineAction.setBackgroundResource(backgroundRes);
    }

    /**
     * Restarts the rotation when the view is attached again, but only if a task has already been
     * created.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (switchTask != null) {
            switchTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping removes the pending run, so the task does not keep rescheduling itself while
        // the view is detached.
        if (switchTask != null) {
            switchTask.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A static Runnable that drives the rotation by rescheduling itself, working only on the list
     * and views passed to it. Its field notification holds the view passed as flashView, which is
     * what gets animated. The listener writes text to the TextView parameter that is also named
     * notification.
     */
    static final class AutoSwitchTask implements Runnable {
        private final Animation slideAnimation;
        private final List<AuctionSummary> data;
        private final View notification;
        /**
         * The entry chosen by the latest run. The animation listener reads it when the slide ends.
         */
        private AuctionSummary currentEntity;
        private int position;
        /**
         * Index of the entry shown last; run computes position as the next index after it.
         */
        private int currentPosition;

        public AutoSwitchTask(final Context context, List<AuctionSummary> data, int currentPosition, final TextView notification,
                              final Context context1, final View flashView, View topLineAction, final ImageView mProductImg) {
            this.data = data;
            this.currentPosition = currentPosition;
            this.notification = flashView;
            // The same listener is reused on every run, so each animation end applies whatever
            // currentEntity holds at that moment.
            slideAnimation = AnimationUtils.loadAnimation(context1, R.anim.slidetop);
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The whole update is wrapped, so any failure while formatting or loading the
                    // image is printed rather than thrown from the animation callback.
                    try {
                        String shortTitle = currentEntity.short_title;
                        String bidsPrice = currentEntity.bids_price;
                        if (!TextUtils.isEmpty(shortTitle) && !TextUtils.isEmpty(bidsPrice)) {
                            String price = ServerConfig.currencySymbol + bidsPrice;
                            String format = AndroidContext.getFormattedString(R.string.home_notification,
                                    currentEntity.nickname, price, shortTitle);
                            int start = format.indexOf(shortTitle);
                            int end = start + shortTitle.length();
                            int ptart = format.indexOf(price);
                            int pend = ptart + price.length();
                            SpannableString ss = SpanUtils.highlight(format,
                                    AndroidContext.getColor(R.color.public_round_yellow), start, end, ptart, pend);
                            notification.setText(ss);//需要显示visible
                            try {
                                ((View) flashView.getParent()).setVisibility(VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!TextUtils.isEmpty(currentEntity.img_cover)) {
                            ImageLoader.loadImage(context,
                                    ImageUrls.resize(ImageUrls.toFullUrl(currentEntity.img_cover), 50, 50),
                                    mProductImg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void start() {
            // Cancelling first keeps only one pending run, even when start is called from both
            // setDataAndNotify and onAttachedToWindow.
            stop();
            AndroidContext.postDelayed(this, 3 * 1000);
        }

        public void stop() {
            AndroidContext.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Wraps around the list. With 3 entries and currentPosition 2, position becomes (2 +
            // 1) % 3 = 0.
            position = (currentPosition + 1) % data.size();
            currentEntity = data.get(position);
            // Only starts the slide; the new text and image are applied in onAnimationEnd.
            notification.startAnimation(slideAnimation);
            currentPosition = position;
            // Posting itself again keeps the loop going until stop removes the pending run.
            AndroidContext.postDelayed(this, 3 * 1000);
        }
    }
}
