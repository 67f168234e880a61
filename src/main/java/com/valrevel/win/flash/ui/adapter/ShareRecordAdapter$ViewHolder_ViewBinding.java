/*
 * Fills the view fields of a ShareRecordAdapter.ViewHolder by looking up each id under a source
 * view, and clears them again in unbind. The constructor keeps the holder so that unbind can later
 * null every field it set. unbind may run only once, and a second call throws
 * IllegalStateException. Butter Knife's findRequired lookups fail when an id is missing from
 * source, so the row layout must contain all thirteen ids.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ShareRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here means the bindings were
   * already cleared.
   */
  private ShareRecordAdapter.ViewHolder holder;

  @UiThread
  public ShareRecordAdapter$ViewHolder_ViewBinding(ShareRecordAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The AsType lookups also cast the found view to the given widget class. The quoted string
    // names the field in the error raised when the id is absent.
    holder.mCoverImg = Utils.findRequiredViewAsType(source, R.id.mCoverImg, "field 'mCoverImg'", ImageView.class);
    holder.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    holder.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    holder.mContentLabel = Utils.findRequiredViewAsType(source, R.id.mContentLabel, "field 'mContentLabel'", TextView.class);
    holder.mStateLabel = Utils.findRequiredViewAsType(source, R.id.mStateLabel, "field 'mStateLabel'", TextView.class);
    holder.mImg1 = Utils.findRequiredViewAsType(source, R.id.mImg1, "field 'mImg1'", ImageView.class);
    holder.mImg2 = Utils.findRequiredViewAsType(source, R.id.mImg2, "field 'mImg2'", ImageView.class);
    holder.mImg3 = Utils.findRequiredViewAsType(source, R.id.mImg3, "field 'mImg3'", ImageView.class);
    // These four lookups have no type argument, so the holder fields stay plain View.
    holder.mCheckDetailAction = Utils.findRequiredView(source, R.id.mCheckDetailAction, "field 'mCheckDetailAction'");
    holder.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    holder.mNoShareLayout = Utils.findRequiredView(source, R.id.mNoShareLayout, "field 'mNoShareLayout'");
    holder.mStrollFromShare = Utils.findRequiredView(source, R.id.mStrollFromShare, "field 'mStrollFromShare'");
    holder.mDelAction = Utils.findRequiredViewAsType(source, R.id.mDelAction, "field 'mDelAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field nulled before any view is cleared, so a
    // repeated unbind throws instead of clearing the fields twice.
    ShareRecordAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mCoverImg = null;
    holder.mTitleLabel = null;
    holder.mTimeLabel = null;
    holder.mContentLabel = null;
    holder.mStateLabel = null;
    holder.mImg1 = null;
    holder.mImg2 = null;
    holder.mImg3 = null;
    holder.mCheckDetailAction = null;
    holder.mRootView = null;
    holder.mNoShareLayout = null;
    holder.mStrollFromShare = null;
    holder.mDelAction = null;
  }
}
