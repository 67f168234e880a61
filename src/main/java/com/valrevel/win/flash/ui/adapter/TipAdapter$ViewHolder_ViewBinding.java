/*
 * Binds the seven view fields of a TipAdapter.ViewHolder from a source view and clears them on
 * unbind. The holder is kept so that unbind can null each field, and unbind may run only once.
 * Each id must exist under source, or the Butter Knife lookup fails with the quoted field name.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class TipAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private TipAdapter.ViewHolder holder;

  @UiThread
  public TipAdapter$ViewHolder_ViewBinding(TipAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mBriefLabel = Utils.findRequiredViewAsType(source, R.id.mBriefLabel, "field 'mBriefLabel'", TextView.class);
    holder.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    holder.mTipLabel = Utils.findRequiredViewAsType(source, R.id.mTipLabel, "field 'mTipLabel'", TextView.class);
    // These four fields are typed only as View.
    holder.mTipAction = Utils.findRequiredView(source, R.id.mTipAction, "field 'mTipAction'");
    holder.mCircleImg = Utils.findRequiredView(source, R.id.mCircleImg, "field 'mCircleImg'");
    holder.mHolderView = Utils.findRequiredView(source, R.id.mHolderView, "field 'mHolderView'");
    holder.mNoDataView = Utils.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so a second call throws rather than
    // clearing again.
    TipAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mBriefLabel = null;
    holder.mTimeLabel = null;
    holder.mTipLabel = null;
    holder.mTipAction = null;
    holder.mCircleImg = null;
    holder.mHolderView = null;
    holder.mNoDataView = null;
  }
}
