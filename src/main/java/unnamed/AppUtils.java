/*
 * Static helpers with no shared state. The preference pair forwards to PaymentPrefs, and the
 * number formatters turn hundredths into grouped text with two decimals.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Helpers of the MOL payment code: toasts, its preferences (kept by PaymentPrefs), amount
 * formatting (amounts are in hundredths: 1250 is 12.50), the SIM operator and stream reading.
 */
public final class AppUtils {

    public static void showToast(String message, Context context) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The value stored under key in the preferences file name; "" when there is none. */
    public static String getPreference(Context context, String name, String key) {
        return PaymentPrefs.loadString(context, name, key);
    }

    public static void savePreference(Context context, String value, String name, String key) {
        // The argument order differs: value comes second here but third in the PaymentPrefs call.
        PaymentPrefs.putString(context, name, value, key);
    }

    /** 1250 gives "12.50". */
    public static String formatMoney(long amount) {
        // The long widens to a double, so 1250 becomes 1250.0. formatDouble then divides it to
        // 12.5, which prints as "12.50".
        return formatDouble(amount);
    }

    /** An amount in hundredths, such as 1250.0, as "12.50". */
    public static String formatDouble(double amount) {
        // Grouping and decimal symbols follow the default locale, so 123456789 gives
        // "1,234,567.89" in an English locale. Rounding is half-even, so 12.5 hundredths (0.125)
        // prints as "0.12".
        return new DecimalFormat("#,##0.00").format(amount / 100);
    }

    /** 12345 gives "12,345". */
    public static String formatInteger(long value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /** The SIM operator's MCC+MNC, such as "50212"; "" without a SIM. */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        // An empty string also comes back when there is no telephony service or it reports no
        // operator.
        return operator == null ? "" : operator;
    }

    /** Reads the stream to its end as UTF-8 text and closes it; "" for no stream. */
    public static String readStreamToString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            // The bytes are decoded only after the whole stream is read, so a multi-byte UTF-8
            // character split across two reads stays intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws; the IOException still reaches the
            // caller.
            in.close();
        }
    }
}
