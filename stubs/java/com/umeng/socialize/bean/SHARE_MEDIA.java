// Stand-in for the Umeng share SDK's SHARE_MEDIA (the social platforms).
package com.umeng.socialize.bean;

/**
 * Only seven platforms here; the Umeng SDK's SHARE_MEDIA lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    TWITTER,
    FACEBOOK
}
