/*
 * Groups a run of chat comments from one user into a single list row, next to system-text rows and
 * channel-notice rows, with `type` serving as the adapter item type. `instOfCmt` starts a group
 * from one comment. The two `merge` overloads then append a comment or a whole group only when the
 * uid matches and the boundary comments' `lastUpdateTime` values are at most 3600000 ms (one hour)
 * apart. Lookup, delete and head/tail id methods all walk `cmtList` in insertion order.
 */
package com.seldetia.app.island.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import androidx.annotation.NonNull;

import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannelCmtGroupVO implements MultiItemEntity {

    public static final int TYPE_SYS = -1;

    public static final int TYPE_NOTICE = -2;

    public static final int TYPE_CMT = 2;

    public int type;

    public String avatarUrl;

    public String nickName;
    public long createTime;


    public long uid;
    public long islandId;

    public String content;

    public String color;

    /**
     * Starts non-null, so `merge`, the lookups and the id scans never have to null-check it;
     * `instOfCmt` places the group's first comment here.
     */
    public List<IslandChannelCmtEntity> cmtList = new ArrayList<>();

    public IslandChannelEntity channelInfo;

    public static ChannelCmtGroupVO instOfCmt(@NonNull IslandChannelCmtEntity cmt) {
        ChannelCmtGroupVO vo = new ChannelCmtGroupVO();
        vo.type = TYPE_CMT;
        vo.uid = cmt.uid;
        vo.islandId = cmt.islandId;
        vo.createTime = cmt.createTime;
        vo.nickName = cmt.getNickName();
        vo.avatarUrl = cmt.getAvatarUrl();
        vo.color = cmt.getColor();
        vo.cmtList.add(cmt);
        return vo;
    }

    /**
     * Compares only against the newest comment in the group. For example, if the previous comment
     * has `lastUpdateTime` 0 and the new one has 3600001, this returns false and the caller needs
     * a new group. At exactly 3600000 the comment joins, because the test is strictly greater
     * than.
     */
    public boolean merge(@NonNull IslandChannelCmtEntity cmt) {
        if (cmt.uid == this.uid) {

            // An empty list skips the time check, so any comment from the same uid is accepted.
            if (cmtList.size() > 0) {
                IslandChannelCmtEntity prevCmt = cmtList.get(this.cmtList.size() - 1);
                if (Math.abs(prevCmt.lastUpdateTime - cmt.lastUpdateTime) > 3600000L) {
                    return false;
                }
            }
            this.cmtList.add(cmt);
            return true;
        }

        return false;
    }

    /**
     * Checks this group's last comment against the other group's first comment, then appends the
     * other's comments after this group's own. If the other group is empty but has the same uid,
     * this returns true without adding anything.
     */
    public boolean merge(@NonNull ChannelCmtGroupVO group) {
        if (group.uid == this.uid) {

            if (group.cmtList.size() > 0) {
                if (this.cmtList.size() > 0) {
                    IslandChannelCmtEntity prevCmt = this.cmtList.get(this.cmtList.size() - 1);
                    IslandChannelCmtEntity nextCmt = group.cmtList.get(0);
                    if (Math.abs(prevCmt.lastUpdateTime - nextCmt.lastUpdateTime) > 3600000L) {
                        return false;
                    }
                }
                this.cmtList.addAll(group.cmtList);
            }
            return true;
        }

        return false;
    }

    public static ChannelCmtGroupVO instOfSys(String content) {
        ChannelCmtGroupVO vo = new ChannelCmtGroupVO();
        vo.type = TYPE_SYS;
        vo.content = content;
        return vo;
    }


    public static ChannelCmtGroupVO instOfChannelNotice(@NonNull IslandChannelEntity channel) {
        ChannelCmtGroupVO vo = new ChannelCmtGroupVO();
        vo.type = TYPE_NOTICE;
        vo.channelInfo = channel;
        return vo;
    }


    @Override
    public int getItemType() {
        return type;
    }


    public boolean containsCmt(long cmtId) {
        for (int i = 0; i < cmtList.size(); i++) {
            if (cmtList.get(i).id == cmtId) {
                return true;
            }
        }
        return false;
    }


    public IslandChannelCmtEntity getCmt(long cmtId) {
        for (int i = 0; i < cmtList.size(); i++) {
            if (cmtList.get(i).id == cmtId) {
                return cmtList.get(i);
            }
        }
        return null;
    }

    /**
     * Removes the first element equal to `cmt` according to `List.remove(Object)`; nothing happens
     * if it is absent.
     */
    public void deleteCmt(IslandChannelCmtEntity cmt) {
        cmtList.remove(cmt);
    }


    /**
     * Returns the first positive id counted from the front. If no id is positive, it returns the
     * last id it read: ids [-5, 0, 12] give 12, ids [-5, -3] give -3, and an empty list gives 0.
     */
    public long getHeadCmtId() {
        long serverRelativeId = 0;
        for (int i = 0; i < cmtList.size(); i++) {
            serverRelativeId = cmtList.get(i).id;
            if (serverRelativeId > 0) {
                return serverRelativeId;
            }
        }
        return serverRelativeId;
    }


    /**
     * Mirror of `getHeadCmtId` scanning from the back: ids [12, 0, -5] give 12, ids [-5, -3] give
     * -5, and an empty list gives 0.
     */
    public long getTailCmtId() {
        long serverRelativeId = 0;
        for (int i = cmtList.size() - 1; i >= 0; i--) {
            serverRelativeId = cmtList.get(i).id;
            if (serverRelativeId > 0) {
                return serverRelativeId;
            }
        }
        return serverRelativeId;
    }
}
