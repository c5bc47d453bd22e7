/*
 * Announces a new room image by URL, with its send time.
 */
package com.seldetia.app.message.live;

public class LiveSetImageMsg extends LiveBaseMsg {
    public String imgUrl;
    public long   pushTime;
}
