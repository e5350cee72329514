// Stand-in for the Umeng social SDK's SHARE_MEDIA, which no registry serves.
// Written from the app's calls only: the platforms the app signs in with.
package com.umeng.socialize.bean;

/** A social platform. */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
