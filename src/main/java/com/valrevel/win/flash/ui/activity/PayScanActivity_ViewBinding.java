/*
 * Binds PayScanActivity's labels, images and expandable view from the given root, and sends
 * debounced clicks on the detail and save controls to detailAction and saveAction. unbind, allowed
 * once, nulls the activity's fields and detaches both listeners.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.ExpandableView;

public class PayScanActivity_ViewBinding implements Unbinder {
  private PayScanActivity activity;

  /**
   * The detail and save controls have no activity field; these private references exist only so
   * that unbind can remove their listeners.
   */
  private View detailView;

  private View saveView;

  @UiThread
  public PayScanActivity_ViewBinding(PayScanActivity activity) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayScanActivity_ViewBinding(final PayScanActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.mPayNumLabel = Utils.findRequiredViewAsType(source, R.id.mPayNumLabel, "field 'mPayNumLabel'", TextView.class);
    activity.mArrowImg = Utils.findRequiredViewAsType(source, R.id.mArrowImg, "field 'mArrowImg'", ImageView.class);
    activity.mQRCodeImg = Utils.findRequiredViewAsType(source, R.id.mQRCodeImg, "field 'mQRCodeImg'", ImageView.class);
    activity.mDesLabel = Utils.findRequiredViewAsType(source, R.id.mDesLabel, "field 'mDesLabel'", TextView.class);
    activity.mOrderTimeLabel = Utils.findRequiredViewAsType(source, R.id.mOrderTimeLabel, "field 'mOrderTimeLabel'", TextView.class);
    activity.mOrderNoLabel = Utils.findRequiredViewAsType(source, R.id.mOrderNoLabel, "field 'mOrderNoLabel'", TextView.class);
    activity.mExpandableView = Utils.findRequiredViewAsType(source, R.id.mExpandableView, "field 'mExpandableView'", ExpandableView.class);
    // The description names only the method because no field is bound here; a missing id throws
    // with that text.
    view = Utils.findRequiredView(source, R.id.mDetailAction, "method 'detailAction'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.detailAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveAction, "method 'saveAction'");
    saveView = view;
    // Debouncing drops a second tap that lands before the listener re-enables itself, so a quick
    // double tap writes one file rather than two millisecond-named copies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.saveAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayScanActivity activity = this.activity;
    // Throws on a second unbind, because the first one cleared activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mPayNumLabel = null;
    activity.mArrowImg = null;
    activity.mQRCodeImg = null;
    activity.mDesLabel = null;
    activity.mOrderTimeLabel = null;
    activity.mOrderNoLabel = null;
    activity.mExpandableView = null;

    detailView.setOnClickListener(null);
    detailView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
