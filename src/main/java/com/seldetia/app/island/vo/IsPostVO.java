/*
 * Wraps a post list entity with a display type for a multi-type adapter; each factory sets one
 * type constant. The factories that take a boolean can also look up read state by post id in
 * `ReadPostStore`, while the single-argument overloads pass false. Equality and hashing depend
 * only on the wrapped entity, so two rows holding equal entities compare equal even if their
 * `type` or `haveRead` differ.
 */
package com.seldetia.app.island.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.island.util.ReadPostStore;

import java.util.Objects;

public class IsPostVO implements MultiItemEntity {
    //异常类型
    public static final int ITEM_TYPE_NOT_SPORT = -1;
    public static final int ITEM_TYPE_NOT_FOUND = -2;
    //内容类型
    public static final int ITEM_TYPE_TOP = 0;
    public static final int ITEM_TYPE_ARTICLE = 1;
    public static final int ITEM_TYPE_IMAGE = 2;
    public static final int ITEM_TYPE_LINK = 3;
    public static final int ITEM_TYPE_LINK_VIDEO = 4;
    public static final int ITEM_TYPE_VIDEO = 6;
    public static final int ITEM_TYPE_COMMON_SIMPLIFY = 10;
    public int type;

    public IsPostListEntity isPostListEntity;

    public boolean haveRead; //是否已读状态

    /**
     * Assigns `ITEM_TYPE_LINK_VIDEO` (4), while `instOfBiliImage` assigns `ITEM_TYPE_VIDEO` (6).
     * When `showHaveReadState` is true, the entity must be non-null, because its id is read.
     */
    public static IsPostVO instOfVideo(IsPostListEntity isPostListEntity, boolean showHaveReadState) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_LINK_VIDEO;
        isPostVO.isPostListEntity = isPostListEntity;
        // Without the flag, `haveRead` stays at its default of false and the store is not queried.
        if (showHaveReadState) {
            isPostVO.haveRead = ReadPostStore.INSTANCE.isRead(isPostListEntity.getId());
        }
        return isPostVO;
    }

    /**
     * Like the other single-argument overloads, this passes false, so the row is never marked as
     * read.
     */
    public static IsPostVO instOfVideo(IsPostListEntity isPostListEntity) {
        return instOfVideo(isPostListEntity, false);
    }

    public static IsPostVO instOfArticle(IsPostListEntity isPostListEntity, boolean showHaveReadState) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_ARTICLE;
        isPostVO.isPostListEntity = isPostListEntity;
        if (showHaveReadState) {
            isPostVO.haveRead = ReadPostStore.INSTANCE.isRead(isPostListEntity.getId());
        }
        return isPostVO;
    }

    public static IsPostVO instOfArticle(IsPostListEntity isPostListEntity) {
        return instOfArticle(isPostListEntity, false);
    }

    public static IsPostVO instOfImage(IsPostListEntity isPostListEntity, boolean showHaveReadState) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_IMAGE;
        isPostVO.isPostListEntity = isPostListEntity;
        if (showHaveReadState) {
            isPostVO.haveRead = ReadPostStore.INSTANCE.isRead(isPostListEntity.getId());
        }
        return isPostVO;
    }

    public static IsPostVO instOfImage(IsPostListEntity isPostListEntity) {
        return instOfImage(isPostListEntity, false);
    }

    public static IsPostVO instOfLink(IsPostListEntity isPostListEntity, boolean showHaveReadState) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_LINK;
        isPostVO.isPostListEntity = isPostListEntity;
        if (showHaveReadState) {
            isPostVO.haveRead = ReadPostStore.INSTANCE.isRead(isPostListEntity.getId());
        }
        return isPostVO;
    }

    public static IsPostVO instOfLink(IsPostListEntity isPostListEntity) {
        return instOfLink(isPostListEntity, false);
    }


    /**
     * Same pattern as the other factories, but with `ITEM_TYPE_VIDEO` (6).
     */
    public static IsPostVO instOfBiliImage(IsPostListEntity isPostListEntity, boolean showHaveReadState) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_VIDEO;
        isPostVO.isPostListEntity = isPostListEntity;
        if (showHaveReadState) {
            isPostVO.haveRead = ReadPostStore.INSTANCE.isRead(isPostListEntity.getId());
        }
        return isPostVO;
    }

    public static IsPostVO instOfBiliImage(IsPostListEntity isPostListEntity) {
        return instOfBiliImage(isPostListEntity, false);
    }

    /**
     * The not-supported, not-found and top factories never consult `ReadPostStore`, so `haveRead`
     * is always false for them.
     */
    public static IsPostVO instOfNoSport(IsPostListEntity isPostListEntity) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_NOT_SPORT;
        isPostVO.isPostListEntity = isPostListEntity;
        return isPostVO;
    }

    public static IsPostVO instOfNotFound(IsPostListEntity isPostListEntity) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_NOT_FOUND;
        isPostVO.isPostListEntity = isPostListEntity;
        return isPostVO;
    }

    public static IsPostVO instOfTop(IsPostListEntity isPostListEntity) {
        IsPostVO isPostVO = new IsPostVO();
        isPostVO.type = ITEM_TYPE_TOP;
        isPostVO.isPostListEntity = isPostListEntity;
        return isPostVO;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    /**
     * Compares only the wrapped entities via `Objects.equals`, ignoring `type` and `haveRead`.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IsPostVO that = (IsPostVO) o;
        return Objects.equals(isPostListEntity, that.isPostListEntity);
    }

    /**
     * Hashes the same single field that `equals` compares, keeping the two consistent for
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(isPostListEntity);
    }
}
