/*
 * Returns four independent digit strings, and digits can repeat, for example {"3","0","3","9"}.
 */
package unnamed;

import java.util.Random;

/**
 * Codes for the picture captcha on the login screen.
 */
public class CaptchaUtils {
    /**
     * One shared Random serves all calls.
     */
    private static final Random RANDOM = new Random();

    /**
     * Four random digits, one per element.
     */
    public static String[] generateCodes() {
        String[] codes = new String[4];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = String.valueOf(RANDOM.nextInt(10));
        }
        return codes;
    }
}
