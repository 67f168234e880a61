/*
 * Binds an image-selection activity's label, album layout and background view to its fields and
 * wires two debounced click handlers that forward to its methods. The one-argument constructor
 * searches the window's decor view and defers to the two-argument one. The clickable views are
 * kept here so unbind can detach their listeners. A second unbind call throws.
 */
package com.valrevel.win.flash.widget.multiimageselect.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ImageSelectActivity_ViewBinding implements Unbinder {
  private ImageSelectActivity target;

  private View view2131296527;

  private View view2131297034;

  @UiThread
  public ImageSelectActivity_ViewBinding(ImageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectActivity_ViewBinding(final ImageSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentAlbumLabel = Utils.findRequiredViewAsType(source, R.id.mCurrentAlbumLabel, "field 'mCurrentAlbumLabel'", TextView.class);
    target.mAlbumLayout = Utils.findRequiredViewAsType(source, R.id.mAlbumLayout, "field 'mAlbumLayout'", RelativeLayout.class);
    // The background view is both stored on the activity and given a click listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.mAlbumBgView, "field 'mAlbumBgView' and method 'albumDimAction'");
    target.mAlbumBgView = view;
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumDimAction(p0);
      }
    });
    // This view gets only a listener and no activity field, so this class holds the only reference
    // used to detach it later.
    view = Utils.findRequiredView(source, R.id.mSwitchAlbumAction, "method 'switchAlbum'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAlbum(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentAlbumLabel = null;
    target.mAlbumLayout = null;
    target.mAlbumBgView = null;

    // Clearing each listener drops the anonymous class's reference to the activity.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
  }
}
