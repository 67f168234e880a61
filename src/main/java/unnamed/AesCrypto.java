/*
 * Encrypts a string with AES under a key built from a fixed string constant, returns the
 * ciphertext as uppercase hex, and decrypt reverses this. Both public methods use the same key
 * bytes, the provider's default AES transformation and the hex helpers. Text from encrypt
 * therefore decrypts only where the default charset and cipher defaults match.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto
{
    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static final String KEY = "YOUR_AES_KEY_16B";

    public static String encrypt(final String s) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Key bytes come from the platform default charset; 16 bytes give AES-128, and any length
        // other than 16, 24 or 32 bytes makes init throw InvalidKeyException.
        final byte[] bytes = "YOUR_AES_KEY_16B".getBytes();
        final byte[] plaintext = s.getBytes();
        final SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
        final Cipher instance = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE; decryptBytes passes 2, which is DECRYPT_MODE.
        instance.init(1, secretKeySpec);
        return toHex(instance.doFinal(plaintext));
    }

    public static String decrypt(String s) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The hex is turned back into bytes before decrypting, so the input must be the hex that
        // encrypt produced, in either letter case; the plaintext is rebuilt with the default
        // charset.
        s = new String(decryptBytes("YOUR_AES_KEY_16B".getBytes(), hexToBytes(s)));
        return s;
    }

    private static byte[] generateKey(final byte[] seed) throws NoSuchAlgorithmException {
        final KeyGenerator instance = KeyGenerator.getInstance("AES");
        final SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(seed);
        instance.init(128, random);
        return instance.generateKey().getEncoded();
    }

    private static byte[] encryptBytes(final byte[] key, final byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        final Cipher instance = Cipher.getInstance("AES");
        instance.init(1, secretKeySpec);
        return instance.doFinal(data);
    }

    private static byte[] decryptBytes(final byte[] key, final byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        final Cipher instance = Cipher.getInstance("AES");
        instance.init(2, secretKeySpec);
        return instance.doFinal(data);
    }

    private static String toHex(final byte[] array) {
        String s = "";
        // A null array returns the empty string before any buffer is created.
        nullCheck: {
            if (array != null) {
                break nullCheck;
            }
            return s;
        }
        final StringBuffer sb = new StringBuffer(array.length * 2);
        int i = 0;
        // s is refreshed on every pass, so after the last byte it holds every pair; an empty array
        // yields an empty string.
        while (true) {
            s = sb.toString();
            if (i >= array.length) {
                break;
            }
            appendHexByte(sb, array[i]);
            ++i;
        }
        return s;
    }

    private static void appendHexByte(final StringBuffer sb, final byte b) {
        // Shift binds tighter than &, so the high nibble is (b >> 4) & 0xF and the mask removes
        // sign extension: byte -89 (0xA7) gives 10 and then 7, appending "A7".
        sb.append("0123456789ABCDEF".charAt(0xF & b >> 4)).append("0123456789ABCDEF".charAt(b & 0xF));
    }

    private static String hexEncode(final String s) {
        return toHex(s.getBytes());
    }

    private static String hexDecodeToString(final String s) {
        return new String(hexToBytes(s));
    }

    private static byte[] hexToBytes(final String s) {
        // Two characters make one byte, so an odd trailing character is dropped; "FF" parses to
        // 255, and byteValue wraps it to -1.
        final int length = s.length() / 2;
        final byte[] array = new byte[length];
        for (int i = 0; i < length; ++i) {
            array[i] = Integer.valueOf(s.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return array;
    }
}
