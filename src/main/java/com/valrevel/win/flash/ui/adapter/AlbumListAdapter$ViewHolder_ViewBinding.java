/*
 * Finds the four views of an album row by id, stores them in an AlbumListAdapter.ViewHolder, and
 * clears them again on unbind. The constructor must run before unbind, and unbind works only once:
 * a second call finds target null and throws IllegalStateException.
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

public class AlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.ViewHolder target;

  @UiThread
  public AlbumListAdapter$ViewHolder_ViewBinding(AlbumListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is a required one and throws if the id is missing from source or the view is not
    // of the requested class, so a layout change fails at bind time instead of leaving a null
    // field.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.mCoverImg, "field 'mCoverImg'", ImageView.class);
    target.mAlbumNameLabel = Utils.findRequiredViewAsType(source, R.id.mAlbumNameLabel, "field 'mAlbumNameLabel'", TextView.class);
    target.mAlbumDesLabel = Utils.findRequiredViewAsType(source, R.id.mAlbumDesLabel, "field 'mAlbumDesLabel'", TextView.class);
    target.mSelectedImg = Utils.findRequiredViewAsType(source, R.id.mSelectedImg, "field 'mSelectedImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.mCoverImg = null;
    target.mAlbumNameLabel = null;
    target.mAlbumDesLabel = null;
    target.mSelectedImg = null;
  }
}
