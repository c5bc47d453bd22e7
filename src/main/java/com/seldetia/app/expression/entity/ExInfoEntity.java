/*
 * Models one cell of an expression panel: an add button, a user expression or a group expression.
 * Each keeps its resource details as JSON text and parses them on demand into a
 * CommonResInfoEntity. The factories set the type and ids, and getPicUrl reads through the lazily
 * parsed object.
 */
package com.seldetia.app.expression.entity;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.ui.common.entity.CommonResInfoEntity;

import java.util.Objects;

public class ExInfoEntity {
    /**
     * 添加按钮
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_USER = 2;
    /**
     * 专栏
     */
    public static final int TYPE_GROUP = 3;

    public long id;
    public int type;
    public long groupId;//所属专栏id
    public String resInfoJson;
    public int resId;
    private CommonResInfoEntity resInfo;

    public static final ExInfoEntity instOfAdd() {
        ExInfoEntity entity = new ExInfoEntity();
        // The add button has no stored id, so -1 marks it.
        entity.id = -1;
        entity.type = TYPE_ADD;
        return entity;
    }

    public static final ExInfoEntity instOfUser(long id, long groupId, String info) {
        ExInfoEntity entity = new ExInfoEntity();
        entity.id = id;
        entity.type = TYPE_USER;
        entity.groupId = groupId;
        entity.resInfoJson = info;
        return entity;
    }

    public static final ExInfoEntity instOfGroup(long id, long groupId, String info) {
        ExInfoEntity entity = new ExInfoEntity();
        entity.id = id;
        entity.type = TYPE_GROUP;
        entity.groupId = groupId;
        entity.resInfoJson = info;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExInfoEntity that = (ExInfoEntity) o;
        // Only id decides equality and the hash, so entries of different types that share an id
        // count as the same item in lists and sets.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getPicUrl(){
        CommonResInfoEntity resInfo = getResInfo();
        if (resInfo == null) {
            return "";
        }
        // The cover URL wins, and the resource URL is the fallback when the cover is empty;
        // without parsed info the result is an empty string.
        if (StringUtils.isNotEmpty(resInfo.getCoverUrl())) {
            return resInfo.getCoverUrl();
        } else {
            return resInfo.getResourceUrl();
        }
    }
    public CommonResInfoEntity getResInfo(){
        if (StringUtils.isEmpty(resInfoJson)) {
            resInfo = null;
            return null;
        }
        try {
            if (resInfo == null) {
                // The text is reparsed and fastjson's re-serialized form is written back into
                // resInfoJson before mapping. Later calls reuse the parsed object, and only an
                // empty resInfoJson clears it. A parse error is printed and null is returned.
                resInfoJson = JSON.parse(resInfoJson).toString();
                resInfo = JSON.parseObject(resInfoJson, CommonResInfoEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resInfo;
    }

}
