/*
 * A dialog that takes a wallet email and password, checks them, remembers the email, and passes
 * both to the listener. The email field is prefilled from the same preference that a successful
 * submit writes, so the last accepted email reappears next time.
 */
package unnamed;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WalletLoginDialog extends BaseDialog implements
		View.OnClickListener {
	private LayoutInflater inflater;
	private View view;
	private EditText emailInput;
	private EditText passwordInput;
	private TextView infoText;
	private Button payButton;
	private TextView titleText;
	private Context context;

	public WalletLoginDialog(Context context, PayCallback3 listener) {
		super(context, listener);
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(
				ResourceUtils.getLayoutId(context, "mol_wall_login"), null);
		setContentView(view);
		this.context = context;

		emailInput = (EditText) view.findViewById(ResourceUtils.getIdId(
				context, "mol_wallet_email"));
		passwordInput = (EditText) view.findViewById(ResourceUtils.getIdId(
				context, "mol_wallet_pwd"));
		infoText = (TextView) view.findViewById(ResourceUtils.getIdId(context,
				"mol_wallet_info"));
		payButton = (Button) view.findViewById(ResourceUtils.getIdId(context,
				"mol_wallet_pay"));
		titleText = (TextView) view.findViewById(ResourceUtils.getIdId(context,
				"mol_wallet_title_line"));

		payButton.setOnClickListener(this);

		// Only the password field gets TextInputLimiter's filters; the email field is left
		// unfiltered.
		TextInputLimiter.applyFilters(passwordInput);

		passwordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		// Reads the email saved by an earlier successful submit. The cursor is then placed after
		// it.
		String email = AppUtils.getPreference(context, "mol_email",
				"mol_email_key");

		emailInput.setText(email);
		emailInput.setSelection(email.length());

	}

	private static boolean isValidEmail(String value) {
		Pattern pattern = Pattern
				.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		return (value.length() <= 100) && (pattern.matcher(value).matches());
	}

	private static boolean isValidPassword(String value) {
		// The password must be 6 to 20 ASCII letters or digits. "abc12" (5 characters) fails.
		Pattern pattern = Pattern.compile("[\\da-zA-Z]{6,20}");
		Matcher matcher = pattern.matcher(value);
		return matcher.matches();
	}

	@Override
	public final void onClick(View v) {
		String emailStr = emailInput.getText().toString();
		String passwordStr = passwordInput.getText().toString();

		// Checks run in a fixed order: email present, password present, email format, password
		// format. Only the first failure is reported, as a toast with focus moved to that field.
		if ("".equals(emailStr)) {
			AppUtils.showToast("Email is required.", context);
			emailInput.requestFocus();
		} else {
			if ("".equals(passwordStr)) {
				AppUtils.showToast("PassWord is required.", context);
				passwordInput.requestFocus();
			} else {
				// 验证email
				boolean em = isValidEmail(emailStr);
				if (!em) {
					AppUtils.showToast("Invalid Email Address.", context);
					emailInput.requestFocus();
				} else {
					// 验证密码
					boolean pw = isValidPassword(passwordStr);

					if (!pw) {
						AppUtils
								.showToast(
										"Please enter 6 to 20 Numbers or letters of the password.",
										context);
						passwordInput.requestFocus();
					} else {
						// 验证是否都正确
						boolean correct = em && pw;
						if (correct) {
							infoText.setText("");
							//记住用户上次输入过的email
							AppUtils.savePreference(context, emailStr,
									"mol_email",
									"mol_email_key");
							// The listener gets the email first and the password second.
							listener.onInputFinish(emailStr, passwordStr);
							dismiss();
						} else {
							infoText.setText("Incorect email/password, please try again.");
						}
					}
				}

			}
		}
	}
}
