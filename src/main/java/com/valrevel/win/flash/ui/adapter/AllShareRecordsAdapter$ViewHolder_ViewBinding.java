/*
 * Finds the twelve views of a row in the share list and assigns them to an
 * AllShareRecordsAdapter.ViewHolder; unbind nulls every one. The views cover both the
 * filled-record group and the empty-state group. Both groups sit in the same row, so all twelve
 * ids must exist in source even though the adapter shows only one group at a time. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CircleImageView;

public class AllShareRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllShareRecordsAdapter.ViewHolder target;

  @UiThread
  public AllShareRecordsAdapter$ViewHolder_ViewBinding(AllShareRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The cover is cast to CircleImageView and the text fields to TextView. A layout that declares
    // other classes for these ids makes the lookup throw.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.mCoverImg, "field 'mCoverImg'", CircleImageView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mContentLabel = Utils.findRequiredViewAsType(source, R.id.mContentLabel, "field 'mContentLabel'", TextView.class);
    target.mStateLabel = Utils.findRequiredViewAsType(source, R.id.mStateLabel, "field 'mStateLabel'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.mImg1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.mImg2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.mImg3, "field 'mImg3'", ImageView.class);
    // These four are fetched as plain View and only checked for presence. The adapter uses them
    // only for visibility and click handling.
    target.mCheckDetailAction = Utils.findRequiredView(source, R.id.mCheckDetailAction, "field 'mCheckDetailAction'");
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    // mNoShareLayout and mStrollFromShare form the empty-state group, which the adapter shows in
    // place of mRootView when a record reports no share.
    target.mNoShareLayout = Utils.findRequiredView(source, R.id.mNoShareLayout, "field 'mNoShareLayout'");
    target.mStrollFromShare = Utils.findRequiredView(source, R.id.mStrollFromShare, "field 'mStrollFromShare'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShareRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImg = null;
    target.mTitleLabel = null;
    target.mTimeLabel = null;
    target.mContentLabel = null;
    target.mStateLabel = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mCheckDetailAction = null;
    target.mRootView = null;
    target.mNoShareLayout = null;
    target.mStrollFromShare = null;
  }
}
