/*
 * A dialog that collects a serial number and pin, checks that both are present and well-formed,
 * and passes them to the listener. Two text watchers copy every edit into static fields. Because
 * the fields are static, text typed into a dismissed dialog reappears in the next instance until a
 * successful submit clears it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PinInputDialog extends BaseDialog implements View.OnClickListener {
	private LayoutInflater inflater;
	private View view;
	private EditText serialInput;
	private EditText pinInput;
	private Button payButton;
	private TextView loginInfo;
	private TextView description;
	private Context context;
	/**
	 * Static, so these are shared by all instances and outlive a dismissed dialog. Only clearCache
	 * resets them.
	 */
	static CharSequence serialNoText;
	static CharSequence pinCodeText;

	public PinInputDialog(Context context, PayCallback3 listener,
			String descriptionText) {
		super(context, listener);
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(
				ResourceUtils.getLayoutId(context, "mol_pin_input_dialog"),
				null);
		setContentView(view);
		this.context = context;

		serialInput = ((EditText) view.findViewById(ResourceUtils.getIdId(
				context, "mol_serial_no")));
		pinInput = ((EditText) view.findViewById(ResourceUtils.getIdId(context,
				"mol_pin_code")));
		payButton = ((Button) view.findViewById(ResourceUtils.getIdId(context,
				"mol_pin_input")));
		loginInfo = ((TextView) view.findViewById(ResourceUtils.getIdId(
				context, "mol_login_info")));
		description = ((TextView) view.findViewById(ResourceUtils.getIdId(
				context, "mol_description")));
		description.setText(descriptionText);
		payButton.setOnClickListener(this);
		// Both fields get the input filters from TextInputLimiter before any text is restored into
		// them.
		TextInputLimiter.applyFilters(serialInput);
		TextInputLimiter.applyFilters(pinInput);

		// The watchers are attached before the cached text is set, so restoring the text also
		// writes it back into the cache.
		serialInput.addTextChangedListener(new SerialTextWatcher(this));
		pinInput.addTextChangedListener(new PinTextWatcher(this));
		// Restores input left from an earlier dialog that was closed without a successful submit.
		if (!TextUtils.isEmpty(serialNoText)) {
			serialInput.setText(serialNoText);
		}
		if (!TextUtils.isEmpty(pinCodeText)) {
			pinInput.setText(pinCodeText);
		}

	}

	@Override
	public final void onClick(View v) {
		String serialNoStr = serialInput.getText().toString();
		String pinCodeStr = pinInput.getText().toString();

		// Checks run in a fixed order: serial present, pin present, serial format, pin format.
		// Only the first failure is reported, as a toast with focus moved to that field.
		if ("".equals(serialNoStr)) {
			AppUtils.showToast("Serial Number is required.", context);
			serialInput.requestFocus();
		} else {
			if ("".equals(pinCodeStr)) {
				AppUtils.showToast("Pin is required.", context);
				pinInput.requestFocus();
			}

			else {
				// 验证序列号
				boolean sn = isValidSerial(serialNoStr);

				if (!sn) {
					AppUtils.showToast("Invalid Serial Number.", context);
					serialInput.requestFocus();
				} else {
					// 验证Pin码
					boolean pc = isValidPin(pinCodeStr);
					if (!pc) {
						AppUtils.showToast("Invalid Pin.", context);
						pinInput.requestFocus();
					} else {
						// 验证是否都正确
						boolean correct = sn && pc;
						if (correct) {
							loginInfo.setText("");
							// The listener gets the pin first and the serial number second.
							listener.onInputFinish(pinCodeStr, serialNoStr);
							// The cache is cleared only on success. A cancelled or invalid attempt
							// keeps the typed text for the next dialog.
							clearCache();//点确定以后清空半保留输入
							dismiss();
						} else {

							loginInfo
									.setText("Incorect Pin/Serial Number, please try again");
						}
					}
				}

			}
		}
	}

	private static boolean isValidSerial(String value) {
		// A serial number must be 5 to 15 ASCII letters or digits. "AB123" passes, while "AB12" or
		// "AB-123" fails.
		Pattern pattern = Pattern.compile("[\\da-zA-Z]{5,15}");
		Matcher matcher = pattern.matcher(value);
		return matcher.matches();
	}

	
	private static boolean isValidPin(String value) {
		// A pin must be 5 to 20 ASCII letters or digits.
		Pattern pattern = Pattern.compile("[\\da-zA-Z]{5,20}");
		Matcher matcher = pattern.matcher(value);
		return matcher.matches();
	}
	
	public static void clearCache() {
		serialNoText = null;
		pinCodeText = null;
	}
	
	
}
