/*
 * Detail record for one auction period: cover and image list, auction house and auctioneer
 * identity, prices, status codes and bidding rules. Every numeric value is held as a string except
 * is_voucher_bids_enable.
 */
package unnamed;

public class AuctionDetail {
    // 周期ID
    public String id;
    // 封面图
    public String img_cover;
    // 是否收藏
    public String is_favorite;
    // 拍卖行名称
    public String auction_name;
    public String auctioneer_name;
    public String auctioneer_license;
    // 拍卖行头像
    public String auction_avatar;
    public String auctioneer_avatar;
    // 拍卖行id
    public String auction_id;
    public String auctioneer_id;
    public String buy_by_diff;
    public String default_offer;
    // 起拍价
    public String init_price;
    public String period_status;
    // 拍品id
    public String product_id;
    // 售价
    public String sell_price;
    public String product_status;
    // 图片列表
    public String imgs;
    public String offer_ladder;
    public String countdown_length;
    public String period_code;
    public String price_add_length;
    public String product_type;
    // 加价幅度
    public String bid_step;
    // 标题
    public String title;
    //是否可用体验券加价
    public int is_voucher_bids_enable;
}
