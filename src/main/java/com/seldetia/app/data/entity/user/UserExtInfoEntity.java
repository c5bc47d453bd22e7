/*
 * Extra profile data shown with a user. It covers counts of posts, likes, followers, comments and
 * thanks, along with level, live-room state, points, the relation to the viewer, and activities.
 * It also carries island and role-group data and membership records.
 */
package com.seldetia.app.data.entity.user;

import com.seldetia.app.data.entity.island.IslandActivityEntity;
import com.seldetia.app.data.entity.island.IslandIdentityGroupEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandPointsInfo;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;

import java.util.List;

public class UserExtInfoEntity {
    public int countArticle;
    public int totalArticleLike;// 总获赞
    public int countBothJoinedIsland;
    public int followerCount;// 粉丝量
    public int countComment;
    public int totalGratitude;// 感谢数
    public int countEssence;
    public int totalListCollected;
    public int followCount;// 关注量
    public int joinDays;//入驻天数
    public int bot;
    public int level;//等级
    public String levelName;//等级名称
    public long roomId;
    /**
     * Set explicitly to false, which is also Java's default for a boolean field.
     */
    public boolean onLiving = false;//默认false
    /**
     * Kept as a String, unlike the other counts, so it needs parsing before any arithmetic.
     */
    public String giftsMemberCount;
    public int totalLikes;
    public int totalLikesInIsland;

    // 处罚记录数
    public int countPunishmentLog;
    public IslandPointsInfo points;//等级，积分
    public int relationship;//	用户与该成员的关系（0：无关系，1：粉丝，2：关注）
    public List<IslandActivityEntity> activities;

    public IslandSimpleInfoEntity simpleIslandVO;
    public List<IslandIdentityGroupEntity> userIslandIdentityGroupList;
    public FriendCardDetailEntity socialCard;//好友信息

    public IslandMemberEntity islandMember;
    public IslandMemberEntity invitedMember;//被我邀请



    public UserExtInfoEntity() {
    }
}
