/*
 * Plain holder for one auctioneer's id, name, avatar and license strings.
 */
package unnamed;

public class AuctioneerInfo {
    // 拍卖师id
    public String id;
    // 拍卖师姓名
    public String name;
    // 头像
    public String avatar;
    // 拍卖师资格证
    public String license;
}
