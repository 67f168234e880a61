/*
 * Holds the share feature's constants: the platforms a share dialog can list, each with its icon
 * resource and display name, and the kinds of thing a share is about.
 */
package com.valrevel.win.flash.biz.ss;

import com.valrevel.win.flash.R;

public class ShareConstant {

    /**
     * A place to share to, with the icon and the name the share dialog shows.
     */
    public enum SharePlatform {
        WEI_CHAT(R.drawable.share_wechat, "WeChat"),
        MOMENT(R.drawable.share_moment, "Moments"),
        QQ(R.drawable.share_qq, "QQ"),
        QZONG(R.drawable.share_qzone, "Qzone"),
        WEI_BO(R.drawable.share_weibo, "Weibo"),
        TWITTER(R.drawable.share_twitter, "Twitter"),
        FACEBOOK(R.drawable.share_facebook, "Facebook");

        public final int iconId;
        /**
         * This field hides Enum.name() only as a field: name() still returns the constant's
         * identifier, such as QZONG, while this holds "Qzone".
         */
        public final String name;

        SharePlatform(int iconId, String name) {
            this.iconId = iconId;
            this.name = name;
        }
    }

    /**
     * What is being shared: the app itself, a won auction, or a product bought at the difference.
     */
    public enum OrderType {
        App_Share,
        Bid_Suc_Share,
        Buy_By_Diff_Share
    }
}
