/*
 * The constructor builds the whole layout in code from the CollectionRequest's description,
 * currency and amount. It then makes the box non-cancelable, so only its two buttons close it.
 * onClick checks the entered number: an empty one keeps the box open and shows a toast, while a
 * filled one is stored on the request before the listener is told.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Carrier-billing box: shows what is paid and takes the phone number to bill. Pay puts the number
 * on the request and reports onInputFinish; Cancel reports onCancel.
 */
public final class PhoneNumberDialog extends BaseDialog implements View.OnClickListener {
    private final Context context;
    private final CollectionRequest request;
    private final EditText phoneInput;
    private final Button payButton;

    public PhoneNumberDialog(Context context, PayCallback3 listener, CollectionRequest request) {
        super(context, listener);
        this.context = context;
        this.request = request;
        // 16dp of padding in whole pixels, truncated: at density 2.625 that is 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(request.getDescriptionOrDefault());
        root.addView(title);
        TextView amount = new TextView(context);
        amount.setText(request.getCurrencyCode() + " " + AppUtils.formatMoney(request.getAmount()));
        root.addView(amount);
        phoneInput = new EditText(context);
        phoneInput.setHint("Phone Number");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(phoneInput);

        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText("CANCEL");
        cancelButton.setOnClickListener(this);
        payButton = new Button(context);
        payButton.setText("PAY");
        payButton.setOnClickListener(this);
        // A width of 0 with weight 1 on each button splits the row evenly between Cancel and Pay.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(payButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Any click not on Pay is taken as Cancel, and the box is dismissed before the listener is
        // told.
        if (v != payButton) {
            dismiss();
            listener.onCancel();
            return;
        }
        // The input is trimmed, so a number made only of spaces counts as empty.
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast("Phone Number is required.", context);
            phoneInput.requestFocus();
        } else {
            // The number is set on the request before the box is dismissed, so onInputFinish sees
            // a request that already holds it.
            request.setMsisdn(phone);
            dismiss();
            listener.onInputFinish(request.getDescriptionOrDefault(), phone);
        }
    }
}
