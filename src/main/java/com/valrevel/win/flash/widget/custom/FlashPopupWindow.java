/*
 * Wraps a PopupWindow around a content view and dims a separate view while the popup is open. The
 * constructors set the popup size, full width and content height by default, and build the window
 * once in init: focusable, dismissed by outside touches, with a transparent background and
 * keyboard resizing. show slides the popup in from the bottom and lowers the dim view's alpha to
 * 0.7. The dismiss listener restores alpha 1 after 100 ms, and onPopDismiss also drops the content
 * view.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrevel.win.flash.R;

import java.lang.reflect.Field;

public class FlashPopupWindow {
    private View mPopView;
    /**
     * View whose alpha is lowered while the popup shows; it is never hidden or removed.
     */
    private View mDimView;
    private PopupWindow mPopupWindow;
    
    private static final long DURATIONMILLIS = 300;
    private Context context;
    private int width;
    private int height;

    public FlashPopupWindow(View popView, View dimView) {
        this.mPopView = popView;
        this.mDimView = dimView;
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        init();
    }

    public FlashPopupWindow(View popView, View dimView, int width, int height) {
        this.mPopView = popView;
        this.mDimView = dimView;
        this.width = width;
        this.height = height;
        init();
    }

    private void init() {
        mPopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Replaces the content's layout params with match-parent ones; the popup's own size comes
        // from width and height.
        mPopView.setLayoutParams(layoutParams);

        // The true argument makes the popup focusable from creation.
        mPopupWindow = new PopupWindow(mPopView, width, height, true);

        try {
            // Sets the popup's private window layout type field to
            // TYPE_APPLICATION_ATTACHED_DIALOG by reflection; if the field or access is
            // unavailable, the error is printed and the popup keeps its default type.
            Class c = Class.forName(mPopupWindow.getClass().getName());
            Field field = c.getDeclaredField("mWindowLayoutType");
            field.setAccessible(true);
            field.set(mPopupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings the dim view back to full alpha 100 ms after the popup closes, posted on
                // the looper of the thread that handles the dismissal.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDimView.setAlpha(1);
                    }
                }, 100);
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A fully transparent drawable leaves the content's own background as the only one
        // visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Resizes for the soft keyboard when an input inside the popup needs it.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

    }

    public void setAnimationStyle(int styleid) {
        this.mPopupWindow.setAnimationStyle(styleid);
        // update applies the new animation style to a popup that is already showing.
        mPopupWindow.update();
    }

    public void show(View view) {
        // Each show resets the animation style to express_pop_style, overriding any style set
        // earlier.
        setAnimationStyle(R.style.express_pop_style);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The dimming follows the showing; only the dismiss listener or onPopDismiss undo it.
        mDimView.setAlpha((float) 0.7);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Unlike show, this neither sets the animation style nor dims the dim view.
        this.mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return this.mPopupWindow;
    }

    /**
     * Closes the popup if it is showing and restores the dim view; the listener and this method
     * each post a restore, so alpha is set to 1 twice.
     */
    public void onPopDismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDimView.setAlpha(1);
            }
        }, 100);
        // Clears only this wrapper's reference to the content view.
        mPopView = null;
    }
}
