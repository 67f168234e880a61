/*
 * Binds UpdateNicknameActivity's nickname field and submit view. The constructor assigns
 * mNicknameValue from the layout and routes submit clicks to updateNicknameAction, and unbind
 * clears both.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class UpdateNicknameActivity_ViewBinding implements Unbinder {
  private UpdateNicknameActivity target;

  private View updateNicknameActionView;

  @UiThread
  public UpdateNicknameActivity_ViewBinding(UpdateNicknameActivity target) {
    // With no explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNicknameActivity_ViewBinding(final UpdateNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws an error naming the field if the id is missing or the view is not an EditText.
    target.mNicknameValue = Utils.findRequiredViewAsType(source, R.id.mNicknameValue, "field 'mNicknameValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mUpdateNicknameAction, "method 'updateNicknameAction'");
    updateNicknameActionView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateNicknameAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNicknameActivity target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameValue = null;

    updateNicknameActionView.setOnClickListener(null);
    updateNicknameActionView = null;
  }
}
