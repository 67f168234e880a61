/*
 * Row model for a home list that mixes auction results, share posts and special rows, which are
 * told apart by a private type code fixed at construction. Rows built with the no-argument
 * constructor keep type 0, so every predicate returns false for them. Share rows can be converted
 * into a ShareRecordEntity.
 */
package unnamed;

import com.valrevel.win.flash.entity.ShareRecordEntity;

public class HomeListItem {
    public String img_cover;
    public String sell_price;
    public String title;
    public String product_id;
    public String period_code;
    public String id;

    public String user_id;
    public String nickname;
    public String avatar;
    public String bid_price;
    public String end_time;

    public String share_imgs;
    public String share_img_cover ;
    public String share_nickname ;
    public String share_avatar;
    public String share_content;
    public String share_create_time ;
    public String share_show_time ;

    /**
     * Codes in use are 1 rule, 2 no-previous, 3 previous, 4 no-share and 5 share. Any other value
     * matches no predicate.
     */
    private int type;

    public HomeListItem(int type){
        this.type = type;
    }

    public HomeListItem(){
    }

    public boolean isRule() {
        return this.type == 1;
    }

    public boolean isShare() {
        return this.type == 5;
    }
    public boolean isNoShare() {
        return this.type == 4;
    }

    public boolean isNoPrevious() {
        return this.type == 2;
    }

    public boolean isPrevious() {
        return this.type == 3;
    }

    /**
     * Copies only the share_* fields plus title into a new entity. Price, product, period and
     * bidder fields are not carried over, and the same String references are reused.
     */
    public ShareRecordEntity toShareRecordEntity(){
        ShareRecordEntity shareRecordEntity = new ShareRecordEntity();
        shareRecordEntity.avatar = share_avatar;
        shareRecordEntity.img_cover = share_img_cover;
        shareRecordEntity.nickname = share_nickname;
        shareRecordEntity.content = share_content;
        shareRecordEntity.create_time = share_create_time;
        shareRecordEntity.show_time = share_show_time;
        shareRecordEntity.imgs = share_imgs;
        shareRecordEntity.title = title;
        return shareRecordEntity;
    }
}
