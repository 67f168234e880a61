/*
 * Connects the views inside a DetailBottomViewGuide to its fields and click handlers, and later
 * releases them. The constructor finds each child by resource id under the source view and stores
 * it in the matching field on the target. For the five clickable views it also installs a
 * debouncing listener that calls a handler method on the target, and keeps the view privately so
 * unbind can remove that listener. unbind may run only once; afterwards the target's view fields
 * are null and no listener points back to it.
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

public class DetailBottomViewGuide_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what marks the
   * bindings as already released.
   */
  private DetailBottomViewGuide target;

  /**
   * The five View fields below exist only so unbind can detach their listeners; the service and
   * favorite views have no matching field on the target at all.
   */
  private View myBidView;

  private View bidEndView;

  private View offerView;

  private View serviceView;

  private View favoriteView;

  @UiThread
  public DetailBottomViewGuide_ViewBinding(DetailBottomViewGuide target) {
    this(target, target);
  }

  @UiThread
  public DetailBottomViewGuide_ViewBinding(final DetailBottomViewGuide target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source, and the typed variant also throws if
    // the view is not of the given class; the quoted text names the field or method in that error.
    target.mFavoriteImg = Utils.findRequiredViewAsType(source, R.id.mFavoriteImg, "field 'mFavoriteImg'", ShineButton.class);
    target.mFavoriteLabel = Utils.findRequiredViewAsType(source, R.id.mFavoriteLabel, "field 'mFavoriteLabel'", TextView.class);
    target.mSecondLayout = Utils.findRequiredView(source, R.id.mSecondLayout, "field 'mSecondLayout'");
    view = Utils.findRequiredView(source, R.id.mMyBidLayout, "field 'mMyBidLayout' and method 'onMyBidDiffClick'");
    target.mMyBidLayout = view;
    myBidView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's re-enable has
    // run, so a quick double tap calls onMyBidDiffClick once.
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
    // mServiceView is needed only for its click handler, so it is held here and never assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.mServiceView, "method 'onServiceClick'");
    serviceView = view;
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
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
    DetailBottomViewGuide target = this.target;
    // Checking before clearing makes a second unbind fail at once instead of quietly doing
    // nothing.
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

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener class.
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
