/*
 * Builds its layout in code: a spinner and a text view side by side with equal padding, shown
 * through the BaseDialog that receives the listener. The text starts as the default and is
 * replaced by setInfo.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress box shown while a MOL request or a telco confirmation is pending.
 */
public final class WaitDialog extends BaseDialog {
    private static final String DEFAULT_INFO = "Please wait...";

    private final TextView infoText;

    public WaitDialog(Context context, PayCallback3 listener, int style) {
        super(context, listener);
        // Converts 16 dp to pixels; on a density 2.0 screen, (int) (16 * 2.0) = 32 px, with the
        // cast truncating any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        infoText = new TextView(context);
        infoText.setPadding(padding, 0, 0, 0);
        root.addView(infoText);
        setContentView(root);
        // Starts with the default text; a reused dialog keeps the last setInfo text until reset is
        // called.
        reset();
    }

    /** Back to the default text. */
    public void reset() {
        infoText.setText(DEFAULT_INFO);
    }

    public void setInfo(String info) {
        infoText.setText(info);
    }
}
