/*
 * Third-party login profile: open id, nickname, avatar, an int register type, coordinates and area
 * strings.
 */
package unnamed;

public class ThirdLoginUser {

    public String open_id;

    public String nickname;

    public String avatar;

    public int rigister_type;

    // 纬度
    public String latitude;
    // 经度
    public String longitude;
    public String register_area;


}
