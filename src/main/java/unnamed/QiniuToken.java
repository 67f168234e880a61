/*
 * Holds one token string as a public field, with no behaviour.
 */
package unnamed;

public class QiniuToken {

    public String token;
}
