/*
 * Serializable summary of an island for lists. createBy fills the display fields from an
 * IslandEntity, decideUnread keeps the unread flag in step with latestContentTimestamp, and
 * toGroup turns the summary into an IslandGroupEntity. Identity rests on id alone, so equals,
 * hashCode, sets and map keys treat two summaries with the same id as one, even when their other
 * fields differ.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class IslandSimpleInfoEntity implements Serializable {
    public Long id;
    public String title;
    /**
     * 审核拿下来的title,可能为null
     */
    public String auditTitle;
    public String coverUrl;
    public String bannerUrl;
    public String avatarUrl;
    public String description;
    public boolean isMember = false;
    /**
     * 由decideUnread根据latestContentTimestamp计算
     */
    public boolean unread = false;
    /**
     * Compared with a read timestamp in decideUnread, so both values must share the same clock and
     * unit.
     */
    public long latestContentTimestamp;

    public int type;
    public long defaultChannelId;
    public String typeName;
    public int verifiedType;
    public String verifiedTitle;
    public String verifiedIconUrl;
    public String verifiedTypeName;
    public boolean owner;
    public String subTopic;
    /**
     * 频道列表
     */
    public List<IslandChannelSimpleInfoEntity> channelList;
    public int countMember;
    public long uid;
    public String nickName;
    public long recommendTime;
    public int recommend;

    /**
     * 根据IslandEntity生成岛的简略信息
     */
    public static IslandSimpleInfoEntity createBy(IslandEntity islandEntity
            , long topChannelUpdateTime) {
        // Only id, title, coverUrl and bannerUrl are set. Every other field keeps its default of
        // false, 0 or null, and the three display values come from IslandEntity according to
        // topChannelUpdateTime.
        IslandSimpleInfoEntity convertIsland = new IslandSimpleInfoEntity();
        convertIsland.id = islandEntity.id;
        convertIsland.title = islandEntity.getShowTitle(topChannelUpdateTime);
        convertIsland.coverUrl = islandEntity.getShowCoverUrl(topChannelUpdateTime);
        convertIsland.bannerUrl = islandEntity.getShowBannerUrl(topChannelUpdateTime);
        return convertIsland;
    }

    /**
     * Recomputes unread as latestContentTimestamp > latestReadTimestamp and returns true only when
     * the flag changed. For example, content at 2000 read at 1500 sets unread to true and returns
     * true if it was false. A later call with 2000 sets it to false, since equal counts as read,
     * and returns true again.
     */
    public boolean decideUnread(long latestReadTimestamp) {
        boolean unreadFlagCopy = this.latestContentTimestamp > latestReadTimestamp;
        boolean oldFlag = this.unread;
        this.unread = unreadFlagCopy;
        return oldFlag != unreadFlagCopy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IslandSimpleInfoEntity that = (IslandSimpleInfoEntity) o;
        // Only id is compared, so two summaries with null ids are equal.
        return Objects.equals(id, that.id);
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        // A non-empty auditTitle wins; otherwise the raw title, which may itself be null, is
        // returned. toString prints the raw title field instead.
        return StringUtils.isNotEmpty(auditTitle) ? auditTitle : title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public IslandGroupEntity toGroup() {
        IslandGroupEntity groupEntity = new IslandGroupEntity();
        groupEntity.islandId = this.id;
        groupEntity.title = this.getTitle();
        // The group reuses the island id both as its own id and as its islandId.
        groupEntity.id = this.id;
        return groupEntity;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", unread=" + unread +
                '}';
    }
}
