/*
 * Preview fields of a link: its title, an image, a video cover address and a video address.
 */
package com.seldetia.app.data.entity.post;

import java.io.Serializable;

public class PostLinkJsonEntity implements Serializable {
    public String title;//标题
    public String image;// 图片
    public String videoCoverUrl;//视频封面地址
    public String videoUrl;// 视频地址
}
