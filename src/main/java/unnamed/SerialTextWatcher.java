/*
 * Copies each change in the serial field into PinInputDialog's static serial cache, so the text
 * survives the dialog and is restored by the next one.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class SerialTextWatcher implements TextWatcher {
//TextWatcher类
	
	final PinInputDialog dialog;

	SerialTextWatcher(PinInputDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The static field is reached through the instance, so the latest edit in any open dialog
		// overwrites the cached value.
		dialog.serialNoText = s;
	}
}
