/*
 * Inflates a fixed promise layout into this FrameLayout and binds it; the view holds no data and
 * has no methods beyond construction.
 */
package com.valrevel.win.flash.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

public class DetailPromiseView extends FrameLayout {
  /**
   * Set from the constructor's context, which must be an Activity, or the cast fails.
   */
  private Activity mActivity;

  public DetailPromiseView(@NonNull Context context) {
    this(context, null);
  }

  public DetailPromiseView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DetailPromiseView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mActivity = (Activity) context;
    initView();
  }

  private void initView() {
    // Attaches the inflated layout as a child of this view before binding.
    View rootView = View.inflate(mActivity, R.layout.view_detail_promise, this);
    // Binds no fields here, so the view stays static once inflated.
    ButterKnife.bind(this, rootView);
  }
}
