/*
 * Holds one post as shown in a list: author, island and channel, counts, status codes, rich-text
 * JSON, and link and card data. Identity comes from getId, which prefers ids when it is positive,
 * and equals and hashCode both build on it. As a result, collections treat two entries with the
 * same effective id as the same post. Helper methods decode the int fields: status -1 is deleted,
 * 2 or 3 is in review and 4 is a violation, and several flags count as set only when they equal 1.
 * Several counters and times are boxed and can be null.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;

import java.io.Serializable;
import java.util.Objects;

/**
 * 展示的post数据
 */
public class IsPostListEntity implements Serializable {

    /**
     * 岛id
     */
    public long islandId;
    /**
     * 大于0时作为getId()的返回值
     */
    public long ids;

    /**
     * 通道id
     */
    public long channelId;

    public String channelTitle;

    public long id;

    /**
     * 发布人的用户id
     */
    public long uid;

    /**
     * 用户等级
     */
    public int level;

    /**
     * 状态(-1:删除;2、3:审核中;4:违规)
     */
    public int status;
    /**
     * This field is boxed, like countComment, countLike, liked, lastUpdateTime, createTime,
     * lastCommentTime and topped. Each of them may be null and must be checked before unboxing.
     */
    public Integer type;

    /**
     * 1 为精华
     */
    public int essence;

    /**
     * 是否锁定
     */
    public int hasLock;

    /**
     * 用户头像地址
     */
    public String avatarUrl;
    /**
     * 用户已审核头像地址
     */
    public String auditAvatarUrl;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 用户已审核昵称
     */
    public String auditNickName;
    /**
     * 用户昵称颜色
     */
    public String color;
    /**
     * 帖子标题
     */
    public String articleTitle;
    public String content;
    public Integer countComment;

    /**
     * 点赞人数
     */

    public Integer countLike;

    /**
     * 数据最后一次更新的时间
     */
    public Long lastUpdateTime;
    /**
     * 是否已点赞
     */
    public Boolean liked;
    /**
     * mentionJson 帖子的json数据,用于展示@人员等
     */
    public String mentionTargetsJson;
    /**
     * mentionJson 帖子的json数据,用于展示@地址信息等
     */
    public String hashtagJson;
    /* ————————————buff信息——————————————————————— */
    /**
     * 用户对象岛是否存在关联
     */
    public boolean followed;
    //使用的poap信息
    public PoapInfoEntity inUsePoapInfo;
    //1 User使用Nft头像
    public int usingNftAvatar;
    //发布时间
    public Long createTime;

    //岛标题
    public String islandTitle;

    /**
     * 图片列表信息
     */
    public String imageListJson;

    /**
     * 链接解析信息
     */
    public String linkOgJson;
    /*链接地址*/
    public String linkUrl;

    public int countShare;

    /*文章类型卡片 ,视频、播客、推文卡片*/
    public HtmlSnsQuote snsQuote;

    /**
     * 最后评论时间
     */
    public Long lastCommentTime;
    /*收藏*/
    public boolean collected;
    public Boolean topped;

    /**
     * 是否与社区卡片相关联
     */
    public int hasSocialCard;

    public long socialCardId;

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // IsPostListEntity, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        IsPostListEntity other = (IsPostListEntity) o;


        // Example: an entry with ids 7 and id 3 equals one with ids 0 and id 7, since both report
        // getId 7.
        return this.getId() == other.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public long getId() {
        // A non-positive ids, such as the default 0, falls back to id.
        if (ids > 0) {
            return ids;
        }
        return id;
    }

    public boolean isEssence() {
        return essence == 1;
    }

    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }

    public String getNickName() {
        if (TextUtils.isEmpty(auditNickName)) {
            return StringUtils.nullToEmpty(nickName);
        }
        return auditNickName;
    }

    public String getAvatarUrl() {
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            return StringUtils.nullToEmpty(avatarUrl);
        }
        return auditAvatarUrl;
    }

    public boolean isNft() {
        return usingNftAvatar == 1;
    }

    public boolean isLocked() {
        return hasLock == 1;
    }

    public boolean isDeleted() {
        return status == -1;
    }

    public boolean isInReview() {
        return this.status == 2 || this.status == 3;
    }

    public boolean isViolation() {
        return this.status == 4;
    }

    /**
     * Posts in review (status 2 or 3) still count as normal here, since only deletion and
     * violation are excluded.
     */
    public boolean isNormal() {
        return !isDeleted() && !isViolation();
    }

    public String fancyColor;

    public Long getLastCommentTime() {
        return lastCommentTime;
    }
}
