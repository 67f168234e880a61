/*
 * Holds one card's number, password and validity strings.
 */
package unnamed;

public class CardInfo {
    // 卡号
    public String num;
    // 密码
    public String pwd;
    // 有效期
    public String valid_time;
}
