/*
 * Shows the user's point balance, the remaining count, and a grid of products that can be
 * exchanged for points. process fills placeholders of "0" and then starts three independent
 * requests: the remaining count, the exchange list, and the balance from user info, which is
 * requested for logged-in users only. Exchanges arrive as an ExchangeEvent on the main thread. A
 * successful exchange reloads both the balance and the remaining count and shows a toast naming
 * what was gained. Failures of the count and balance requests are ignored, leaving the last shown
 * value.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.PointExchangeAdapter;
import com.valrevel.win.flash.widget.custom.MyBalanceDetailHeaderView;
import com.valrevel.win.flash.widget.custom.NestGridView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.CountModel;
import unnamed.ExchangeItem;
import unnamed.LoginResult;
import unnamed.ExchangeEvent;
import unnamed.DataCallback;
import unnamed.QuickBidExchangeRequest;
import unnamed.ChanceRequest;
import unnamed.ExchangeListRequest;
import unnamed.UserInfoRequest;
import unnamed.SpanUtils;
import unnamed.UserSession;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的积分
 * */
public class PointActivity extends BaseActivity {

  @BindView(R.id.mHeaderView)
  MyBalanceDetailHeaderView mHeaderView;
  @BindView(R.id.mRemainLabel)
  TextView mRemainLabel;
  @BindView(R.id.mGridView)
  NestGridView mGridView;
  private PointExchangeAdapter exchangeAdapter;

  @Override
  protected void initTitleBar() {
    setTitle(R.string.my_point);
  }

  @Override
  protected int initViewId() {
    return R.layout.activity_point;
  }

  @Override
  protected void initView() {
    // Keeps focus from landing on the nested grid when the page opens.
    mGridView.setFocusable(false);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    // Placeholders are set first so the header and the remaining label have text before any
    // response arrives; the rule view is hidden on this screen.
    mHeaderView.setBalance(AndroidContext.getFormattedString(R.string.point_placeholder, "0"));
    mHeaderView.hideRuleView();
    showRemainPoints("0");
    loadPointCount();
    loadExchangeProducts();
    loadBalance();
  }

  private void loadBalance() {
    // Logged-out users keep the "0" placeholder balance, since no request is made for them.
    if (UserSession.isLoggedIn()) {
      UserInfoRequest request = new UserInfoRequest(mContext);
      request.setListener(new DataCallback<LoginResult>() {
        @Override
        public void onDataSuccess(LoginResult loginResult) {
          handleUserInfo(loginResult);
        }

        private void handleUserInfo(LoginResult loginResult) {
          // The fetched user is also saved to the session, so UserSession holds the latest points.
          UserSession.saveUser(loginResult);
          //更新用户积分
          mHeaderView.setBalance(AndroidContext.getFormattedString(R.string.point_placeholder,
              loginResult.integration));
        }

        @Override
        public void onDataFail(String code, String msg) {

        }
      });
      request.execute();
    }
  }

  private void loadExchangeProducts() {
    ExchangeListRequest exchangeRequest = new ExchangeListRequest(mContext);
    exchangeRequest.setListener(new DataCallback<List<ExchangeItem>>() {
      @Override
      public void onDataSuccess(List<ExchangeItem> exchangeItems) {
        handleExchangeItems(exchangeItems);
      }

      public void handleExchangeItems(List<ExchangeItem> exchangeItems) {
        dismissProgressBar();
        // A new adapter is built for every successful load, replacing any earlier one.
        exchangeAdapter = new PointExchangeAdapter(mContext, exchangeItems);
        mGridView.setAdapter(exchangeAdapter);
      }
      @Override
      public void onDataFail(String code, String msg) {
        dismissProgressBar();
        // On failure the server's message is shown, and the grid stays as it was.
        ToastUtils.showToast(mContext, msg);
      }



    });
    exchangeRequest.execute();
  }

  private void loadPointCount() {
    ChanceRequest request = new ChanceRequest(mContext);
    request.setListener(new DataCallback<CountModel>() {
      @Override
      public void onDataSuccess(CountModel countModel) {
        handleCount(countModel);
      }

      private void handleCount(CountModel countModel) {
        // count arrives as a string and is shown as it is.
        showRemainPoints(countModel.count);
      }

      @Override
      public void onDataFail(String code, String msg) {

      }
    });
    request.execute();
  }

  private void showRemainPoints(String remainPoints) {
    String remainingText = AndroidContext.getFormattedString(R.string.exchange_remain_placeholder,
        remainPoints);
    // The highlight covers characters from index 6 for the value's length, so "120" colours 6 to
    // 9; the formatted text must place the value at index 6 for the right part to be coloured.
    mRemainLabel.setText(SpanUtils.highlight(remainingText, AndroidContext.getColor(R.color.flash_yellow), 6,
        6 + remainPoints.length()));
  }

  /**
   * Runs on the main thread because it shows a dialog and toasts; the event carries the chosen
   * item, whose id is sent to the server.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void exchangeAction(final ExchangeEvent event) {
    showProgressDialog();

    QuickBidExchangeRequest request = new QuickBidExchangeRequest(mContext);
    request.appendParams(event.item.id);
    request.setListener(new DataCallback<String>() {
      @Override
      public void onDataSuccess(String s) {
        handleExchangeSuccess(s);
      }

      private void handleExchangeSuccess(String msg) {
        dismissProgressDialog();

        // The remaining count is reloaded as well, since an exchange can change it.
        loadBalance();     //兑换成功重绘积分
        loadPointCount();
        // The toast text joins the success string, the amount gained and the product type's name,
        // with no separators added.
        String message = AndroidContext.getString(R.string.exchange_successful)
            + event.item.exchange_gain + SpanUtils.getProductTypeName(event.item.exchange_product_type);
        ToastUtils.showToast(mContext, message);
      }
      @Override
      public void onDataFail(String code, String msg) {
        dismissProgressDialog();

        ToastUtils.showToast(mContext, msg);
      }
    });
    request.execute();
  }

  @Override
  public boolean showMsg() {
    return true;
  }

  @Override
  public boolean enableSwipeBack() {
    return true;
  }

  /**
   * 跳转到 积分详情
   * */
  @OnClick(R.id.mPointDetailAction)
  void pointDetailAction() {
    startActivity(new Intent(mContext, PointDetailActivity.class));
  }

  /**
   * 点击查看 获取途径
   * */
  @OnClick(R.id.mHowToAction)
  void howToAction() {
    // Opens the points page in the in-app web view with a localized title.
    Intent intent = new Intent(mContext, WebViewActivity.class);
    intent.putExtra("web_title", AndroidContext.getString(R.string.how_to_get_point_title));
    intent.putExtra("web_url", AppConstants.HtmlUrls.POINTS_PAGE_URL);
    startActivity(intent);
  }
}
