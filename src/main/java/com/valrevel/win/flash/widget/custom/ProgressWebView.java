/*
 * WebView that overlays an inflated loading layout with a progress bar. A chrome client updates
 * the bar as pages load, and dismissLoadMessageView fades the overlay out, then hides it when the
 * animation ends. A static initializer looks up a static field on android.webkit.BrowserFrame by
 * reflection, and destroy nulls that field when the lookup succeeded.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valrevel.win.flash.R;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import unnamed.Logger;

public class ProgressWebView extends AdvancedWebView implements Animation.AnimationListener {
  private RelativeLayout load_view;

  private int tempProgress;
  private Boolean tempProgressFlag = false;
  private ProgressBar progressbar;

  public ProgressWebView(Context context, AttributeSet attrs) {
    super(context, attrs);

    View load_message = View.inflate(context, R.layout.load_progress_webview, null);
    load_view = (RelativeLayout) load_message.findViewById(R.id.load_view);
    progressbar = (ProgressBar) load_message.findViewById(R.id.progressBar);
    // The loading layout becomes a child of the web view so it draws over the page content.
    addView(load_message);// 添加到webview容器

    // The client keeps only a weak reference to this view, so the client does not keep the view
    // reachable.
    setWebChromeClient(new CustomizedWebChromeClient(this));

  }

  /**
   * Stays null when the class or field does not exist on the running platform, because the static
   * initializer ignores the failure.
   */
  private static Field sConfigCallback;

  /**
   * webView的销毁
   */
  @Override
  public void destroy() {
    super.destroy();

    try {
      this.removeAllViews();
      if (sConfigCallback != null) {
        // For a static field the receiver argument is null, and the second null is the value
        // written.
        sConfigCallback.set(null, null);
      }
    } catch (Exception e) {
      // Any reflection failure here is rethrown unchecked rather than swallowed.
      throw new RuntimeException(e);
    }
  }

  static {
    // Runs once per class load; any lookup or access failure leaves sConfigCallback null, and
    // destroy then skips the reset.
    try {
      Class<?> browserFrame = Class.forName("android.webkit.BrowserFrame");
      sConfigCallback = browserFrame.getDeclaredField("sConfigCallback");
      sConfigCallback.setAccessible(true);
    } catch (Exception e) {
      // ignored
    }
  }

  static class CustomizedWebChromeClient extends WebChromeClient {

    private WeakReference<ProgressWebView> mRef;

    public CustomizedWebChromeClient(ProgressWebView view) {
      mRef = new WeakReference<ProgressWebView>(view);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      mRef.get().tempProgress = newProgress;
      Logger.getInstance().debug(ProgressWebView.class.getName(), "--onProgressChanged--" + newProgress);
      ProgressBar progressbar = mRef.get().progressbar;
      if (progressbar != null) {
        // At 100 the bar is hidden. Below that, alpha is restored to 1 and the bar shown before
        // the value is set, so it reappears on the next load.
        if (newProgress >= 100) {// 加载完网页进度条消失
          progressbar.setVisibility(View.GONE);
        } else {// 开始加载网页时显示进度条
          Logger.getInstance().debug(ProgressWebView.class.getName(), "--show progressbar--");
          progressbar.setAlpha(1.0f);
          progressbar.setVisibility(View.VISIBLE);
          progressbar.setProgress(newProgress);// 设置进度值
        }
      }

      super.onProgressChanged(view, newProgress);
    }
  }

  public void dismissLoadMessageView() {
    // Fades the overlay out over 500 ms.
    dismissAnimation(load_view, 500);
  }

  private void dismissAnimation(View targetView, int duration) {
    // The duration set on the set applies to its alpha animation, and this view is the listener,
    // so onAnimationEnd runs when the fade finishes.
    AnimationSet set = new AnimationSet(false);
    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    set.addAnimation(alphaAnimation);
    set.setDuration(duration);
    set.setAnimationListener(this);
    targetView.startAnimation(set);
  }

  @Override
  public void onAnimationStart(Animation animation) {
    Logger.getInstance().debug(ProgressWebView.class.getName(), "--onAnimationStart--");

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    Logger.getInstance().debug(ProgressWebView.class.getName(), "--onAnimationEnd--");
    // Without fillAfter the view returns to full opacity once the animation ends, so hiding it
    // here keeps it from reappearing.
    load_view.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
