/*
 * Process-wide cache of mention targets keyed by id: users, roles and channels, plus two flags for
 * mentioning everyone or online members. The single-entity methods add an entity only when it
 * reports that it exists. cacheRelatedData adds a comment's mention lists in bulk with no
 * existence check, and a later entry replaces an earlier one with the same id. release empties the
 * three maps.
 */
package com.seldetia.app.component.text.plugin

import com.seldetia.app.common.util.CollectionUtil
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity

/**
 *  用于处理 @ 某人的功能
 */
object MarkCacheRelatedDataManager {

    val mUserMap = HashMap<Long, IsSimpleUserInfoEntity>()
    val mRoleMap = HashMap<Long, DoRoleEntity>()
    val mChannelMap = HashMap<Long, IslandChannelSimpleInfoEntity>()
    val mMentionAllMap = HashMap<Long, Boolean>()
    /**
     * This is overwritten on every cacheRelatedData call, so it reflects only the most recently
     * cached comment.
     */
    private var mMentionAll = false     //是否全体
    private var mMentionOnline = false  //是否在线者

    fun cacheMentionUserRelatedData(user: IsSimpleUserInfoEntity) {
        if (user.isExist()){
            mUserMap[user.uid] = user
        }
    }

    fun cacheMentionRoleRelatedData(role: DoRoleEntity) {
        if (role.isExist()){
            mRoleMap[role.id] = role
        }
    }

    fun cacheMentionChannelRelatedData(channel: IslandChannelSimpleInfoEntity) {
        if (channel.isExists){
            mChannelMap[channel.id] = channel
        }
    }

    /**
     * 解析 @ 的相关数据, 包含用户/身份组/频道/全体/在线 信息
     */
    fun cacheRelatedData(cmt: IslandChannelCmtEntity) {
        mMentionAll = cmt.allowMentionAll()        //peopleAll
        mMentionOnline = cmt.allowMetionOnline()   //peopleOnline

        // isNotEmpty guards the forEach; a user whose uid is already cached replaces the earlier
        // entry.
        if (CollectionUtil.isNotEmpty(cmt.mentionUsers)) {
            cmt.mentionUsers.forEach { user ->
                mUserMap[user.uid] = user
            }
        }
        if (CollectionUtil.isNotEmpty(cmt.mentionRoles)) {
            cmt.mentionRoles.forEach { role ->
                mRoleMap[role.id] = role
            }
        }
        if (CollectionUtil.isNotEmpty(cmt.mentionChannels)) {
            cmt.mentionChannels.forEach { channel ->
                mChannelMap[channel.id] = channel
            }
        }
    }

    fun getMentionAll(): Boolean {
        return mMentionAll
    }

    fun getMentionOnline(): Boolean {
        return mMentionOnline;
    }

    /**
     * Clears only the user, role and channel maps; the two flags and mMentionAllMap keep their
     * values.
     */
    fun release() {
        mUserMap.clear()
        mRoleMap.clear()
        mChannelMap.clear()
    }
}
