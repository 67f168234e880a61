// Stand-in for the TourGuide library's TourGuide: shows a dimming overlay, a pointer dot and a tooltip over a view; touches pass through so the view stays clickable.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.TourGuideBuilder;
import unnamed.TourGuideOptions;

public class TourGuide {
    /**
     * Only Click here; the library's Technique also has the swipe gestures HorizontalLeft,
     * HorizontalRight, VerticalUpward and VerticalDownward.
     */
    public enum Technique {
        Click
    }

    private final Activity activity;
    private Technique technique;
    private TourGuideOptions pointer;
    private TourGuideBuilder toolTip;
    private Overlay overlay;
    private FrameLayout layer;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        // The technique is stored but never read in this stub, whereas the library animates the
        // pointer according to the chosen technique.
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(TourGuideOptions pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(TourGuideBuilder toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Shows the guide on the target view. */
    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        target.getLocationInWindow(location);
        float density = activity.getResources().getDisplayMetrics().density;

        layer = new FrameLayout(activity);
        if (overlay != null) {
            layer.setBackgroundColor(overlay.backgroundColor);
        }
        if (pointer != null) {
            int size = (int) (24 * density);
            View dot = new View(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
            params.leftMargin = location[0] + (target.getWidth() - size) / 2;
            params.topMargin = location[1] + (target.getHeight() - size) / 2;
            layer.addView(dot, params);
        }
        if (toolTip != null) {
            layer.addView(makeToolTip(density), toolTipParams(root, location, target));
        }
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    private TextView makeToolTip(float density) {
        TextView tip = new TextView(activity);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(toolTip.getTitle())) {
            text.append(toolTip.getTitle());
        }
        if (!TextUtils.isEmpty(toolTip.getDescription())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(toolTip.getDescription());
        }
        tip.setText(text);
        tip.setTextColor(toolTip.getTextColor());
        tip.setBackgroundColor(toolTip.getBackgroundColor());
        int padding = (int) (12 * density);
        tip.setPadding(padding, padding, padding, padding);
        if (toolTip.isCancelable()) {
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanUp();
                }
            });
        }
        return tip;
    }

    private FrameLayout.LayoutParams toolTipParams(ViewGroup root, int[] location, View target) {
        int gravity = toolTip.getGravity();
        boolean above = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        boolean left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (above ? Gravity.BOTTOM : Gravity.TOP) | (left ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL));
        if (above) {
            params.bottomMargin = Math.max(0, root.getHeight() - location[1]);
        } else {
            params.topMargin = location[1] + target.getHeight();
        }
        if (left) {
            params.leftMargin = location[0];
        }
        return params;
    }

    /** Removes the guide from the screen. */
    public void cleanUp() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }
}
