/*
 * Static helpers shared by the screens: coloured spans, price and percentage text from decimal
 * strings, input pattern checks, product-type tests that forward to ProductTypeUtils, and view
 * tweaks for the keyboard, lists and popups. Many methods are aliases that forward to one
 * implementation, so behaviour changes belong in colorSpan, applyColorSpans, formatPrice,
 * hasSaving, savePercent, setListHeight and the pattern fields. Price arithmetic uses BigDecimal
 * on the raw strings, and a parse failure returns a fallback value instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrevel.win.flash.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text, price and input helpers shared by the screens.
 */
public class SpanUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** A mobile number is 9 to 11 digits (the input fields take at most 11). */
    private static final Pattern MOBILE = Pattern.compile("^[0-9]{9,11}$");
    /** A password is 6 to 20 letters and digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    // ---- coloured text ----

    /**
     * Colours text[start, end) with the color value (not a resource id).
     */
    public static SpannableString colorSpan(String text, int color, int start, int end) {
        // The indices must satisfy 0 <= start <= end <= text.length(), or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge,
        // though the text of a SpannableString cannot change anyway.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Colours text[start1, end1) with color1 and text[start2, end2) with color2.
     */
    public static SpannableString applyColorSpans(String text, int color1, int color2, int start1, int end1,
                                                  int start2, int end2) {
        SpannableString span = colorSpan(text, color1, start1, end1);
        // The second span goes on the same string, and its range may overlap the first.
        span.setSpan(new ForegroundColorSpan(color2), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The aliases from here down to buildColoredSpan only forward to colorSpan or applyColorSpans
     * with the same arguments.
     */
    public static SpannableString colorText(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString colorize(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString highlight(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString highlightText(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString applyColorSpan(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString setColorSpan(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString getColorSpan(String text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    /**
     * Both ranges get the same colour because color is passed twice.
     */
    public static SpannableString highlight(String text, int color, int start1, int end1, int start2, int end2) {
        return applyColorSpans(text, color, color, start1, end1, start2, end2);
    }

    public static SpannableString getColorSpans(String text, int color, int start1, int end1, int start2, int end2) {
        return applyColorSpans(text, color, color, start1, end1, start2, end2);
    }

    public static SpannableString setColorSpans(String text, int color, int start1, int end1, int start2, int end2) {
        return applyColorSpans(text, color, color, start1, end1, start2, end2);
    }

    public static CharSequence buildColoredSpan(String text, int color1, int color2, int start1, int end1,
                                                int start2, int end2) {
        return applyColorSpans(text, color1, color2, start1, end1, start2, end2);
    }

    // ---- prices ----

    /**
     * A price with two decimals, rounded half up: "12" gives "12.00", "3.456" gives "3.46". Text
     * that is not a number is given back unchanged.
     */
    public static String formatPrice(String price) {
        try {
            // trim lets " 5 " parse. setScale(2, HALF_UP) turns "2.5" into "2.50" and "1.005" into
            // "1.01", and toPlainString never uses exponent form.
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    public static String formatMoney(String price) {
        return formatPrice(price);
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(float amount) {
        // Float.toString gives the shortest decimal form, so 2.675f becomes "2.675" and rounds to
        // "2.68". Large values such as 1.0E10f come as exponent text, which BigDecimal still
        // parses.
        return formatPrice(Float.toString(amount));
    }

    /**
     * Keeps the first 3 and the last 4 digits: "13812345678" gives "138****5678". A number of
     * fewer than 8 characters is given back unchanged.
     */
    public static String maskMobile(String mobile) {
        // Below 8 characters, the kept 3 and 4 characters would overlap. An 8-character value
        // "12345678" gives "123****5678", which is longer than the input.
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * True when the paid price is below the sell price, both read as numbers.
     */
    public static boolean hasSaving(String sellPrice, String paidPrice) {
        try {
            // A null or non-numeric price returns false rather than throwing, and equal prices
            // also give false. compareTo ignores scale, so "10" and "10.00" count as equal.
            return new BigDecimal(paidPrice.trim()).compareTo(new BigDecimal(sellPrice.trim())) < 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCheaper(String sellPrice, String paidPrice) {
        return hasSaving(sellPrice, paidPrice);
    }

    /**
     * The saving as a share of the sell price, (sell - paid) / sell * 100 rounded half up to one
     * decimal, in the R.string.percent text: sell "200", paid "30" gives "85.0". "" when either is
     * not a number or the sell price is 0.
     */
    public static String savePercent(String sellPrice, String paidPrice) {
        try {
            // A sell price of 0 makes divide throw ArithmeticException, which is caught below and
            // gives the empty result.
            BigDecimal sell = new BigDecimal(sellPrice.trim());
            BigDecimal saving = sell.subtract(new BigDecimal(paidPrice.trim()));
            // divide sets scale 1 itself: sell "3" and paid "2" give 100/3 = 33.3. A paid price
            // above the sell price gives a negative percent, for example -50.0 for 100 and 150.
            BigDecimal percent = saving.multiply(new BigDecimal(100)).divide(sell, 1, BigDecimal.ROUND_HALF_UP);
            // A failure while filling the R.string.percent text is caught too and also yields "".
            return AndroidContext.getFormattedString(R.string.percent, percent.toPlainString());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * These three aliases only forward to savePercent.
     */
    public static String savingPercent(String sellPrice, String paidPrice) {
        return savePercent(sellPrice, paidPrice);
    }

    public static String getSavePercent(String sellPrice, String paidPrice) {
        return savePercent(sellPrice, paidPrice);
    }

    public static String calculateSavePercent(String sellPrice, String paidPrice) {
        return savePercent(sellPrice, paidPrice);
    }

    // ---- input checks ----

    public static boolean isEmail(String email) {
        // matches() requires the whole string to fit, so surrounding spaces fail; null gives
        // false.
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmail(email);
    }

    public static boolean isValidMobile(String mobile) {
        // Digits only: a leading + or spaces fail, so "+60123456789" is rejected while
        // "0123456789" passes.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidPhone(String mobile) {
        return isValidMobile(mobile);
    }

    public static boolean isValidPassword(String password) {
        // No symbols are allowed: "abc123" passes, while "abc12" (five characters) and "abc_123"
        // fail.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    // ---- product types (see ProductTypeUtils) ----

    public static boolean isAlipayType(int productType) {
        // The wrappers below only forward to ProductTypeUtils, and each pair of names gives the
        // same answer.
        return ProductTypeUtils.isAlipay(productType);
    }

    public static boolean isAlipayProduct(int productType) {
        return ProductTypeUtils.isAlipay(productType);
    }

    public static boolean isQqType(int productType) {
        return ProductTypeUtils.isQQ(productType);
    }

    public static boolean isQqProduct(int productType) {
        return ProductTypeUtils.isQQ(productType);
    }

    public static boolean isMobileType(int productType) {
        return ProductTypeUtils.isMobile(productType);
    }

    public static boolean isMobileProduct(int productType) {
        return ProductTypeUtils.isMobile(productType);
    }

    public static boolean isAddressType(int productType) {
        return ProductTypeUtils.isAddress(productType);
    }

    /** Whether the order needs receiving info: a postal address, a mobile, an Alipay or a QQ account. */
    public static boolean requiresAddress(int productType) {
        // True for codes 1 to 4, and false for TYPE_VIRTUAL and any unknown code, despite the
        // method's name.
        return ProductTypeUtils.isAddress(productType) || ProductTypeUtils.isMobile(productType)
                || ProductTypeUtils.isAlipay(productType) || ProductTypeUtils.isQQ(productType);
    }

    public static boolean isExpressProduct(int productType) {
        return ProductTypeUtils.isAddress(productType);
    }

    public static boolean isVirtualProduct(int productType) {
        return ProductTypeUtils.isVirtual(productType);
    }

    /**
     * Name of what a points exchange gives (exchange_product_type): "1" bid coins (real_bids),
     * "2" free coins (voucher_bids), "3" shop coins (shop_bids); "" for any other.
     */
    public static String getTypeName(String exchangeType) {
        // Compared as strings, so " 1" or "01" give "". Null also gives "", because equals is
        // called on the literal.
        if ("1".equals(exchangeType)) {
            return "Bid Coins";
        } else if ("2".equals(exchangeType)) {
            return "Free Coins";
        } else if ("3".equals(exchangeType)) {
            return "Shop Coins";
        }
        return "";
    }

    public static String getProductTypeName(String exchangeType) {
        return getTypeName(exchangeType);
    }

    // ---- views ----

    public static void hideKeyboard(Context context, View view) {
        // The view only supplies its window token, so any view in the same window works.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * Sets the list's height to that of its first itemCount rows and the dividers between them,
     * so a list inside a scroll view shows them all.
     */
    public static void setListHeight(ListView listView, int itemCount) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Capped at the adapter's count, so asking for more rows than exist measures only the rows
        // there are; zero or a negative count gives height 0.
        int count = Math.min(itemCount, adapter.getCount());
        int height = 0;
        for (int i = 0; i < count; i++) {
            // Each row is built afresh with no recycled view, so the cost grows with count.
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED in both directions lets each row report its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // n rows have n - 1 dividers: 3 rows of 50px with a 2px divider give 154.
        if (count > 1) {
            height += listView.getDividerHeight() * (count - 1);
        }
        // The list must already have layout params, for example from being added to a parent;
        // otherwise params is null and the next line throws.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    public static void setListHeightByItems(ListView listView, int itemCount) {
        setListHeight(listView, itemCount);
    }

    public static void setListSpan(ListView listView, int itemCount) {
        setListHeight(listView, itemCount);
    }

    /**
     * Always makes the popup touchable; outsideTouchable decides whether touches outside the popup
     * are sent to it.
     */
    public static void applyPopupDefaults(PopupWindow popupWindow, boolean outsideTouchable) {
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(outsideTouchable);
    }

    /**
     * Gives the view the theme's pressed-state background for tappable items.
     */
    public static void setItemBackground(Context context, View view) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows the theme reference to a drawable id; when the theme lacks the
        // attribute, the background is left unchanged.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId);
        }
    }
}
