/*
 * Wraps an android.app.Dialog for the payment dialogs. The two-argument constructor creates a
 * title-less Dialog and routes its cancel to the PayCallback3. The other methods forward to that
 * Dialog and return this where chaining helps.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs. The payment dialogs (built from a Context and a PayCallback3) show
 * their content in a Dialog kept here and report through listener; the app's own dialogs
 * (widget/dialog, built with no arguments) keep their own Dialog and use nothing of this class.
 */
public class BaseDialog {

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_PAY_TO_GO = 1;

    protected PayCallback3 listener;

    private Dialog dialog;

    /**
     * Leaves dialog null, so every dialog method here throws NullPointerException on an object
     * made this way.
     */
    public BaseDialog() {
    }

    public BaseDialog(Context context, final PayCallback3 listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        // Has to come before setContentView, because Android refuses window features once content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A payment dialog the user closes (back key) reports onCancel, as its Cancel action does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Calls the listener captured by the constructor, not the field, so reassigning
                // listener later does not change who hears the cancel.
                listener.onCancel();
            }
        });
    }

    public BaseDialog setContentView(View view) {
        dialog.setContentView(view);
        return this;
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    /**
     * With false, the back key no longer cancels the dialog, so onCancel is not reported.
     */
    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismissing does not fire the cancel listener, so no onCancel is reported this way.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
