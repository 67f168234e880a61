/*
 * Keeps a horizontal row of tabs inside a HorizontalScrollView, each tab a FrameLayout holding a
 * title and a hidden dot, and registers itself as page listener of the pager given to
 * setViewPager. Pager callbacks write currentTab and currentPositionOffset. updateTabSelection
 * then recolours the titles and invalidates, onDraw places the underline from those two fields,
 * and scrollToCurrentTab keeps the current tab centred. Before each layout, onMeasure decides
 * whether the tabs share the width by weight or take their own widths. Tab clicks go through
 * setCurrentTab, which moves the pager, so the change comes back through the same callbacks.
 */
package com.valrevel.win.flash.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.ArrayList;
import java.util.List;
import unnamed.AndroidContext;

/**
 * A row of text tabs tied to a ViewPager, with a line under the current tab that follows the
 * pager as it scrolls. Tabs share the width when they fit and scroll sideways when they do not.
 * Each tab can show a small red dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's only child; its children are the tab frames, in title order.
     */
    private final LinearLayout tabsContainer;
    /**
     * titleViews and dotViews share the index of the container's children, and createTabs rebuilds
     * all three together.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> dotViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The page at the pager's left edge while scrolling, or the selected page once the pager has
     * settled.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab; it slides both the
     * underline and the scroll position.
     */
    private float currentPositionOffset;
    private int selectedColor;
    private int unselectedColor;
    private int indicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the tab row at least as wide as this view, so weighted tabs can share the whole
        // width.
        setFillViewport(true);
        // Scroll views skip onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        selectedColor = ContextCompat.getColor(context, R.color.flash_yellow);
        unselectedColor = ContextCompat.getColor(context, R.color.flash_text_normal);
        indicatorHeight = AndroidContext.dpToPx(2);
        // The underline uses the same colour as the selected title.
        indicatorPaint.setColor(selectedColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per title and follows the pager from now on. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || titles == null || titles.length == 0) {
            throw new IllegalArgumentException("ViewPager and titles must not be null or empty");
        }
        // Calling again with another pager detaches from the old one, so the old pager no longer
        // moves these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        createTabs(titles);
        // The tabs start on whatever page the pager already shows, not on page 0.
        currentTab = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titleViews.size();
    }

    public void setCurrentTab(int position) {
        // With a pager attached, the state changes only through the pager's callbacks; without
        // one, the tab is set and redrawn directly, with no range check.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            currentTab = position;
            updateTabSelection();
        }
    }

    /** Shows the red dot on the tab at position. */
    public void showDot(int position) {
        // Positions outside the built tabs are ignored; hideMsg does the same.
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(VISIBLE);
        }
    }

    /** Hides the red dot on the tab at position. */
    public void hideMsg(int position) {
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(GONE);
        }
    }

    private void createTabs(String[] titles) {
        // Everything is cleared first so that indices stay in step with the new titles.
        tabsContainer.removeAllViews();
        titleViews.clear();
        dotViews.clear();
        Context context = getContext();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            FrameLayout tab = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(AndroidContext.dpToPx(10), 0, AndroidContext.dpToPx(10), 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(context);
            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(0xFFFF3B30);
            dot.setBackground(dotShape);
            // Dots start hidden; showDot and hideMsg switch them.
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(AndroidContext.dpToPx(6), AndroidContext.dpToPx(6),
                    Gravity.TOP | Gravity.RIGHT);
            dotParams.topMargin = AndroidContext.dpToPx(8);
            dotParams.rightMargin = AndroidContext.dpToPx(4);
            tab.addView(dot, dotParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Zero width with weight 1 is the shared-width layout; onMeasure may switch each tab
            // to wrap content.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            titleViews.add(title);
            dotViews.add(dot);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == currentTab ? selectedColor : unselectedColor);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // tabs share the width when their texts fit, otherwise each takes its own width and the
        // row scrolls
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int needed = 0;
        for (TextView title : titleViews) {
            // Each title is measured with no limit, to get the width its text wants, padding
            // included.
            title.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            needed += title.getMeasuredWidth();
        }
        // Example: four titles of 80 px need 320 px. In a 360 px view with no padding they fit and
        // get 90 px each; in a 300 px view each keeps 80 px and the row scrolls. An unspecified
        // width always counts as fitting.
        boolean fits = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || needed <= available;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
            // The layout params are changed in place before the parent measures, so the new mode
            // takes effect in this same pass.
            lp.width = fits ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = fits ? 1f : 0f;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips the underline when there are no tabs, or when currentTab points past them.
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // During a swipe both edges move linearly toward the next tab; with the current tab at 0
        // to 100, the next at 100 to 250 and an offset of 0.5, the line spans 50 to 175.
        if (currentPositionOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The line is indicatorHeight tall and rests on the bottom padding edge.
        float bottom = getHeight() - getPaddingBottom();
        // Tab positions are relative to the container, so the left padding is added to get canvas
        // coordinates.
        canvas.drawRect(left + getPaddingLeft(), bottom - indicatorHeight, right + getPaddingLeft(), bottom,
                indicatorPaint);
    }

    private void scrollToCurrentTab() {
        if (currentTab < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentTab);
            // Centres the tab in the view, shifted by the swipe fraction of the tab's width; a tab
            // at left 400 and 100 wide, with offset 0 and a view 300 wide, gives 300. Near the
            // start, negative targets are clamped to 0.
            int target = tab.getLeft() + (int) (currentPositionOffset * tab.getWidth())
                    - (getWidth() - tab.getWidth()) / 2;
            scrollTo(Math.max(target, 0), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is the page at the left edge, so when swiping back toward the previous page
        // it already names that page, and the offset falls from near 1 toward 0.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        // Title colours follow the left page during a drag, so the highlight moves as soon as that
        // page changes.
        updateTabSelection();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Resets the offset so the underline rests fully under the selected tab.
        currentPositionOffset = 0;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
