/*
 * Fills the activity's cover image, three labels and list fields from the layout by id, and routes
 * taps on the mUseAction view to useAction through a debouncing listener. With only the activity
 * given, views are looked up under its window's decor view. unbind nulls the fields, detaches the
 * listener and throws if it is called a second time.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class BuyCoinDetailActivity_ViewBinding implements Unbinder {
  private BuyCoinDetailActivity target;

  /**
   * The activity holds no field for this view, so this reference is the only way unbind can remove
   * its click listener.
   */
  private View useActionView;

  @UiThread
  public BuyCoinDetailActivity_ViewBinding(BuyCoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCoinDetailActivity_ViewBinding(final BuyCoinDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.mCoverImg, "field 'mCoverImg'", ImageView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mTotalCoinLabel = Utils.findRequiredViewAsType(source, R.id.mTotalCoinLabel, "field 'mTotalCoinLabel'", TextView.class);
    target.mCountLabel = Utils.findRequiredViewAsType(source, R.id.mCountLabel, "field 'mCountLabel'", TextView.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    // Fails if the id is missing from the layout, naming the method in the error.
    view = Utils.findRequiredView(source, R.id.mUseAction, "method 'useAction'");
    useActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinDetailActivity target = this.target;
    // target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImg = null;
    target.mTitleLabel = null;
    target.mTotalCoinLabel = null;
    target.mCountLabel = null;
    target.ptrlv = null;

    useActionView.setOnClickListener(null);
    useActionView = null;
  }
}
