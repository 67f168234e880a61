/*
 * Classifies a card number by brand from its leading digits and validates it with a Luhn checksum
 * plus an exact length per brand. isValidCardNumber normalizes once through CardNumberUtils, then
 * runs passesLuhnCheck and hasValidLength on that normalized string; hasValidLength detects the
 * brand again without renormalizing, and hasValidLengthForBrand maps the brand label to one
 * required length. Brand labels are plain strings shared between detectCardBrand and the length
 * switch, so renaming one means changing both.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CardValidator {
    private static final int DEFAULT_LENGTH = 16;
    private static final int AMEX_LENGTH = 15;
    private static final int DINERS_LENGTH = 14;

    public CardValidator() {
    }

    @NonNull
    public static String getCardBrand(@Nullable final String cardNumber) {
        return detectCardBrand(cardNumber, true);
    }

    public static boolean isValidCardNumber(@Nullable final String cardNumber) {
        final String normalizedCardNum = CardNumberUtils.normalizeCardNumber(cardNumber);
        return passesLuhnCheck(normalizedCardNum) && hasValidLength(normalizedCardNum);
    }

    /**
     * Walks the digits right to left, doubling every second one starting with the second from the
     * right; subtracting 9 from a doubled digit above 9 equals summing its two digits. Example
     * "18": 8 is kept, 1 doubles to 2, the sum is 10, so it passes. Any non-digit returns false at
     * once, and an empty string sums to 0 and passes, so rejecting it falls to the length check.
     */
    static boolean passesLuhnCheck(@Nullable final String cardNumber) {
        if (cardNumber == null) {
            return false;
        } else {
            int sum = 0;

            boolean alternate = true;
            for (int i = cardNumber.length() - 1; i >= 0; --i) {
                char c = cardNumber.charAt(i);
                if (!Character.isDigit(c)) {
                    return false;
                } else {
                    int digit = Character.getNumericValue(c);
                    // Flipping before the test leaves the rightmost digit undoubled, because
                    // alternate starts true.
                    alternate = !alternate;
                    if (alternate) {
                        digit *= 2;
                    }

                    if (digit > 9) {
                        digit -= 9;
                    }

                    sum += digit;
                }
            }

            return sum % 10 == 0;
        }
    }

    static boolean hasValidLength(@Nullable String cardNumber) {
        return cardNumber != null && hasValidLengthForBrand(cardNumber, detectCardBrand(cardNumber, false));
    }


    /**
     * Null and the unknown label fail; the first two named cases need 15 and 14 digits and every
     * other recognized brand needs exactly 16. The byte flag only carries 0 for a match or 1 for a
     * mismatch into the second switch.
     */
    static boolean hasValidLengthForBrand(@Nullable String cardNumber, @NonNull String brand) {
        boolean validLength;
        if (cardNumber != null && !"Unknown".equals(brand)) {
            int length = cardNumber.length();
            byte lengthCheck = -1;
            switch(brand) {
                case "American Express":
                    if (length != 15) {
                        lengthCheck = 1;
                    } else {
                        lengthCheck = 0;
                    }
                    break;
                case "Diners Club":
                    if (length != 14) {
                        lengthCheck = 1;
                    } else {
                        lengthCheck = 0;
                    }
                    break;
                default:
                    if (length != 16) {
                        lengthCheck = 1;
                    } else {
                        lengthCheck = 0;
                    }
            }

            switch(lengthCheck) {
                case 0:
                    validLength = true;
                    break;
                default:
                    validLength = false;
            }

            return validLength;
        } else {
            return false;
        }
    }


    @NonNull
    private static String detectCardBrand(@Nullable String cardNumber, boolean normalizeFirst) {
        if (CardNumberUtils.isBlank(cardNumber)) {
            return "Unknown";
        } else {
            // Prefix lists are tried in a fixed order and the first match wins, so a number
            // fitting several lists gets the earliest brand; getCardBrand normalizes here, while
            // hasValidLength passes a string it already normalized.
            String prefixCheckNumber = normalizeFirst ? CardNumberUtils.normalizeCardNumber(cardNumber) : cardNumber;
            return CardNumberUtils.hasAnyPrefix(prefixCheckNumber, CardPatterns.AMERICAN_EXPRESS_PREFIXES) ?
                    "American Express" :
                    (CardNumberUtils.hasAnyPrefix(prefixCheckNumber, CardPatterns.DISCOVER_PREFIXES) ?
                            "Discover" :
                            (CardNumberUtils.hasAnyPrefix(prefixCheckNumber, CardPatterns.JCB_PREFIXES) ?
                                    "JCB" :
                                    (CardNumberUtils.hasAnyPrefix(prefixCheckNumber, CardPatterns.DINERS_CLUB_PREFIXES) ?
                                            "Diners Club" :
                                            (CardNumberUtils.hasAnyPrefix(prefixCheckNumber, CardPatterns.VISA_PREFIXES) ?
                                                    "Visa" :
                                                    (CardNumberUtils.hasAnyPrefix(prefixCheckNumber, CardPatterns.MASTERCARD_PREFIXES) ?
                                                            "MasterCard" : "Unknown")))));
        }
    }
}
