/*
 * Comment record that carries a short list of recent sub-comments alongside the total count
 * countSubComment. addSubComment and updateReplyList keep that list in step with new replies, and
 * getColor picks the name color from the comment or from its identity group.
 */
package com.seldetia.app.data.entity.ac;

import androidx.annotation.NonNull;

import com.seldetia.app.data.entity.island.IslandIdentityGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class AcCommentEntity {
    public long id;
    public long uid; //评论人UID
    public long repliedId; //被回复的ID
    public String repliedNickName; //被回复人昵称
    public long parentId; //父评论ID
    public long relatedId; //评论关联的动态或评论ID
    public int type; //评论类型
    public String content; //评论（回复）的内容
    public String nickName; //发送者昵称
    public String avatarUrl; //发送者头像
    public String color; //发布者昵称颜色
    public int level; //发布者权限等级
    public IslandIdentityGroupEntity maxLevelIslandIdentityGroup; //岛屿权限组 (包含权限组颜色)
    public int countSubComment; //子评论数量
    public long createTime;
    public long lastUpdateTime;

    //势力卡状态
    public int hasSocialCard;
    public int socialCardId;

    public List<AcCommentEntity> recentlySubComment; //临近的子评论
    //感谢数量
    public int countGratitude;

    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }


    /**
     * Creates the list lazily and inserts at index 0, so the newest reply comes first.
     * countSubComment is left unchanged here.
     */
    public void addSubComment(@NonNull AcCommentEntity entity){
        if(recentlySubComment == null){
            recentlySubComment = new ArrayList<>();
        }
        recentlySubComment.add(0, entity);
    }

    public boolean hasReplies(){
        return recentlySubComment != null &&recentlySubComment.size() > 0;

    }

    public void updateReplyList(int countSubComment, List<AcCommentEntity> recentlySubComment){
        this.countSubComment = countSubComment;

        // When either list is null, the reference is simply replaced. Otherwise the contents are
        // copied into the existing list, so any outside reference to it stays current. Passing
        // null empties the replies, and hasReplies then returns false.
        if(this.recentlySubComment == null || recentlySubComment == null) {
            this.recentlySubComment = recentlySubComment;
        }else{
            this.recentlySubComment.clear();
            this.recentlySubComment.addAll(recentlySubComment);
        }

    }

    /**
     * The comment's own color wins; otherwise the identity group's color is used, else an empty
     * string.
     */
    public String getColor() {
        return color != null ? color : maxLevelIslandIdentityGroup != null ? maxLevelIslandIdentityGroup.color : "";
    }
}
