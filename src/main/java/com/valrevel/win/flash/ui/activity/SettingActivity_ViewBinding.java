/*
 * ButterKnife binding for SettingActivity. The constructor finds eight required rows under the
 * given root, stores the version and cache rows in the activity's fields, and gives every row a
 * debouncing click listener that calls its action method. Each row is also kept in a private field
 * so that unbind can remove its listener. unbind clears the activity's fields and these references
 * once and throws IllegalStateException if called again.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RowIconView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. The guard in unbind relies on this to
   * detect a second call.
   */
  private SettingActivity target;

  private View currentVersionView;

  private View clearCacheView;

  private View freshHelperView;

  private View commonProblemView;

  private View serviceAgreementView;

  private View aboutUsView;

  private View notificationView;

  private View exitActionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Rows are searched under the window's decor view, so the settings layout must already be set
    // or a missing row throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Only the version and cache rows are cast into activity fields. The other six rows are bound
    // for clicks only.
    view = Utils.findRequiredView(source, R.id.mCurrentVersionView, "field 'mCurrentVersionView' and method 'currentVersionAction'");
    target.mCurrentVersionView = Utils.castView(view, R.id.mCurrentVersionView, "field 'mCurrentVersionView'", RowIconView.class);
    currentVersionView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // starts one update check instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.currentVersionAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mClearCacheView, "field 'mClearCacheView' and method 'clearCacheAction'");
    target.mClearCacheView = Utils.castView(view, R.id.mClearCacheView, "field 'mClearCacheView'", RowIconView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearCacheAction();
      }
    });
    // The description names only the method. It appears in the error thrown if this required view
    // is missing.
    view = Utils.findRequiredView(source, R.id.mFreshHelperView, "method 'freshHelperAction'");
    freshHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.freshHelperAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommonProblemView, "method 'commonProblemAction'");
    commonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commonProblemAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mServiceAgreementView, "method 'serviceAgreementAction'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.serviceAgreementAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAboutUsView, "method 'aboutUsAction'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.aboutUsAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mNotificationView, "method 'notificationAction'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notificationAction();
      }
    });
    // The logout row is bound the same way as the others. Its handler finishes the activity after
    // it starts the main screen.
    view = Utils.findRequiredView(source, R.id.mExitAction, "method 'exitAction'");
    exitActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exitAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the row references already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentVersionView = null;
    target.mClearCacheView = null;

    // The listeners capture the activity, so removing them stops the views from holding on to it
    // after unbind.
    currentVersionView.setOnClickListener(null);
    currentVersionView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    freshHelperView.setOnClickListener(null);
    freshHelperView = null;
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    exitActionView.setOnClickListener(null);
    exitActionView = null;
  }
}
