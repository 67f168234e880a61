/*
 * Plain data holder for one account's profile strings and its token.
 */
package unnamed;

public class AccountInfo {
    // 用户头像
    public String avatar;
    // 用户昵称
    public String nickname;
    // user_id
    public String user_id;
    public String token;
}
