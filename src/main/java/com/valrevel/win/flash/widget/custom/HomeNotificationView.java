/*
 * Shows a rotating one-line winner notice. setDataAndNotify renders the first AuctionSummary as
 * formatted text with its title and price tinted, points a tap at the detail screen for that
 * entry, and starts an AutoSwitchTask. Every 5000 ms the task advances a wrapping index over the
 * same list, stores the chosen entry and starts a slide animation on the action view. When that
 * animation ends, its callback re-renders the label and the click target from the stored entry.
 * Detaching removes the pending post, and attaching re-posts it once data has been set.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.AuctionSummary;
import unnamed.ServerConfig;
import unnamed.SpanUtils;

/**
 * 获奖消息
 */
public class HomeNotificationView extends FrameLayout {

    private Context mContext;
    /**
     * Created on the first setDataAndNotify call and reused afterwards, so the rotation keeps
     * cycling through the list given that first time even when later calls pass a new list.
     */
    private AutoSwitchTask switchTask;

    @BindView(R.id.mNotificationLabel)
    TextView mNotificationLabel;

    @BindView(R.id.mNotificationAction)
    View mNotificationAction;

    public HomeNotificationView(Context context) {
        this(context, null);
    }

    public HomeNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors funnel here, so every instance inflates and binds before any data
     * arrives; the label shows the layout default until setDataAndNotify.
     */
    public HomeNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the layout children directly; ButterKnife then
        // fills the two bound fields, which setDataAndNotify relies on.
        View view = View.inflate(mContext, R.layout.view_home_notification, this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Still null if no data was ever set, so attaching such a view posts nothing.
        if (switchTask != null) {
            switchTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending post before the super call keeps the task from firing for a view
        // that has left the window.
        if (switchTask != null) {
            switchTask.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The list must hold at least one entry, since get(0) is read unconditionally. The price is
     * the currency symbol followed by bids_price, and a null nickname is passed to the format as
     * is.
     */
    public void setDataAndNotify(List<AuctionSummary> lotteryEntities) {
        final AuctionSummary entity = lotteryEntities.get(0);
        String price = ServerConfig.currencySymbol+entity.bids_price;
        String nickname = entity.nickname;
        if (nickname != null) {
            // 15个字符，如果超过，则只拿前15位
            if (nickname.length() > 15) {
                // A 20-character nickname keeps characters 0 to 14; one of 15 or fewer is kept
                // whole.
                nickname =nickname.substring(0,15);
            }
        }
        String desContent=AndroidContext.getFormattedString(R.string.home_notification, nickname, price,entity.short_title);
        // 富文本，高亮显示title和price
        int indexTitle = desContent.indexOf(entity.short_title);
        int titleLength = entity.short_title.length();

        int indexPrice = desContent.indexOf(price);
        int priceLength = price.length();

        // Both colour arguments are flash_yellow, so the title and the price get the same tint.
        SpannableString ss = SpanUtils.applyColorSpans(desContent, AndroidContext.getColor(R.color.flash_yellow),
                AndroidContext.getColor(R.color.flash_yellow),
                indexTitle, indexTitle + titleLength,
                indexPrice, indexPrice + priceLength);

        mNotificationLabel.setText(ss);

        // This listener captures the first entry; the task's animation callback replaces it after
        // the first switch.
        mNotificationAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入抽奖详情页
                Intent intent = new Intent(mContext, FlashDetailActivity.class);
                intent.putExtra("flash_period_id", entity.id);

                mContext.startActivity(intent);
            }
        });

        if (switchTask == null) {
            // Starts at index 0 because the first entry is already on screen, so the first switch
            // shows index 1.
            switchTask = new AutoSwitchTask(lotteryEntities, 0, mNotificationLabel, mContext, mNotificationAction);
        }

        // 开始定时任务
        switchTask.start();
    }

    /**
     * Self-reposting Runnable: run picks the next entry and starts the animation, and the
     * animation's end callback does the rendering. The two share homeLotteryEntity and
     * currentPosition.
     */
    static final class AutoSwitchTask implements Runnable {

        private final List<AuctionSummary> data;
        private int currentPosition;

        /**
         * Written by run just before the animation starts, and read when the animation ends and
         * when the action view is tapped.
         */
        private AuctionSummary homeLotteryEntity;
        private int position;
        private final View notification;
        private final TextView mNotificationLabel;
        private final Animation an;

        public AutoSwitchTask(List<AuctionSummary> data, int currentPosition, TextView textView,
                              final Context mContext, View notification) {
            this.data = data;
            this.currentPosition = currentPosition;
            this.notification = notification;
            this.mNotificationLabel = textView;

            // Loaded once and reused for every switch, with a single listener attached for all of
            // them.
            an = AnimationUtils.loadAnimation(mContext, R.anim.slidetop);
            an.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Same rendering steps as setDataAndNotify, applied to the entry run picked:
                    // 15-character nickname cut, then the title and price tinted at their first
                    // occurrences.
                    String price = ServerConfig.currencySymbol+homeLotteryEntity.bids_price;
                    String nickname = homeLotteryEntity.nickname;
                    if (nickname != null) {
                        // 15个字符，如果超过，则只拿前15位
                        if (nickname.length() > 15) {
                            nickname =nickname.substring(0,15);
                        }
                    }
                    String desContent=AndroidContext.getFormattedString(R.string.home_notification, nickname, price,homeLotteryEntity.short_title);
                    // 富文本，高亮显示title和price
                    int indexTitle = desContent.indexOf(homeLotteryEntity.short_title);
                    int titleLength = homeLotteryEntity.short_title.length();

                    int indexPrice = desContent.indexOf(price);
                    int priceLength = price.length();

                    SpannableString ss = SpanUtils.applyColorSpans(desContent, AndroidContext.getColor(R.color.flash_yellow),
                            AndroidContext.getColor(R.color.flash_yellow),
                            indexTitle,indexTitle + titleLength,
                            indexPrice,indexPrice + priceLength);

                    mNotificationLabel.setText(ss);

                    // Replaced on every switch; the listener reads homeLotteryEntity at tap time,
                    // not when it is set.
                    notification.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 进入抽奖详情页
                            Intent intent = new Intent(mContext, FlashDetailActivity.class);
                            intent.putExtra("flash_period_id", homeLotteryEntity.id);

                            mContext.startActivity(intent);
                        }
                    });
                }
            });
        }

        public void start() {
            // 避免重复
            stop();

            // Because stop runs first, repeated start calls leave at most one pending post of this
            // runnable.
            AndroidContext.postDelayed(this, 5000);
        }

        public void stop() {
            // 删除任务
            AndroidContext.removeCallbacks(this);
        }

        @Override
        public void run() {
            // 比如数组的长度是4，那么他的索引是0、1、2、3
            // 当前位置是3，那么+1 % 4 == 0
            position = (currentPosition + 1) % data.size();

            homeLotteryEntity = data.get(position);
            notification.startAnimation(an);
            currentPosition = position;
            // Reposting after the animation has only started means switches are 5000 ms apart,
            // whatever the animation's length.
            AndroidContext.postDelayed(this, 5000);
        }
    }

}
