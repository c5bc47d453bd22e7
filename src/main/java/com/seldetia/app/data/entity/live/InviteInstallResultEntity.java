/*
 * Carries the jump URL returned for an install invitation.
 */
package com.seldetia.app.data.entity.live;

public class InviteInstallResultEntity {

    //邀请的跳转url
    public String url;
}
