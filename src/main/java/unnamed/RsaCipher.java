/*
 * Parses a Base64 PKCS#8 RSA private key and uses it to encrypt bytes with PKCS#1 v1.5 padding,
 * returning Base64 text. Decoding, key and padding failures reach the caller as exceptions.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a private key given as Base64 PKCS#8 text (RsaUtils signs the PayPal confirmation
 * with it).
 */
public final class RsaCipher {

    public static PrivateKey parsePrivateKey(String keyBase64) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64Util.decode(keyBase64));
        // Throws when the text is not valid Base64 or does not hold an RSA PKCS#8 key.
        return KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    /** Encrypts data with the private key; the result is Base64 text. */
    public static String encrypt(byte[] data, PrivateKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With PKCS#1 padding, data longer than the key size minus 11 bytes makes doFinal throw.
        return Base64Util.encode(cipher.doFinal(data));
    }
}
