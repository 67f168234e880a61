/*
 * Agreement row with a checkbox and a link. isProtocolValid gates an action on the box being
 * checked and shows a toast when it is not. Clicking the link opens the user agreement in
 * WebViewActivity.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import unnamed.AndroidContext;
import unnamed.ServerConfig;
import unnamed.ToastUtils;

public class ProtocolView extends FrameLayout {

  @BindView(R.id.mCheckBox)
  AppCompatCheckBox mCheckBox;

  /**
   * Constructor context, used for inflation, the toast and starting the activity.
   */
  private Context mContext;

  public ProtocolView(Context context) {
    this(context, null);
  }

  public ProtocolView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProtocolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView();
  }

  /**
   * Inflating into this view must come before bind so the checkbox and link exist to be found.
   */
  private void initView() {
    inflate(mContext, R.layout.view_protocol, this);
    ButterKnife.bind(this);
  }

  /**
   * The toast is shown here, so callers only need to abort on false.
   */
  public boolean isProtocolValid() {
    if (!mCheckBox.isChecked()) {
      ToastUtils.show(mContext, R.string.please_agree_agreement_first);
      return false;
    }

    return true;
  }

  @OnClick(R.id.mProtocolAction)
  public void protocolAction() {
    // Title and URL go to WebViewActivity under the keys web_title and web_url.
    Intent intent = new Intent(mContext, WebViewActivity.class);
    intent.putExtra("web_title", AndroidContext.getString(R.string.user_agreement));
    intent.putExtra("web_url", ServerConfig.USER_AGREEMENT_URL);
    mContext.startActivity(intent);
  }
}
