/*
 * Binds the nine views of a shared-record row into an AllShareRecordAdapter.ViewHolder: a
 * CircleImageView avatar, four text labels, three image slots and the plain root view. unbind
 * nulls them. The constructor needs every id to be present in source with the expected type.
 * unbind may be called only once, because it clears target and a second call throws
 * IllegalStateException.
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

public class AllShareRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllShareRecordAdapter.ViewHolder target;

  @UiThread
  public AllShareRecordAdapter$ViewHolder_ViewBinding(AllShareRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar is looked up as CircleImageView, so the layout must declare that class for this
    // id or binding throws.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", CircleImageView.class);
    target.mNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mNicknameLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mContentLabel = Utils.findRequiredViewAsType(source, R.id.mContentLabel, "field 'mContentLabel'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.mImg1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.mImg2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.mImg3, "field 'mImg3'", ImageView.class);
    // The root view is only checked to exist. The adapter attaches its click listener.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run for this holder.
    AllShareRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mNicknameLabel = null;
    target.mTimeLabel = null;
    target.mTitleLabel = null;
    target.mContentLabel = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mRootView = null;
  }
}
