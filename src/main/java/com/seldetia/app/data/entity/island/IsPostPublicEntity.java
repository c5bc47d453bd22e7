/*
 * Holds the full public data of one post: author, audit overrides, counts, rich text, links, gifts
 * and status. The getters resolve what to show. Audited nickname and avatar win when non-empty,
 * content comes from detailTemplateText or richText, and getOriginalAvatarUrl and
 * getOriginalNickname skip the audit values. Small predicates decode status and the int flags:
 * status -1 is deleted, 1 is normal and 2 or 3 is under audit, and essence, hasLock,
 * usingNftAvatar and hasSocialCard count only when they equal 1.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.reward.GiftCountEntity;

import java.io.Serializable;
import java.util.List;

public class IsPostPublicEntity implements Serializable {

    /**
     * 岛id
     */
    public long islandId;

    /**
     * 通道id
     */
    public long channelId;

    /**
     * 服务器ID
     */
    public long id;

    /**
     * 花式颜色
     */
    public String fancyColor = "";


    /**
     * 发布人的用户id
     */
    public long uid;

    /**
     * 用户等级
     */
    public int level;

    /**
     * 状态(-1:删除;1:正常;2、3:审核中)
     */
    public int status;

    /**
     * 类型
     */
    public int type;

    /**
     * 是否进行精华设置
     */
    public int essence;

    public int statusType;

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
     * 用户已审核 nickname
     */
    public String auditNickName;
    /**
     * 用户昵称颜色
     */
    public String color;

    /**
     * 文章标题
     */
    public String articleTitle;

    /**
     * 评论数
     */
    public int countComment;
    /**
     * 点赞人数
     */
    public int countLike;

    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 数据最后一次更新的时间
     */
    public long lastUpdateTime;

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
     * 是否已点赞
     */
    public boolean liked;
    /**
     * 用户对象岛是否存在关联
     */
    public int followed;

    //使用的poap信息
    public PoapInfoEntity inUsePoapInfo;

    //图片列表信息
    public String imageListJson;

    //原文链接
    public String originalLink;

    //编辑器版本
    public String editorVer;

    public String detailTemplateText;

    public String richText;

    //礼物列表
    public List<GiftCountEntity> giftCountList;

    public boolean canGifts;

    public int countRead;

    /* 内容 */
    public String content;
    /*来源地址*/
    public String copyright;
    /*收藏*/
    public boolean collected;
    //链接解析信息
    public String linkOgJson;
    //链接地址
    public String linkUrl;
    /*文章分享数*/
    public int countShare;

    //  Nft 头像标识
    public int usingNftAvatar;


    /**
     * 是否与社区卡片相关联
     */
    public int hasSocialCard;

    public long socialCardId;

    /**
     * 创作来源
     */
    public int creationType;

    public boolean isEssence() {
        return essence == 1;
    }

    /**
     * Status 2 and 3 are both auditing, and isNormal (only 1) and isDeleted (only -1) are false
     * for them. Any other code matches none of the three.
     */
    public boolean isAuditing() {
        return this.status == 2 || this.status == 3;
    }

    public boolean isHasGifts() {
        // A null list and an empty list both report no gifts, so callers can check this before
        // iterating giftCountList.
        return giftCountList != null && giftCountList.size() > 0;
    }

    public boolean topped;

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

    public String getContent() {
        // The content field is not consulted here. When detailTemplateText is null or empty,
        // richText is returned, even if it is null.
        return TextUtils.isEmpty(detailTemplateText) ? richText : detailTemplateText;
    }

    public boolean isLocked() {
        return hasLock == 1;
    }

    public boolean isDeleted() {
        return this.status == -1;
    }

    public boolean isNormal() {
        return this.status == 1;
    }

    public boolean isNft() {
        return usingNftAvatar == 1;
    }

    /**
     * Lock flag read by isLocked; only the value 1 means locked.
     */
    public int hasLock;


    public String getOriginalAvatarUrl() {
        // Bypasses auditAvatarUrl, returning the raw avatar through nullToEmpty even when an
        // audited one exists.
        return StringUtils.nullToEmpty(avatarUrl);
    }

    public String getOriginalNickname() {
        return StringUtils.nullToEmpty(nickName);
    }

    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }
}
