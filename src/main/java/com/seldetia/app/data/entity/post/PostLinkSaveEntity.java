/*
 * Link post data to be saved: the link, its preview fields, and the post text with its mention and
 * hashtag JSON strings.
 */
package com.seldetia.app.data.entity.post;

import java.io.Serializable;

public class PostLinkSaveEntity implements Serializable {
    public String link;
    public String title;
    public String image;
    public String videoCoverUrl;
    public String videoUrl;
    public String mentionTargetsJson;
    public String hashtagJson;
    public String text;
}
