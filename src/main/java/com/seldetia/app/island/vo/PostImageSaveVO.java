/*
 * Holds a post's picked media and text, plus its hashtag and mention data as JSON strings, in one
 * Serializable value.
 */
package com.seldetia.app.island.vo;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class PostImageSaveVO implements Serializable {

    public List<LocalMedia> imgs;
    public String hashtagJson;
    public String mentionTargetsJson;
    public String text;

}
