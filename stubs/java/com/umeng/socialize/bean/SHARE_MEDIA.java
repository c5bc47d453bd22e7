// Stand-in for Umeng share (com.umeng.umsdk:share-core), which the registry does not serve: the share
// platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
