/*
 * Holds one shared-record entry with text and image fields and converts it into a HomeListItem for
 * a list. A private type chosen at construction decides the form: type 1 yields a placeholder item
 * with no share data, and any other value yields a full item filled from this record. The
 * Parcelable path writes and reads sixteen fields in one fixed order: fifteen strings and one int.
 */
package com.valrevel.win.flash.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HomeListItem;

/**
 * @see HomeListItem
 */
public class ShareRecordEntity implements Parcelable {

    public String avatar;
    public String title;
    public String img_cover;
    public String content;
    public String create_time;
    public String show_time;

    public String id;
    public int status;
    public String remark;
    public String review_time;
    public String imgs;
    public String nickname;
    public String update_time;


    public String product_type;
    public String user_id;
    public String delivery_id;

    /**
     * 正常晒单数据结构
     */
    public ShareRecordEntity() {
        // Delegates with type 0, so isNoShare is false and toModel builds a full item.
        this(0);
    }

    /**
     * 本对象数据结构的类型
     *
     * @param type 0-正常晒单数据结构;1-无晒单数据结构，此种情况补上提示
     */
    public ShareRecordEntity(int type) {
        this.type = type;
    }

    /**
     * Only the value 1 is tested; 0 and any other value count as a normal share.
     */
    private int type;

    public boolean isNoShare() {
        return type == 1;
    }

    /**
     * Builds the list row. Type 1 gives HomeListItem(4) with no fields copied. Otherwise it gives
     * HomeListItem(5), with the avatar, content, times, images, nickname and title copied into the
     * share fields. id, status, remark and the other bookkeeping fields are not carried over.
     */
    public HomeListItem toModel() {
        HomeListItem item;
        if (isNoShare()) {
            item = new HomeListItem(4);
        } else {
            item = new HomeListItem(5);
            item.share_avatar = this.avatar;
            item.share_content = this.content;
            item.share_create_time = this.create_time;
            item.share_show_time = this.show_time;
            item.share_img_cover = this.img_cover;
            item.share_imgs = this.imgs;
            item.share_nickname = this.nickname;
            item.title = this.title;
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fifteen strings and one int, status, in eleventh place; the Parcel constructor
        // must read in this same order.
        dest.writeString(this.avatar);
        dest.writeString(this.img_cover);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        dest.writeString(this.show_time);
        dest.writeString(this.id);
        dest.writeString(this.imgs);
        dest.writeString(this.nickname);
        dest.writeString(this.remark);
        dest.writeString(this.review_time);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeString(this.update_time);
        dest.writeString(this.user_id);
        dest.writeString(this.product_type);
        dest.writeString(this.delivery_id);
    }

    protected ShareRecordEntity(Parcel in) {
        this.avatar = in.readString();
        this.img_cover = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
        this.show_time = in.readString();
        this.id = in.readString();
        this.imgs = in.readString();
        this.nickname = in.readString();
        this.remark = in.readString();
        this.review_time = in.readString();
        this.status = in.readInt();
        this.title = in.readString();
        this.update_time = in.readString();
        this.user_id = in.readString();
        this.product_type = in.readString();
        this.delivery_id = in.readString();
    }

    public static final Creator<ShareRecordEntity> CREATOR = new Creator<ShareRecordEntity>() {
        @Override
        public ShareRecordEntity createFromParcel(Parcel source) {
            return new ShareRecordEntity(source);
        }

        @Override
        public ShareRecordEntity[] newArray(int size) {
            return new ShareRecordEntity[size];
        }
    };
}
