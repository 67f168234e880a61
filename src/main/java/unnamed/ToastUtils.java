/*
 * Shows plain text and string-resource messages through one lazily created shared Toast. A new
 * message replaces the text of the toast already showing instead of queueing another. The many
 * public aliases only forward to showToast or showToastResource. showCustomToast builds a fresh
 * toast from the view_toast layout on each call and keeps the latest in customToast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevel.win.flash.R;

public class ToastUtils {
    /**
     * This toast is created with the application context, so the static reference holds no
     * Activity.
     */
    private static Toast toast;

    private static Toast customToast;

    /**
     * Text containing "System Error" is swapped for the system_busy_retry string. Null or empty
     * text skips that check and is passed on unchanged.
     */
    public static void showToast(Context context, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            String system_busy = "System Error";
            if (text.toString().contains(system_busy)) {
                text = AndroidContext.getString(R.string.system_busy_retry);
            }
        }

        if (toast == null) {
            synchronized (ToastUtils.class) {
                // The second null check inside the lock means two threads racing past the first
                // check still create only one Toast.
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), "",
                            Toast.LENGTH_SHORT);
                }
            }
        }
        toast.setText(text);
        toast.show();
    }

    public static void showToastResource(Context context, int resId) {
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), "",
                            Toast.LENGTH_SHORT);
                }
            }
        }
        toast.setText(resId);
        toast.show();
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToastResource(context, resId);
    }

    public static void showToast(Context context, int resId) {
        showToastResource(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showToastResource(context, resId);
    }

    public static void showResource(Context context, int resId) {
        showToastResource(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        showToastResource(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToastResource(context, resId);
    }

    public static void showCustomToast(Context context, String text) {
        customToast = buildCustomToast(context, text);
        // Setting LENGTH_SHORT here overrides the LENGTH_LONG that buildCustomToast sets.
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.show();
    }

    /**
     * The label gets the text and is made visible only when text is non-empty; otherwise the
     * layout's own text and visibility remain. The toast is placed top-centre, pushed down by a y
     * offset of 528 pixels.
     */
    private static Toast buildCustomToast(Context context, String text) {
        @SuppressLint("InflateParams") View toastRoot =
                View.inflate(context, R.layout.view_toast, null);
        TextView toastTextView = ((TextView) toastRoot.findViewById(R.id.mMsgLabel));
        if (!TextUtils.isEmpty(text)) {
            toastTextView.setText(text);
            toastTextView.setVisibility(View.VISIBLE);
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 528);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        return toast;
    }
}
