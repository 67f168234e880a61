/*
 * Connects ShareActivity's edit box and submit button to the layout and routes button clicks to
 * submit. The constructor looks each view up by id; a missing id or a wrong view type throws at
 * once. unbind clears the fields and the click listener. A second unbind throws.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View submitActionView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no root given, the search starts from the window's decor view, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mShareContentEdit = Utils.findRequiredViewAsType(source, R.id.mShareContentEdit, "field 'mShareContentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSubmitAction, "field 'mSubmitAction' and method 'submit'");
    target.mSubmitAction = Utils.castView(view, R.id.mSubmitAction, "field 'mSubmitAction'", Button.class);
    // Kept so unbind can remove the click listener from the same view.
    submitActionView = view;
    // The debouncing listener drops quick repeat taps, so a double tap does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareContentEdit = null;
    target.mSubmitAction = null;

    submitActionView.setOnClickListener(null);
    submitActionView = null;
  }
}
