package com.seldetia.app.data.entity.post;

import com.seldetia.app.data.entity.island.IsResourceInfoEntity;

import java.io.Serializable;
import java.util.List;

public class PostTexEntity implements Serializable {
    public String richContent;
    public String textContent;
    public String title;
    public String originalLink;
    public String copyright;
    public String hashtagJson;
    public String checkContent;
    public boolean isSend;
    public String mentionTargetsJson;
    public int creationType;// 创作类型：0 原创
    public List<MentionTarget> atList;
    public List<IsResourceInfoEntity> imageListJson;
    public boolean error;

    public int titleError;
    public int uploadError;

    /**
     * This is a non-static inner class, so each MentionTarget keeps a reference to its enclosing
     * PostTexEntity. It can only be created through an instance of that class.
     */
    public class MentionTarget implements Serializable {
        public long mentionTargetId;
        public int mentionTargetType;
    }

}
