/*
 * Binds the child views of a DetailBottomView to its fields and handler methods, and undoes that
 * binding on request. During construction each view is looked up by id under the source and
 * written into the target's field. Five of them also get a debouncing click listener that forwards
 * to a method on the target, and those five are remembered here for later cleanup. A call to
 * unbind nulls the target's view fields and detaches every listener; a second call throws.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.shinebutton.ShineButton;

public class DetailBottomView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect that it already
   * ran.
   */
  private DetailBottomView target;

  /**
   * These fields keep the clickable views only so their listeners can be removed later;
   * serviceView and favoriteView are not stored on the target.
   */
  private View myBidView;

  private View bidEndView;

  private View offerView;

  private View serviceView;

  private View favoriteView;

  @UiThread
  public DetailBottomView_ViewBinding(DetailBottomView target) {
    this(target, target);
  }

  @UiThread
  public DetailBottomView_ViewBinding(final DetailBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has the
    // wrong class; the quoted description is what the error message shows.
    target.mFavoriteImg = Utils.findRequiredViewAsType(source, R.id.mFavoriteImg, "field 'mFavoriteImg'", ShineButton.class);
    target.mFavoriteLabel = Utils.findRequiredViewAsType(source, R.id.mFavoriteLabel, "field 'mFavoriteLabel'", TextView.class);
    target.mSecondLayout = Utils.findRequiredView(source, R.id.mSecondLayout, "field 'mSecondLayout'");
    view = Utils.findRequiredView(source, R.id.mMyBidLayout, "field 'mMyBidLayout' and method 'onMyBidDiffClick'");
    target.mMyBidLayout = view;
    myBidView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // re-enabled, so one fast double tap reaches onMyBidDiffClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBidDiffClick();
      }
    });
    target.mPayOrViewLabel = Utils.findRequiredViewAsType(source, R.id.mPayOrViewLabel, "field 'mPayOrViewLabel'", TextView.class);
    target.mPayCountLabel = Utils.findRequiredViewAsType(source, R.id.mPayCountLabel, "field 'mPayCountLabel'", TextView.class);
    target.mShowOfferLayout = Utils.findRequiredView(source, R.id.mShowOfferLayout, "field 'mShowOfferLayout'");
    target.mOfferProgressBar = Utils.findRequiredViewAsType(source, R.id.mOfferProgressBar, "field 'mOfferProgressBar'", ProgressBar.class);
    target.mProgressLabel = Utils.findRequiredViewAsType(source, R.id.mProgressLabel, "field 'mProgressLabel'", TextView.class);
    target.mSetOfferLayout = Utils.findRequiredView(source, R.id.mSetOfferLayout, "field 'mSetOfferLayout'");
    target.mNumView = Utils.findRequiredViewAsType(source, R.id.mNumView, "field 'mNumView'", MyNumEditer.class);
    view = Utils.findRequiredView(source, R.id.mBidEndLayout, "field 'mBidEndLayout' and method 'onLatestClick'");
    target.mBidEndLayout = view;
    bidEndView = view;
    bidEndView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatestClick();
      }
    });
    target.mBidEndLabel = Utils.findRequiredViewAsType(source, R.id.mBidEndLabel, "field 'mBidEndLabel'", TextView.class);
    target.mOfferingLayout = Utils.findRequiredView(source, R.id.mOfferingLayout, "field 'mOfferingLayout'");
    view = Utils.findRequiredView(source, R.id.mOfferLayout, "field 'mOfferLayout' and method 'onOfferClick'");
    target.mOfferLayout = view;
    offerView = view;
    offerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferClick();
      }
    });
    target.mPriceAddLenLabel = Utils.findRequiredViewAsType(source, R.id.mPriceAddLenLabel, "field 'mPriceAddLenLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mServiceView, "method 'onServiceClick'");
    serviceView = view;
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    // mFavoriteView is bound only for its click, so it is kept in favoriteView rather than on the
    // target.
    view = Utils.findRequiredView(source, R.id.mFavoriteView, "method 'onFavoriteClick'");
    favoriteView = view;
    favoriteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBottomView target = this.target;
    // The null check guards against a repeated unbind; target is nulled right after so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavoriteImg = null;
    target.mFavoriteLabel = null;
    target.mSecondLayout = null;
    target.mMyBidLayout = null;
    target.mPayOrViewLabel = null;
    target.mPayCountLabel = null;
    target.mShowOfferLayout = null;
    target.mOfferProgressBar = null;
    target.mProgressLabel = null;
    target.mSetOfferLayout = null;
    target.mNumView = null;
    target.mBidEndLayout = null;
    target.mBidEndLabel = null;
    target.mOfferingLayout = null;
    target.mOfferLayout = null;
    target.mPriceAddLenLabel = null;

    // Clearing each listener removes the reference the anonymous listener holds to the target.
    myBidView.setOnClickListener(null);
    myBidView = null;
    bidEndView.setOnClickListener(null);
    bidEndView = null;
    offerView.setOnClickListener(null);
    offerView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
