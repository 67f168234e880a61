/*
 * Holds the user fields from login replies, all public strings except the is_first flag, and
 * converts them into an AccountInfo.
 */
package unnamed;

/**
 * The logged-in user, as answered by login, third-party login, registration and user info.
 */
public class LoginResult {

    public String id;
    public String nickname;
    public String avatar;
    public String mobile_num;
    public String real_bids;
    public String voucher_bids;
    public String shop_bids;
    public String integration;
    public String token;
    /**
     * 1 when this login created the account.
     */
    public int is_first;

    public String getToken() {
        return token;
    }

    public boolean isfirst() {
        // Any value other than 1, including the default 0 when the field is absent, gives false.
        return is_first == 1;
    }

    /**
     * The user as handed to web pages.
     */
    public AccountInfo toNativeUserInfo() {
        // Only id, nickname, avatar and token are copied, with id going into user_id.
        AccountInfo info = new AccountInfo();
        info.user_id = id;
        info.nickname = nickname;
        info.avatar = avatar;
        info.token = token;
        return info;
    }
}
