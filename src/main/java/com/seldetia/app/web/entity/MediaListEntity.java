/*
 * Collects media info records in a list that is created lazily on the first add, so the list stays
 * null until something is added.
 */
package com.seldetia.app.web.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件信息列表
 */
public class MediaListEntity {

    public List<MediaInfoEntity> list;


    public void addMediaInfo(MediaInfoEntity mediaInfoEntity) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(mediaInfoEntity);
    }
}
