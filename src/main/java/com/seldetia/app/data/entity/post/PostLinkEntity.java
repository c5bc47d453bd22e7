/*
 * Result of parsing a link for a post: a status code, a message, and a Data block of title, image
 * and video fields.
 */
package com.seldetia.app.data.entity.post;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;

public class PostLinkEntity implements Serializable {

    /**
     * status : 0
     * message : 解析成功
     * data : {"title":"","ogTitle":"","ogImage":"","videoCoverUrl":"","videoUrl":""}
     */

    public int status;
    public String message;
    public Data data;

    /**
     * Returns true only when all five Data strings are empty according to StringUtils.isEmpty. A
     * single non-empty field, such as ogImage, makes it false. data itself must be non-null when
     * this is called.
     */
    public boolean isDataAllEmptyOrNull() {
        if (StringUtils.isEmpty(this.data.ogTitle) &&
                StringUtils.isEmpty(this.data.title) &&
                StringUtils.isEmpty(this.data.ogImage) &&
                StringUtils.isEmpty(this.data.videoCoverUrl) &&
                StringUtils.isEmpty(this.data.videoUrl)) {
            return true;
        }
        return false;
    }

    public static class Data {
        /**
         * title :
         * ogTitle :
         * ogImage :
         * videoCoverUrl :
         * videoUrl :
         */

        public String title;
        public String ogTitle;
        public String ogImage;
        public String videoCoverUrl;
        public String videoUrl;

    }
}
