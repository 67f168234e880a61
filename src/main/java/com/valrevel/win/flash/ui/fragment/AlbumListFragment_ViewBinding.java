/*
 * Butter Knife binding for AlbumListFragment: the constructor finds the list view by id, requires
 * it to be a ListView and stores it in the fragment's field. unbind clears its own target before
 * nulling that field, so a second call throws.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class AlbumListFragment_ViewBinding implements Unbinder {
  private AlbumListFragment target;

  @UiThread
  public AlbumListFragment_ViewBinding(AlbumListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
