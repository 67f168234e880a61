/*
 * Supplies the key string that RsaUtils.encrypt parses for RsaCipher.
 */
package unnamed;

public class RsaKeyProvider {

    public static String getPrivateKey() {
        String privateKey = "YOUR_RSA_PRIVATE_KEY";
        return privateKey;
    }
}
