// Stand-in for the TourGuide library's ToolTip (the text bubble beside the guided view), under the name the code uses.
package unnamed;

import android.graphics.Color;
import android.view.Gravity;

public class TourGuideBuilder {
    private String title;
    private String description;
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private int gravity = Gravity.BOTTOM;
    private boolean cancelable;

    public TourGuideBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TourGuideBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public TourGuideBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TourGuideBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Gravity.TOP shows the bubble above the view, otherwise below; LEFT aligns it with the view's left edge. */
    public TourGuideBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A cancelable bubble closes the guide when tapped. */
    public TourGuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
