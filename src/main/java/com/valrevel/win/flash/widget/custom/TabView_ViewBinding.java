/*
 * Binds a TabView's image, badge and label fields to child views found in a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the target itself as the source.
 * Unbind may run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  @UiThread
  public TabView_ViewBinding(TabView target) {
    this(target, target);
  }

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type, so all three views must exist in the layout.
    target.mTabImg = Utils.findRequiredViewAsType(source, R.id.mTabImg, "field 'mTabImg'", ImageView.class);
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.mMsgView, "field 'mMsgView'", BadgeView.class);
    target.mTabLabel = Utils.findRequiredViewAsType(source, R.id.mTabLabel, "field 'mTabLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabImg = null;
    target.mMsgView = null;
    target.mTabLabel = null;
  }
}
