/*
 * Fills the seven view fields of CategoryFlashView and attaches click handlers: the bid button
 * calls bidAction(), and the view with id mCategoryFlashView calls flashDetailAction(). That
 * clickable view has no field on the target; it is held here only so its listener can be removed.
 * Each lookup throws when its id is missing from the source view, with the quoted description in
 * the message.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class CategoryFlashView_ViewBinding implements Unbinder {
  private CategoryFlashView target;

  private View bidActionView;

  private View categoryFlashView;

  @UiThread
  public CategoryFlashView_ViewBinding(CategoryFlashView target) {
    this(target, target);
  }

  @UiThread
  public CategoryFlashView_ViewBinding(final CategoryFlashView target, View source) {
    this.target = target;

    View view;
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.mImgCover, "field 'mImgCover'", ImageView.class);
    target.mMarkImgView = Utils.findRequiredViewAsType(source, R.id.mMarkImgView, "field 'mMarkImgView'", DimImageView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    // mFlashView is typed as a plain View, so no cast is needed.
    target.mFlashView = Utils.findRequiredView(source, R.id.mFlashView, "field 'mFlashView'");
    view = Utils.findRequiredView(source, R.id.mBidAction, "field 'mBidAction' and method 'bidAction'");
    // The button is first found as a plain View because the same reference is needed for the click
    // listener; castView then checks that it is a Button.
    target.mBidAction = Utils.castView(view, R.id.mBidAction, "field 'mBidAction'", Button.class);
    bidActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bidAction();
      }
    });
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.mAreaImg, "field 'mAreaImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mCategoryFlashView, "method 'flashDetailAction'");
    categoryFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.flashDetailAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFlashView target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCover = null;
    target.mMarkImgView = null;
    target.mPriceLabel = null;
    target.mFlashView = null;
    target.mBidAction = null;
    target.mTitleLabel = null;
    target.mAreaImg = null;

    // The listeners are removed after the fields are cleared, so later clicks cannot reach the
    // target.
    bidActionView.setOnClickListener(null);
    bidActionView = null;
    categoryFlashView.setOnClickListener(null);
    categoryFlashView = null;
  }
}
