/*
 * Builds the spinner dialog once in the constructor and afterwards only shows or hides it. show
 * and dismiss check isShowing first, so a second call in a row does nothing. Callers keep one
 * instance per screen and pair show with dismiss around their work.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A small dark box with a spinner in the middle of the screen, shown while a request runs. Not
 * cancelable by tapping outside; back closes it.
 */
public class MProgressDialog {
    private final Dialog dialog;

    public MProgressDialog(Context context) {
        // The box is 90dp square and its corner radius is a ninth of that, 10dp. On a screen with
        // density 2 that is 180px with a 20px radius.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                context.getResources().getDisplayMetrics());
        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(size / 9f);
        box.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box, new ViewGroup.LayoutParams(size, size));
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Without a transparent window background, the dialog's default frame would show
            // around the rounded box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
