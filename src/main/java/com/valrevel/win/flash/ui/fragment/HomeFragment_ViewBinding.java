/*
 * Binds six views of a HomeFragment's layout to its fields by id: the pull-to-refresh list, the
 * floating top line and tab views, the wave view, the message action and the message image. Each
 * lookup is required, and all but one are checked against a class, so a missing id or a wrong view
 * type fails at bind time rather than on first use. unbind nulls the same six fields and the
 * target reference, and throws if it is called again.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.FlashTabView;
import com.valrevel.win.flash.widget.custom.HomeTopLineView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;
import com.valrevel.win.flash.widget.waveview.WaveView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.mFloatingHomeTopLineView = Utils.findRequiredViewAsType(source, R.id.mFloatingHomeTopLineView, "field 'mFloatingHomeTopLineView'", HomeTopLineView.class);
    target.mFloatingTabView = Utils.findRequiredViewAsType(source, R.id.mFloatingTabView, "field 'mFloatingTabView'", FlashTabView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.mWaveView, "field 'mWaveView'", WaveView.class);
    // Taken as a plain View, so any view class under this id is accepted, unlike the typed lookups
    // around it.
    target.mMessageAction = Utils.findRequiredView(source, R.id.mMessageAction, "field 'mMessageAction'");
    target.mMsgViewImg = Utils.findRequiredViewAsType(source, R.id.mMsgViewImg, "field 'mMsgViewImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind lands here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.mFloatingHomeTopLineView = null;
    target.mFloatingTabView = null;
    target.mWaveView = null;
    target.mMessageAction = null;
    target.mMsgViewImg = null;
  }
}
