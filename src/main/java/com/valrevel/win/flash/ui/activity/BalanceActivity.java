/*
 * Shows the user's coin balances and a tabbed pager of balance records. process requests the user
 * info and puts each of three non-empty string fields into its label. It then links a pager titled
 * from balance_title to the tab bar, and a balance_type extra of "1" opens the second tab. The
 * title bar's message action opens a one-entry menu carrying the message count. That entry leads
 * to notifications, or to login first when there is no session. The help action opens a web page.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.BalancePagerAdapter;
import com.valrevel.win.flash.widget.custom.OnMsgBackListener;
import com.valrevel.win.flash.widget.custom.PullDownMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.Analytics;
import unnamed.AppConstants;
import unnamed.DataCallback;
import unnamed.ToastUtils;
import unnamed.LoginResult;
import unnamed.UserInfoRequest;
import unnamed.UserSession;

public class BalanceActivity extends BaseActivity {

    /**
     * Value of the balance_type extra that selects tab index 1; BidErrorActivity sends it.
     */
    private static final String BALANCE_TYPE_REMAINDER = "1";

    @BindView(R.id.mTabRemainderTitle)
    TabLayout mTabRemainderTitle;
    @BindView(R.id.mViewPagerRemainder)
    ViewPager mViewPagerRemainder;
    @BindView(R.id.mCoinLabel)
    TextView mCoinLabel;
    @BindView(R.id.mPresentLabel)
    TextView mPresentLabel;
    @BindView(R.id.mBuyCoinLabel)
    TextView mBuyCoinLabel;

    private BalancePagerAdapter pagerAdapter;
    /**
     * Loaded when the activity instance is constructed; these entries become the tab titles given
     * to the pager adapter.
     */
    private String[] titles = AndroidContext.getStringArray(R.array.balance_title);
    /**
     * Created on the first tap of the message action and reused after that.
     */
    private PullDownMenu pullDownMenu;
    private List<PullDownMenu.MenuData> menuItems = new ArrayList<>();

    @Override
    protected int initViewId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.balance);
        // The listener receives the current message count, and each tap rebuilds the menu with it.
        setRightMsgAction(R.drawable.more_hori, new OnMsgBackListener() {
            @Override
            public void onMsgBack(int msgCount) {
                if (pullDownMenu == null) {
                    pullDownMenu = new PullDownMenu(mContext);
                }

                String[] menuNames = AndroidContext.getStringArray(R.array.balance_and_history_bids);
                // Clearing first keeps repeated taps from stacking entries; only the first name in
                // the array is used.
                menuItems.clear();
                menuItems.add(new PullDownMenu.MenuData(menuNames[0], msgCount));

                pullDownMenu.setAnchorView(getMessageLayout());
                pullDownMenu.setDataAndNotify(menuItems);

                pullDownMenu.setMenuItemClickListener(new PullDownMenu.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                if (UserSession.isLoggedIn()) {
                                    mContext.startActivity(new Intent(mContext, NotificationActivity.class));
                                } else {
                                    // Without a session the login screen is opened, and the
                                    // NotificationActivity class name is passed in the
                                    // entrance_activity extra.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra("entrance_activity",
                                            NotificationActivity.class.getSimpleName());
                                    mContext.startActivity(intent);
                                }
                                break;
                        }
                    }
                });
                pullDownMenu.show();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The request starts before the pager is set up, and the labels are filled whenever the
        // response arrives.
        loadBalance();

        pagerAdapter = new BalancePagerAdapter(getSupportFragmentManager(), titles,
                false);
        mViewPagerRemainder.setAdapter(pagerAdapter);
        mTabRemainderTitle.setupWithViewPager(mViewPagerRemainder);

        Intent intent = getIntent();
        if (null != intent
                && BALANCE_TYPE_REMAINDER.equals(intent.getStringExtra("balance_type"))) {
            // Both the tab indicator and the pager are moved to index 1 so they stay in step.
            mTabRemainderTitle.setScrollPosition(1, 0, true);
            mViewPagerRemainder.setCurrentItem(1);
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //A18
        Analytics.track("A18");
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    private void loadBalance() {
        UserInfoRequest request = new UserInfoRequest(mContext);
        request.setListener(new DataCallback<LoginResult>() {

            @Override
            public void onDataSuccess(LoginResult userInfo) {
                handleUserInfo(userInfo);
            }

            @Override
            public void onDataFail(String errCode, String errMsg) {
                ToastUtils.show(mContext, errMsg);
            }

            private void handleUserInfo(LoginResult userInfo) {
                // A null response, like an empty field, leaves the labels showing their previous
                // text.
                if (null == userInfo) {
                    return;
                }

                if (!TextUtils.isEmpty(userInfo.real_bids)) {
                    mCoinLabel.setText(userInfo.real_bids);
                }
                if (!TextUtils.isEmpty(userInfo.voucher_bids)) {
                    mPresentLabel.setText(userInfo.voucher_bids);
                }
                if (!TextUtils.isEmpty(userInfo.shop_bids)) {
                    mBuyCoinLabel.setText(userInfo.shop_bids);
                }
            }
        });
        request.execute();
    }

    /**
     * Opens WebViewActivity with the balance_tip title and the balance page URL as extras.
     */
    @OnClick(R.id.mBalanceRequestAction)
    public void balanceRequestAction() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.balance_tip));
        intent.putExtra("web_url", AppConstants.HtmlUrls.BALANCE_PAGE_URL);
        startActivity(intent);
    }
}
