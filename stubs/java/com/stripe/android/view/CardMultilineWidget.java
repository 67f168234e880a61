// Stand-in for the Stripe Android SDK's CardMultilineWidget: three plain fields (card number, MM/YY, CVC) that make a card when all are well formed.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.awi;

public class CardMultilineWidget extends LinearLayout {
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardMultilineWidget(Context context) {
        this(context, null);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        numberField = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER);
        expiryField = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvcField = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private EditText addField(Context context, String hint, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    /** The entered card, or null when a field is missing or malformed. */
    public awi getCard() {
        String number = numberField.getText().toString().replaceAll("[\\s-]", "");
        String expiry = expiryField.getText().toString().trim();
        String cvc = cvcField.getText().toString().trim();
        // Only the shape of each field is checked. Stripe's widget returns null for a number that
        // fails the Luhn check or for an expiry in the past, but here any 12 to 19 digits and any
        // valid month of any year pass.
        if (!number.matches("\\d{12,19}") || !expiry.matches("\\d{1,2}/\\d{2}(\\d{2})?") || !cvc.matches("\\d{3,4}")) {
            return null;
        }
        int slash = expiry.indexOf('/');
        int month = Integer.parseInt(expiry.substring(0, slash));
        int year = Integer.parseInt(expiry.substring(slash + 1));
        if (month < 1 || month > 12) {
            return null;
        }
        if (year < 100) {
            year += 2000;
        }
        return new awi(number, month, year, cvc);
    }
}
