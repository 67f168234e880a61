/*
 * Plain holder of one token string, read and written as a public field.
 */
package unnamed;

public class TokenResult {

    public String token;
}
