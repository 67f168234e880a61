/*
 * A single static method derives an AES key from the merchant key string, encrypts the bytes and
 * returns the ciphertext as Base64Util's text.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts an ipaynow request: AES with the MD5 of the merchant key, as Base64 text.
 */
public final class PayCipher {

    public static String encrypt(String key, byte[] data) throws Exception {
        // The first 16 characters of md5's string become the key bytes; when they are single-byte
        // characters, that is 16 bytes, which selects AES-128.
        byte[] keyBytes = SignatureUtils.md5(key).substring(0, 16).getBytes("UTF-8");
        // PKCS5 padding rounds the input up to whole 16-byte blocks, so 20 bytes of data give 32
        // bytes of ciphertext before encoding.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64Util.encode(cipher.doFinal(data));
    }
}
