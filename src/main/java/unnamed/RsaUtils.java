/*
 * Encrypts bytes with the key from RsaKeyProvider after RsaCipher parses it; any exception is
 * printed and the empty string is returned instead.
 */
package unnamed;

public class RsaUtils {

    public static String encrypt(byte[] password) {
        RsaKeyProvider rsa = new RsaKeyProvider();
        String encReponsePassword = "";
        String key = rsa.getPrivateKey();
        try {
            encReponsePassword = RsaCipher.encrypt(password, RsaCipher.parsePrivateKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encReponsePassword;
    }

    public static String getEmptyValue() {
        return "";
    }

}
