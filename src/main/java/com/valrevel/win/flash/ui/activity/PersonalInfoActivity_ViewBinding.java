/*
 * Connects PersonalInfoActivity's annotated fields and click handlers to views in its layout, and
 * later disconnects them. The constructor looks up each required view from the given root and
 * assigns the three field views to the activity. It attaches debounced listeners that call
 * nicknameAction, mobileAction, avatarAction, logout and addressAction. The clicked views are kept
 * in fields only so that unbind can detach their listeners, and unbind may run once.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CircleImageView;
import com.valrevel.win.flash.widget.custom.RowIconView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View nicknameRow;
  private View mobileRow;
  private View avatarRow;
  private View exitButton;
  private View addressRow;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing from the layout,
    // so every id used here must exist.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", CircleImageView.class);
    // The nickname and mobile rows serve both as fields and as click targets, so a single lookup
    // feeds both.
    view = Utils.findRequiredView(source, R.id.mNicknameView, "field 'mNicknameView' and method 'nicknameAction'");
    target.mNicknameView = Utils.castView(view, R.id.mNicknameView, "field 'mNicknameView'", RowIconView.class);
    nicknameRow = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nicknameAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMobileView, "field 'mMobileView' and method 'mobileAction'");
    target.mMobileView = Utils.castView(view, R.id.mMobileView, "field 'mMobileView'", RowIconView.class);
    mobileRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mobileAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAvatarAction, "method 'avatarAction'");
    avatarRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mExitAction, "method 'logout'");
    exitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddressView, "method 'addressAction'");
    addressRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mNicknameView = null;
    target.mMobileView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    nicknameRow.setOnClickListener(null);
    nicknameRow = null;
    mobileRow.setOnClickListener(null);
    mobileRow = null;
    avatarRow.setOnClickListener(null);
    avatarRow = null;
    exitButton.setOnClickListener(null);
    exitButton = null;
    addressRow.setOnClickListener(null);
    addressRow = null;
  }
}
