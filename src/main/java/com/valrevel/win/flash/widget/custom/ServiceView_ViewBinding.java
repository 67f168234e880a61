/*
 * Connects the two service buttons of a ServiceView to its serviceOnlineAction and
 * callServiceAction methods, and can disconnect them again. The constructor looks up each view by
 * id in source, keeps it in a field and attaches a debouncing click listener that forwards the tap
 * to the target. unbind clears the target and both listeners, and can run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ServiceView_ViewBinding implements Unbinder {
  private ServiceView target;

  private View view2131296995;

  private View view2131296598;

  @UiThread
  public ServiceView_ViewBinding(ServiceView target) {
    this(target, target);
  }

  @UiThread
  public ServiceView_ViewBinding(final ServiceView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.mServiceOnlineView, "method 'serviceOnlineAction'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceOnlineAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCallServiceView, "method 'callServiceAction'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServiceAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
