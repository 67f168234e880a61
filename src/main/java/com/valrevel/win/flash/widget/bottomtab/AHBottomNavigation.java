/*
 * A horizontal row of equal-width tabs, built in code from AHBottomNavigationItem objects.
 * addItems stores the items and a blank badge slot for each, then createItems rebuilds every tab
 * view. updateItems repaints titles and icons for currentItem, and updateNotifications repaints
 * the badges. A tap goes through onTabClicked: the personal check applies only to the last tab,
 * and then setCurrentItem lets the OnTabSelectedListener veto the change.
 */
package com.valrevel.win.flash.widget.bottomtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.bottomtab.notification.AHNotification;
import com.valrevel.win.flash.widget.bottomtab.notification.AHNotificationHelper;

import java.util.ArrayList;
import java.util.List;
import unnamed.AndroidContext;

/**
 * Bottom tab bar. Each tab shows an icon loaded from its selected or unselected URL and its
 * title, and may carry a notification badge. Tapping a tab selects it and tells the
 * OnTabSelectedListener; the last tab (the personal one) first asks the
 * OnChoosePersonalBeforeListener, which may refuse.
 */
public class AHBottomNavigation extends FrameLayout {

    /**
     * wasSelected is true when the tapped tab is already the current one; the listener is still
     * called in that case.
     */
    public interface OnTabSelectedListener {
        /**
         * @return false to keep the tab bar's selection unchanged
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnNavigationPositionListener {
        void onPositionChange(int y);
    }

    public interface OnChoosePersonalBeforeListener {
        /**
         * Asked before the personal (last) tab is selected by a tap.
         *
         * @return false to stay on the current tab
         */
        boolean onChoosePersonalBefore();
    }

    /**
     * items, tabViews and notifications are parallel lists indexed by tab position. addItems adds
     * a null badge slot for every item, so notifications.set in setNotification always has a slot
     * to replace.
     */
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<TabHolder> tabViews = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    /**
     * Holds the tab views in one horizontal row, 56 dp high.
     */
    private final LinearLayout container;
    private OnTabSelectedListener tabSelectedListener;
    private OnNavigationPositionListener navigationPositionListener;
    private OnChoosePersonalBeforeListener choosePersonalBeforeListener;
    /**
     * Index of the selected tab. createItems resets it to 0 when it falls outside the item list.
     */
    private int currentItem = 0;
    private boolean forceTitlesDisplay = false;
    private int defaultBackgroundColor = Color.WHITE;
    /**
     * Read once from resources. The selected tab's title uses accentColor and every other title
     * uses inactiveColor.
     */
    private final int accentColor;
    private final int inactiveColor;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        accentColor = ContextCompat.getColor(context, R.color.flash_yellow);
        inactiveColor = ContextCompat.getColor(context, R.color.flash_text_normal);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidContext.dpToPx(56)));
        setBackgroundColor(defaultBackgroundColor);
    }

    /**
     * Appends the new items and rebuilds all tab views, not only the new ones. Selection and
     * badges are then applied again to the fresh views.
     */
    public void addItems(List<AHBottomNavigationItem> newItems) {
        for (AHBottomNavigationItem item : newItems) {
            items.add(item);
            notifications.add(null);
        }
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public AHBottomNavigationItem getItem(int position) {
        // A position outside the list throws, as ArrayList.get does.
        return items.get(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the tab at position and tells the OnTabSelectedListener. */
    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        // An out-of-range position is ignored without calling the listener.
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        // useCallback false skips the listener, so the change cannot be vetoed and the listener is
        // not told. If the listener returns false, currentItem and the views stay as they were.
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    public void setDefaultBackgroundColor(int color) {
        defaultBackgroundColor = color;
        setBackgroundColor(color);
    }

    /** With true every tab shows its title; otherwise, beyond three tabs, only the selected one. */
    public void setForceTitlesDisplay(boolean forceTitlesDisplay) {
        // Takes effect at once, because the titles are repainted here.
        this.forceTitlesDisplay = forceTitlesDisplay;
        updateItems();
    }

    /**
     * Whether the bar may slide away while content scrolls. This bar stays in place.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setOnNavigationPositionListener(OnNavigationPositionListener listener) {
        navigationPositionListener = listener;
    }

    public void setOnChoosePersonalBeforeListener(OnChoosePersonalBeforeListener listener) {
        choosePersonalBeforeListener = listener;
    }

    /** Shows the badge on the tab at itemPosition; a notification without text hides it. */
    public void setNotification(AHNotification notification, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) {
            return;
        }
        // A null notification clears the badge the same way an empty one does.
        notifications.set(itemPosition, notification);
        updateNotifications();
    }

    private void createItems() {
        container.removeAllViews();
        tabViews.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click listener remembers its own tab index.
            final int position = i;
            // Each tab is a frame holding a vertical column (a 24 dp icon above a 12 sp
            // single-line title) plus a badge on top. The badge sits at the top centre, moved 14
            // dp right and 4 dp down so it overlaps the icon's corner.
            FrameLayout tab = new FrameLayout(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            content.addView(icon, new LinearLayout.LayoutParams(AndroidContext.dpToPx(24), AndroidContext.dpToPx(24)));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setText(items.get(i).getTitle());
            content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(AndroidContext.dpToPx(16));
            badge.setMinHeight(AndroidContext.dpToPx(16));
            badge.setVisibility(GONE);
            LayoutParams badgeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = AndroidContext.dpToPx(14);
            badgeParams.topMargin = AndroidContext.dpToPx(4);
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            container.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(new TabHolder(tab, icon, title, badge));
        }
        // Keeps currentItem valid for the rebuilt list, including when the list is empty.
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        updateItems();
        updateNotifications();
    }

    private void onTabClicked(int position) {
        // The personal check runs only for the last tab and only when it is not already selected.
        // Example: with four tabs and tab 0 current, tapping tab 3 asks the listener; false leaves
        // tab 0 selected, and the OnTabSelectedListener is never called.
        if (position == items.size() - 1 && position != currentItem && choosePersonalBeforeListener != null
                && !choosePersonalBeforeListener.onChoosePersonalBefore()) {
            return;
        }
        setCurrentItem(position, true);
    }

    private void updateItems() {
        // Example: with three tabs every title shows. With four tabs and no forcing, only the
        // selected tab shows its title.
        boolean showAllTitles = forceTitlesDisplay || items.size() <= 3;
        for (int i = 0; i < tabViews.size(); i++) {
            TabHolder holder = tabViews.get(i);
            boolean selected = i == currentItem;
            AHBottomNavigationItem item = items.get(i);
            TextView title = holder.title;
            title.setTextColor(selected ? accentColor : inactiveColor);
            title.setVisibility(selected || showAllTitles ? VISIBLE : GONE);
            ImageView icon = holder.icon;
            // The selected tab loads its selected-icon URL and the others load their unselected
            // one. dontAnimate stops Glide from fading between the two icons when selection
            // changes.
            String url = selected ? item.getSelectedIconUrl() : item.getUnselectedIconUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).dontAnimate().into(icon);
            } else {
                // With no URL the icon is cleared, so an old image from before the switch is not
                // left showing.
                icon.setImageDrawable(null);
            }
            holder.tab.setSelected(selected);
        }
    }

    private void updateNotifications() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView badge = tabViews.get(i).badge;
            AHNotification notification = notifications.get(i);
            // Tabs with no notification, or one whose text is null or empty, hide their badge.
            if (notification == null || notification.isEmpty()) {
                badge.setVisibility(GONE);
                continue;
            }
            badge.setText(notification.getText());
            // The helper is given white text and a red background as the defaults to use when the
            // notification does not set its own colours.
            badge.setTextColor(AHNotificationHelper.getTextColor(notification, Color.WHITE));
            // A new oval drawable is made each time, so no two badges share one background object.
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(AHNotificationHelper.getBackgroundColor(notification, Color.RED));
            badge.setBackground(background);
            badge.setVisibility(VISIBLE);
        }
    }

    /**
     * The views of one tab, stored in tabViews at the same index as its item.
     */
    private static class TabHolder {
        final View tab;
        final ImageView icon;
        final TextView title;
        final TextView badge;

        TabHolder(View tab, ImageView icon, TextView title, TextView badge) {
            this.tab = tab;
            this.icon = icon;
            this.title = title;
            this.badge = badge;
        }
    }
}
