/*
 * Shows the signed-in user's auctions as a tab strip over a view pager of MyBidsFragment pages,
 * and reacts to order actions raised elsewhere. process picks the tab titles, builds the pages and
 * adapter, selects the tab named by the "my_bids_type" extra, and asks the server for the one-key
 * return count. Each resume checks the login, may fetch order counts, and fetches list statistics
 * that put dots on tabs and reveal post_now_area. Event bus subscribers run cancel,
 * confirm-receive and address-submit requests on the main thread, wrapping each in a progress
 * dialog and posting CartRefreshEvent on success.
 */
package com.valrevel.win.flash.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.MyBidsFragmentAdapter;
import com.valrevel.win.flash.ui.fragment.MyBidsFragment;
import com.valrevel.win.flash.widget.custom.OnMsgBackListener;
import com.valrevel.win.flash.widget.custom.PullDownMenu;
import com.valrevel.win.flash.widget.custom.ShareDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.valrevel.win.flash.widget.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ShareHelper;
import unnamed.ShowCountInfo;
import unnamed.BidOrderCount;
import unnamed.BidCountInfo;
import unnamed.OneKeyBackCountEvent;
import unnamed.ReturnAllBidsCountRequest;
import unnamed.CancelOrderEvent;
import unnamed.AddressEditEvent;
import unnamed.PageSelectedEvent;
import unnamed.MyBidsConfirmReceiveEvent;
import unnamed.CartRefreshEvent;
import unnamed.TagNumRefreshEvent;
import unnamed.RefreshEvent;
import unnamed.PageIndexEvent;
import unnamed.DataCallback;
import unnamed.CancelOrderRequest;
import unnamed.SignInDeliveryRequest;
import unnamed.DeliveryInfoOrderRequest;
import unnamed.BidListStatisticRequest;
import unnamed.BidOrderCountRequest;
import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 我的竞拍
*/

public class MyBidsActivity extends BaseActivity {

    private List<BaseFragment> fragments;
    private static final String TAG = MyBidsActivity.class.getName();
    @BindView(R.id.mTabLayout) SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    @BindView(R.id.post_now_area) View post_now_area;
    private MyBidsFragmentAdapter pagerAdapter;
    private String[] tabTitles;
    private String myBidsType;
    /**
     * True until the first onResume finishes. Together with myBidsType, it decides whether that
     * first resume skips queryTagNum.
     */
    private boolean firstResume = true;
	private ShareHelper bidLoader;
	private PullDownMenu menuPopup;
    /**
     * Reused for every popup and cleared before each fill, so it always holds a single entry.
     */
    private List<PullDownMenu.MenuData> menuItems = new ArrayList<PullDownMenu.MenuData>();
	private ShareDialog shareDialog;

	@Override
    protected void initTitleBar() {
        setTitle(R.string.my_bids_title);
		setRightMsgAction(R.drawable.message, new OnMsgBackListener() {
            // Runs each time the message action fires, with count shown beside the first menu
            // text. The popup is created only once, but it is re-anchored and refilled on every
            // call.
            public void onMsgBack(int count) {
                if(menuPopup == null) {
                    menuPopup = new PullDownMenu(mContext);
                }
                String[] menuTexts = AndroidContext.getStringArray(R.array.balance_and_history_bids);

                menuItems.clear();
                menuItems.add(new PullDownMenu.MenuData(menuTexts[0], count));

                menuPopup.setAnchorView(getMessageLayout());
                menuPopup.setDataAndNotify(menuItems);
                menuPopup.setMenuItemClickListener(new PullDownMenu.OnMenuItemClickListener() {
                    public void onItemClick(View itemView, int menuIndex) {
                        // Only the first entry is handled. A logged-out user goes to LoginActivity
                        // instead, with the notification screen's simple name under
                        // entrance_activity.
                        if(menuIndex == 0) {
                            if(UserSession.isLoggedIn()) {
                                mContext.startActivity(new Intent(mContext, NotificationActivity.class));
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra("entrance_activity", NotificationActivity.class.getSimpleName());
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                menuPopup.show();
            }
        });
    }

    /**
     * Does nothing when logged out. On success, a positive show_count puts a dot on tab 3 and
     * reveals post_now_area, and a positive uppaid_count puts a dot on tab 1. Failures are
     * ignored.
     */
    private void queryBidList() {
		if (UserSession.isLoggedIn()) {
			Logger.getInstance().debug("linux", "----queryBidlistShow----");
			BidListStatisticRequest bidListRequest = new BidListStatisticRequest(mContext);
			bidListRequest.setCallback(new DataCallback() {
				public void onDataSuccess(Object data) {
					handleShowCount((ShowCountInfo) data);
				}

				public void onDataFail(String status, String msg) {
				}

				private void handleShowCount(ShowCountInfo data) {
					// A null result leaves the dots and post_now_area as they were.
					if (data == null) return;
					try {
						Logger.getInstance().debug("linux", "----queryBidlistShow----" + data.show_count);
						if (data.show_count > 0) {
							mTabLayout.showDot(3);
							post_now_area.setVisibility(View.VISIBLE);
							// Touching the area opens a fresh MyBidsActivity on tab 3 unless tab 5
							// is current. Returning false leaves the touch unconsumed, so the
							// view's own touch handling still runs.
							post_now_area.setOnTouchListener(new View.OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									try {
										if (mTabLayout.getCurrentTab() != 5) {
											Intent intent = new Intent(mContext, MyBidsActivity.class);
											intent.putExtra("my_bids_type", "3");
											startActivity(intent);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									return false;
								}
							});
						}
						if (data.uppaid_count > 0) {
							//1 Unpaid竞拍未付款
							mTabLayout.showDot(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			bidListRequest.request();
		}
	}

    protected int initViewId() {
        return R.layout.activity_my_bids;
    }

    protected void initViewListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int arg0) {
            }
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            public void onPageSelected(int pageIndex) {
                // Every page change posts a PageIndexEvent with the order type of the page, which
                // is what the pages compare it with. Page 4 posts a TagNumRefreshEvent in place of
                // a PageSelectedEvent.
                BaseFragment page = (BaseFragment) pagerAdapter.instantiateItem(mViewPager, pageIndex);
                EventBus.getDefault().post(new PageIndexEvent(page.getArguments().getInt("my_bids_type")));
                if (pageIndex != 4) {
                    EventBus.getDefault().post(new PageSelectedEvent(pageIndex));
                } else if (pageIndex == 4) {
                    EventBus.getDefault().post(new TagNumRefreshEvent());
                }
            }
        });
    }

    /**
     * tabTitles must be set first, because createFragments, the adapter and initTabFromIntent all
     * size or bound themselves by it. Any exception is printed and stops the remaining setup.
     */
    protected void process(Bundle savedInstanceState) {
		try {
			if ("1".equals(UserSession.getValue("is_return_all"))) {
				tabTitles = mContext.getResources().getStringArray(R.array.my_bids_new);
			} else {
				tabTitles = mContext.getResources().getStringArray(R.array.my_bids);
			}
			createFragments();
			pagerAdapter = new MyBidsFragmentAdapter(getSupportFragmentManager(), tabTitles);
			// Keeps up to five pages on each side of the current one alive, so they are not
			// rebuilt when the user moves between tabs.
			mViewPager.setOffscreenPageLimit(5);
			mViewPager.setAdapter(pagerAdapter);
			mTabLayout.setViewPager(mViewPager, tabTitles);
			initTabFromIntent();

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private void initTabFromIntent() {
        Intent intent = getIntent();
      //get tab_position
		int tab_position = 0;
		if (intent != null) {
			myBidsType = intent.getStringExtra("my_bids_type");
			try {
				// A missing or empty extra gives 0. A non-numeric one throws before the
				// assignment, so tab_position stays 0. For example, "3" selects tab 3 while "abc"
				// selects tab 0.
				tab_position = !TextUtils.isEmpty(myBidsType) ? Integer.parseInt(myBidsType) : 0;
				Logger.getInstance().error(TAG, "value=" + tab_position);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
		// A negative value, or one at or past tabTitles.length, falls back to the first tab.
		if (tab_position < 0 || tab_position >= tabTitles.length) {
			tab_position = 0;
		}

		// Switches only when the wanted tab differs from the current one; refreshData runs either
		// way.
		if (mTabLayout.getCurrentTab() != tab_position) {
			mTabLayout.setCurrentTab(tab_position);
		}
		refreshData();
    }

    protected void onResume() {
        super.onResume();
		// A logged-out user is sent to LoginActivity on every resume, and none of the queries run.
		if (!UserSession.isLoggedIn() ) {
			Logger.getInstance().error(MyBidsActivity.class.getName(), "-onResume--goto-LoginActivity-");
			startActivity(new Intent(mContext, LoginActivity.class));
		} else {
			Analytics.track("A13");
			// skip the tag count query on the first resume when a tab was requested
			if (TextUtils.isEmpty(myBidsType) || !firstResume) {
				queryTagNum();
			}
			// Cleared after the check, so every later resume calls queryTagNum whatever the extra
			// was. Opened with my_bids_type "2", the first resume skips it and the next one runs
			// it.
			firstResume = false;
			queryBidList();
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Passes results on to the share library; any exception it throws is swallowed.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}
    @Override
    public boolean registerEventBus() {
        return true;
    }
    @Override
    public boolean enableSwipeBack() {
        return true;
    }
    @Override
    public boolean showMsg() {
        return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Releases the share library for this activity and closes bidLoader's dialog when one
			// is set. Failures are only printed.
			UMShareAPI.get(this).release();
			if (bidLoader != null) {
				bidLoader.dismissDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshData() {
		if (!UserSession.isLoggedIn()) {
			return;
		}
		// The count of coins the one-key return would give back decides whether the not-won
		// list shows its return bar.
		ReturnAllBidsCountRequest request = new ReturnAllBidsCountRequest(mContext);
		request.setCallback(new DataCallback<BidCountInfo>() {
			public void onDataSuccess(BidCountInfo data) {
				// The count reaches subscribers only through OneKeyBackCountEvent; a failed
				// request posts nothing.
				OneKeyBackCountEvent event = new OneKeyBackCountEvent();
				event.count = data.bids;
				EventBus.getDefault().post(event);
			}

			public void onDataFail(String status, String msg) {
			}
		});
		request.request();
    }

    /**
     * The count result is only logged, and a failure shows the server message as a toast. This
     * runs on resume and whenever a TagNumRefreshEvent arrives, which includes selecting page 4.
     */
    private void queryTagNum() {
        BidOrderCountRequest requestTagNum = new BidOrderCountRequest(mContext);
        requestTagNum.setCallback(new DataCallback() {

            public void onDataSuccess(Object data) {
                logTagNum((BidOrderCount) data);
            }

            public void logTagNum(BidOrderCount data) {
                Logger.getInstance().debug(TAG, "--queryTagNum--" + data.toString());
            }

            public void onDataFail(String status, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
        requestTagNum.request();
    }

    private void createFragments() {
        // Builds a fresh list with one MyBidsFragment per title, so the page count matches the tab
        // count.
        fragments = new ArrayList<BaseFragment>();
        myBidsType = getIntent().getStringExtra("my_bids_type");
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(new MyBidsFragment());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTagNum(TagNumRefreshEvent event) {
       queryTagNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent event) {
        // The progress dialog opened here is closed on both success and failure, and success posts
        // CartRefreshEvent. receiveOrder and submitMode follow the same pattern.
        showProgressDialog();
        CancelOrderRequest request = new CancelOrderRequest(mContext);
        request.appendParams(event.orderId);
        request.setCallback(new DataCallback() {

            public void onDataSuccess(Object data) {
                onCancelDone((String) data);
            }

            private void onCancelDone(String data) {
                dismissProgressDialog();
                EventBus.getDefault().post(new CartRefreshEvent());
            }

            public void onDataFail(String status, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
        request.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prepareConfirmReceive(final MyBidsConfirmReceiveEvent event) {
        // Asks whether the goods arrived. The negative button does nothing, and the positive one
        // calls receiveOrder with the event's order id.
        new RequestDialog(mContext).setMessage(AndroidContext.getString(R.string.is_really_received)).setNegativeButton(AndroidContext.getString(R.string.not_received_yet), new View.OnClickListener() {
            public void onClick(View v) {

            }
        }).setPositiveButton(AndroidContext.getString(R.string.has_received), new View.OnClickListener() {
            public void onClick(View v) {
                receiveOrder(event.orderId);
            }
        });
    }

    /**
     * Signs for delivery of order_id. On failure the toast is shown before the progress dialog
     * closes.
     */
    public void receiveOrder(String order_id) {
        showProgressDialog();
        SignInDeliveryRequest request = new SignInDeliveryRequest(mContext);
        request.appendParams(order_id);
        request.setCallback(new DataCallback() {
            public void onDataSuccess(Object data) {
                onReceiveDone((String) data);
            }

            private void onReceiveDone(String data) {
                dismissProgressDialog();
                EventBus.getDefault().post(new CartRefreshEvent());
            }

            public void onDataFail(String status, String msg) {
                ToastUtils.showToast(mContext, msg);
                dismissProgressDialog();
            }
        });
        request.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseMode(AddressEditEvent event) {
        // Only acts when perfectType is "perfect_list" and the result is RESULT_OK; other address
        // edits are ignored.
        if ("perfect_list".equals(event.perfectType) && event.resultCode == Activity.RESULT_OK) {
            submitMode(event);
        }
    }

    private void submitMode(AddressEditEvent event) {
        showProgressDialog();
        DeliveryInfoOrderRequest request = new DeliveryInfoOrderRequest(mContext);
        // The event carries both the edited address and perfectOrderId, the order the address is
        // attached to.
        request.setAddressAndOrder(event, event.perfectOrderId);
        request.setCallback(new DataCallback() {
            public void onDataSuccess(Object data) {
                onSubmitDone((String) data);
            }

            private void onSubmitDone(String data) {
                dismissProgressDialog();
                EventBus.getDefault().post(new CartRefreshEvent());
            }

            public void onDataFail(String status, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
        request.request();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // RefreshEvent re-fetches only the one-key return count, not the tag counts or list
        // statistics.
        refreshData();
    }
}
