/*
 * Builds the whole sheet in code. builder() makes a vertical root holding a hidden title, a
 * scrollable list of item rows and a cancel row, then puts it in a full-width Dialog placed at the
 * chosen gravity. builder() must run before the setters, show and dismiss, because they use the
 * dialog and views it creates. addSheetItem only records items, and show() turns them into rows
 * each time it is called. Items added after a show therefore appear on the next show. Tapping a
 * row calls its listener with the row's index, then dismisses.
 */
package com.valrevel.win.flash.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.ArrayList;
import java.util.List;
import unnamed.AndroidContext;

/**
 * A sheet of choices at the edge of the screen: an optional title, one row per item and a cancel
 * row. Build it with builder(), the setters and addSheetItem, then show(). Tapping an item
 * dismisses the sheet and reports the item's index (0 for the first added).
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Hex strings passed to Color.parseColor when the rows and the cancel text are coloured.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private final int gravity;
    /**
     * Order of addition is the order of the rows and the index each listener receives.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;
    private TextView cancelView;

    public ActionSheetDialog(Context context) {
        this(context, Gravity.BOTTOM);
    }

    public ActionSheetDialog(Context context, int gravity) {
        this.context = context;
        this.gravity = gravity;
    }

    /** Creates the dialog and its views; call once before the other setters. */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This background shows only in the 8dp gap above the cancel row. The title, item and
        // cancel rows paint themselves white.
        root.setBackgroundColor(Color.parseColor("#EFEFF4"));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setPadding(AndroidContext.dpToPx(16), AndroidContext.dpToPx(12), AndroidContext.dpToPx(16), AndroidContext.dpToPx(12));
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The item rows sit in a ScrollView so that a long list can scroll.
        ScrollView scroll = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView = new TextView(context);
        cancelView.setText(R.string.cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancelView.setTextColor(Color.parseColor(SheetItemColor.Blue.getColor()));
        cancelView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AndroidContext.dpToPx(48));
        // The top margin opens the gap that sets the cancel row apart from the items.
        cancelParams.topMargin = AndroidContext.dpToPx(8);
        root.addView(cancelView, cancelParams);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without calling any item listener.
                dialog.dismiss();
            }
        });

        // A minimum width equal to the screen width makes the content as wide as the display.
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the dialog's default frame, so only the
            // root's colours show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // MATCH_PARENT width with x and y at 0 stretches the sheet across the screen at the
            // gravity edge, which is BOTTOM by default.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Hides the cancel row, so only an item choice (or back, when cancelable) closes the sheet. */
    public ActionSheetDialog hideCancel() {
        cancelView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Adds an item row. color null means blue.
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // Nothing is built here. buildItems turns the list into rows at show().
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        buildItems();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        // The null check lets this be called before builder() without throwing.
        return dialog != null && dialog.isShowing();
    }

    private void buildItems() {
        // Clearing first keeps a second show() from adding every row again.
        itemsLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            final int index = i;
            final SheetItem item = sheetItems.get(i);
            // A divider goes before every row but the first, so n items get n-1 one-pixel
            // dividers. For example, 3 items are laid out as row, divider, row, divider, row.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
                itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(context);
            row.setText(item.name);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            row.setTextColor(Color.parseColor(color.getColor()));
            row.setBackgroundColor(Color.WHITE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        // The listener runs before the dismiss, with index counting from 0 in the
                        // order items were added.
                        item.listener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            // Each row is 48dp high, the same height as the cancel row.
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidContext.dpToPx(48)));
        }
    }
}
