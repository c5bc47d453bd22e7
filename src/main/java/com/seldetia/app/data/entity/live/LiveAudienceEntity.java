/*
 * Minimal audience member: a uid and an avatar URL for display.
 */
package com.seldetia.app.data.entity.live;

public class LiveAudienceEntity {

    //观众的uid
    public long uid;

    //观众的头像url
    public String avatarUrl;
}
