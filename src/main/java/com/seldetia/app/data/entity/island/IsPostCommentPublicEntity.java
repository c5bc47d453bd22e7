/*
 * Holds one comment on a post as delivered by the server, including its author, counts, rich-text
 * JSON, attached resource and nested replies. The getters prefer the audited nickname and avatar
 * when present and otherwise fall back to the raw values via StringUtils.nullToEmpty. The int
 * flags hasSocialCard and usingNftAvatar read as true only when they equal 1.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class IsPostCommentPublicEntity implements Serializable {


    /**
     * 岛id
     */
    public long islandId;
    /**
     * 通道id
     */
    public long channelId;
    /**
     * 文章id
     */
    public long articleId;
    /**
     * 服务器pk
     */
    public long id;
    /**
     * 发表评论者id
     */
    public long uid;
    /**
     * 楼层级别
     */
    public int level;
    /**
     * 状态(-1:删除;1:正常)  这里是Comment的状态信息
     */
    public int status;
    /**
     * 楼层号
     */
    public int floor;
    /**
     * 评论头像图片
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
    public String fancyColor = "";
    /**
     * 是否已点赞
     */
    public boolean liked;
    /**
     * 本层楼状态变为热门标志(true:热门)
     */
    public boolean isHot;
    public boolean hasTitle;
    /**
     * 内容
     */
    public String content;
    /**
     * 富文本格式化
     */
    public String mentionTargetsJson;
    /**
     * 其实这个就是 Json的地址标签
     */
    public String hashtagJson;
    /**
     * 内容附带的图片或者音频视频资源
     */
    public String resourceUrl;
    /**
     * 点赞数量
     */
    public int countLike;
    /**
     * 回复数量
     */
    public int replyCount;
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
     * 回复列表
     */
    public List<IsPostCommentReplyEntity> replyList;
    /**
     * 审核头像地址
     */
    public String auditAvatarUrl;
    /**
     * 结合着社交卡片展示的
     */
    public long socialCardId;


    /**
     * This flag is stored as an int, and isHasSocialCard reports true only for 1, so 0, 2 or -1
     * all read as no card.
     */
    public int hasSocialCard;

    public String auditNickName;

    /**
     * 1 用户使用 nft 头像
     */
    public int usingNftAvatar;

    /**
     * Leaves every field at its Java default: numbers 0 and strings null, except fancyColor.
     */
    public IsPostCommentPublicEntity() {
    }

    /**
     * 本地增加的 展示用的打标
     */
    public IsPostCommentPublicEntity(long id) {
        // Only the id is set; all other fields keep their defaults.
        this.id = id;
    }


    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }

    public String getNickName() {
        // TextUtils.isEmpty is true for both null and "", so an empty audited name also falls back
        // to nickName.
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


}
