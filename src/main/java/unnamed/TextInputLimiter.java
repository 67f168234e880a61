/*
 * Limits an EditText to 100 characters of ASCII text by installing a length filter and
 * NonAsciiFilter, which calls hasNonAscii on each insertion.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public final class TextInputLimiter
{
    public static void applyFilters(final EditText editText) {
        // setFilters replaces any filters already on the view.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100), new NonAsciiFilter(editText) });
    }

    // True when the UTF-8 form is longer than the string, i.e. it holds non-ASCII characters.
    static boolean hasNonAscii(final String s) {
        boolean nonAscii = false;
        try {
            // For example, "abc" encodes to 3 bytes and stays false, while "é" encodes to 2 bytes
            // against 1 char and returns true.
            if (s.getBytes("UTF-8").length != s.length()) {
                nonAscii = true;
            }
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return nonAscii;
    }
}
