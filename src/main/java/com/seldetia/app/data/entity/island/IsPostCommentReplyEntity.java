/*
 * Holds one reply under a post comment, with its own author, the author it replies to, the parent
 * comment and parent reply ids, counts and rich-text JSON. Each getter picks the audited value
 * when it is non-empty and the raw one otherwise, but they differ. getNickName passes either
 * choice through StringUtils.formatName, while getAvatarUrl and getRepliedNickName return the
 * chosen field unchanged.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;

public class IsPostCommentReplyEntity implements Serializable {


    /**
     * 服务器pk
     */
    public long id;
    /**
     * 发表评论的uid
     */
    public long uid;
    /**
     * 岛id
     */
    public long islandId;
    /**
     * 父级的评论id(楼号)
     */
    public long commentId;
    /**
     * 父级的回复id
     */
    public long parentReplyId;
    /**
     * 楼层级别
     */
    public int level;
    /**
     * 状态(-1:删除;1:正常)  这里是Comment的状态信息
     */
    public int status;

    /**
     * 用户头像地址
     */
    public String avatarUrl;
    /**
     * 评论拥有者昵称
     */
    public String nickName;
    /**
     * 评论拥有者昵称颜色
     */
    public String color;
    /**
     * 花式颜色
     */
    public String fancyColor = "";
    /**
     * 被回复者昵称
     */
    public String repliedNickName;
    /**
     * 被回复者昵称颜色
     */
    public String repliedColor;
    /**
     * 被回复者花式颜色
     */
    public String repliedFancyColor;
    /**
     * 被回复者uid
     */
    public long repliedUid;

    /**
     * 是否已点赞
     */
    public boolean liked;

    /**
     * 内容
     */
    public String content;
    /**
     * 富文本格式化
     */
    public String mentionTargetsJson;
    //其实这个就是 Json的地址标签
    public String hashtagJson;
    //内容附带的图片或者音频视频资源
    public String resourceUrl;
    /**
     * 点赞数量
     */
    public int countLike;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 最后更新时间
     */
    public long lastUpdateTime;

    /**
     * 使用的poap信息
     */
    public PoapInfoEntity inUsePoapInfo;


    /**
     * 审核头像地址
     */
    public String auditAvatarUrl;

    /**
     * 是否有社区卡片
     */
    public int hasSocialCard;

    /**
     * 评论用户 审核 nick name
     */
    public String auditNickName;

    /**
     * 被回复用户审核 nickname
     */
    public String repliedAuditNickName;

    /**
     * 1 回复的 nft 头像
     */
    public int usingNftAvatar;

    /**
     * social card id
     */
    public long socialCardId;

    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }

    public String getAvatarUrl() {
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            // Unlike the comment entity, the raw avatarUrl is returned as it is, so null comes
            // back when both fields are null.
            return avatarUrl;
        }
        return auditAvatarUrl;
    }

    public String getNickName() {
        if (TextUtils.isEmpty(auditNickName)) {
            // Both branches go through formatName, so the audited and raw names are formatted the
            // same way.
            return StringUtils.formatName(nickName);
        }
        return StringUtils.formatName(auditNickName);
    }

    public String getRepliedNickName() {
        // Reads the replied-to user's audited name first, with no formatting or null handling on
        // either path.
        if (TextUtils.isEmpty(repliedAuditNickName)) {
            return repliedNickName;
        }
        return repliedAuditNickName;
    }


    /**
     * Only 1 marks an NFT avatar; any other value, including the default 0, reads as false.
     */
    public boolean isNft() {
        return usingNftAvatar == 1;
    }

}
