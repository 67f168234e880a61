/*
 * Provides RSA encryption with an X.509-encoded public key, MD5withRSA signature checks, and
 * MD5withRSA signing with a key that RsaPrivateKeyParser reads from PKCS#1 DER. Keys, ciphertext
 * and signatures pass through Base64Util, and content is always encoded as UTF-8.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {


    public static String encryptRsa(String content, String publickey_base64) throws Exception {
        byte[] publickey_bytes = Base64Util.decode(publickey_base64);
        X509EncodedKeySpec publickey_spec = new X509EncodedKeySpec(publickey_bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(publickey_spec);
        // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11, e.g. 117 UTF-8
        // bytes for a 1024-bit key. Longer content makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
        String str = Base64Util.encode(result);
        return str;
    }

    public static boolean verifySignature(String content, String publickey_base64, String sign_base64)
            throws Exception {
        byte[] publickey_bytes = Base64Util.decode(publickey_base64);
        X509EncodedKeySpec publickey_spec = new X509EncodedKeySpec(publickey_bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(publickey_spec);
        Signature sig = Signature.getInstance("MD5withRSA");
        sig.initVerify(publicKey);
        sig.update(content.getBytes("UTF-8"));
        byte[] sig_data = Base64Util.decode(sign_base64);
        // A signature that does not match returns false. Key or decoding failures surface through
        // the declared exception.
        return sig.verify(sig_data);
    }

    public static String signRsa(String content, String privatekey_base64) throws Exception {
        byte[] privatekey_bytes = Base64Util.decode(privatekey_base64);
        // The key is parsed by hand because KeyFactory does not take the PKCS#1 layout directly;
        // the parser yields a CRT key spec that it does accept.
        RsaPrivateKeyParser parser = new RsaPrivateKeyParser(privatekey_bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(parser.getKeySpec());
        Signature sig = Signature.getInstance("MD5withRSA");
        sig.initSign(privateKey);
        sig.update(content.getBytes("UTF-8"));
        byte[] signed = sig.sign();
        return Base64Util.encode(signed);
    }


}
