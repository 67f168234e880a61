/*
 * Blocks insertions of non-ASCII text into the EditText it was built with; TextInputLimiter
 * installs it after a 100-character length filter.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

final class NonAsciiFilter implements InputFilter
{
    final EditText editText;
    
    NonAsciiFilter(final EditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final CharSequence filter(CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // For non-ASCII input the cursor returns to the edit start and an empty replacement drops
        // the insertion; otherwise source is returned and the edit goes through.
        if (TextInputLimiter.hasNonAscii(source.toString())) {
            if (dstart >= 0) {
                this.editText.setSelection(dstart);
                source = "";
            }
            else if (source.length() + dest.length() > 100) {
                source = source.subSequence(start, start + 100 - dest.length());
            }
        }
        return source;
    }
}
