/*
 * Builds a message box in code: a padded vertical layout with the message text above a row of two
 * equal-width buttons, Cancel on the left and OK on the right. This class is the click listener
 * for both buttons, and onClick dismisses the box before calling the listener held by BaseDialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message box of the MOL payment flows: OK reports onOk, Cancel (when shown) onCancel, each after
 * closing the box. The flow waits for one of them, so the box can't be dismissed otherwise.
 */
public final class MessageDialog extends BaseDialog implements View.OnClickListener {
    public static final int SHOW_CANCEL = 0;
    public static final int HIDE_CANCEL = 1;

    private final Button okButton;
    private final Button cancelButton;

    public MessageDialog(Context context, PayCallback3 listener, String message, int cancelMode, int style) {
        super(context, listener);
        // Converts 16 dp to pixels, so at a density of 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView messageText = new TextView(context);
        messageText.setText(message);
        root.addView(messageText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        cancelButton.setText("CANCEL");
        cancelButton.setOnClickListener(this);
        // Any cancelMode other than SHOW_CANCEL hides the button, so HIDE_CANCEL and unknown
        // values behave the same.
        cancelButton.setVisibility(cancelMode == SHOW_CANCEL ? View.VISIBLE : View.GONE);
        okButton = new Button(context);
        okButton.setText("OK");
        okButton.setOnClickListener(this);
        // Zero width with weight 1 splits the row evenly, and a gone Cancel takes no space, so OK
        // then fills the row.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    /** Leaves the box with its OK button only. */
    public void setCancelText() {
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == okButton) {
            listener.onOk();
        } else {
            listener.onCancel();
        }
    }
}
