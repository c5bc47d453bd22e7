/*
 * Represents one message in an island channel: a type code, a status and pin state, the sender's
 * identity, and many display extras such as mentions, gifts, a red packet and related-content
 * links. The type checks, pin helpers and mention flags each compare a plain int field against the
 * constants. The display getters prefer the audited nickname, audited avatar and explicit color
 * over the raw values. Resource info is parsed from resourceJson on first use and cached.
 * appendNickNameWithContent and removeNickNameAppend share the isAppendNickName flag, so the
 * nickname prefix is added and removed in pairs.
 */
package com.seldetia.app.data.entity.island.channel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.IslandIdentityGroupEntity;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.PoapInfoEntity;
import com.seldetia.app.data.entity.island.RedPacketEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.reward.GiftCountEntity;

import java.io.Serializable;
import java.util.List;

import kotlin.text.StringsKt;

public class IslandChannelCmtEntity implements MultiItemEntity, Serializable {

    /**
     * Message type codes. TEXT through RED_PACKET form the contiguous range 1 to 7 that
     * allowAddTop accepts, while SYS_MSG at 1000 lies outside it.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_FORWARD = 4;
    public static final int TYPE_FILE = 5;
    public static final int TYPE_CARD = 6;
    public static final int TYPE_RED_PACKET = 7;
    public static final int TYPE_SYS_MSG = 1000;

    /**
     * Values for status. In this class only STATUS_UPDATE is tested, by isUpdated.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_UPDATE = 2;
    public static final int STATUS_DELETE = -1;

    public static final int RELATED_TYPE_CIRCLE = 1; // 内容关联社群
    public static final int RELATED_TYPE_EXCHANGE = 2; // 内容关联交换
    public static final int RELATED_TYPE_RANK = 3; // 内容关联榜上有名
    public static final int RELATED_TYPE_LOTTERY = 4; // 内容关联抽奖
    public static final int RELATED_TYPE_VOTE = 5; //内容关联投票
    public static final int RELATED_TYPE_FORWARD_ISLAND = 6;
    public static final int RELATED_TYPE_ANIMAL_MOVE = 7; // 动物搬家
    public static final int RELATED_TYPE_BUILD_SCENE = 8; // 搭建场景

    public static final int TOP_STATUS_NONE = 0; // 取消置顶
    public static final int TOP_STATUS_ADDED = 1; // 已被置顶

    /**
     * cmt id
     */
    public long id;
    /**
     * channel id
     */
    public long islandChannelId;
    public long islandId;
    public String nickName;
    public String auditAvatarUrl;
    public String auditNickName;
    public String avatarUrl;
    public long uid;
    public int level; // 楼层号
    /**
     * 1: 文字  2: 图片  3: 视频  4:转发  5:文件   6:社交卡片  1000: 系统消息
     */
    public int type;
    public String content;
    public long createTime;
    public long lastUpdateTime;
    public HtmlSnsQuote snsQuote;
    public IslandCmtReactionEntity cmtReaction;
    public long referencedMessageId; //被引用的messageId
    public String tk; // 验证唯一性
    public int status; // 未作修改和修改
    public String fancyColor;
    public IslandIdentityGroupEntity maxLevelIslandIdentityGroup;
    public boolean isParsed;
    public String cardJson; // 只有当type是CARD 的时候，才有此字段
    public int hasSocialCard; // 1 表示有社交卡片
    public String resourceJson; // 内容格式，参考IsResourceInfoEntity
    public String hashtagJson;
    public int ver; // 0 旧样式，1 新样式
    public int mentionAll; // 是否可以mentionall
    public List<DoRoleEntity> mentionRoles; // 查询text消息内包含的角色标签
    public List<IslandChannelSimpleInfoEntity> mentionChannels; // 查询text消息内包含的文字频道标签
    public List<IsSimpleUserInfoEntity> mentionUsers;// 查询消息内包含的用户标签
    public int violation; //违规(0：无违规,1：有违规)
    public int mentionOnline; // 是否可以mention online，显示在线人数
    public String mentionTargetsJson;
    public int bot; // bot == 1 表示标记为bot
    public PoapInfoEntity inUsePoapInfo; // 使用中的poap
    public List<GiftCountEntity> giftCountList; // 在用户聊天区直接显示的礼物列表
    public boolean canGifts; // 是否可以送礼
    public long socialCardId;
    public int usingNftAvatar;// 是否展示特殊头像框
    public RedPacketEntity redPacket;
    public int topStatus; // 0：取消置顶，1: 已置顶
    public String color;
    public boolean isLocalSend; //是否是本地发送
    public boolean isHandledOriginText; //标志原始数据是否进行过改造
    public boolean isAppendNickName; //文字的消息内容，是否添加了昵称
    @Nullable
    public IslandChannelTopCmtEntity topMessage;
    public IslandChannelCmtEntity referencedMessage;//被引用的消息
    public int edited; // 消息是否已编辑
    public String jumpUrl; // 跳转信息
    public String relatedContent;
    public String relatedJumpUrl;
    public int relatedType;//附带关联类型 1-圈子
    public String relatedSource;
    public String relatedImageUrl;// 附带关联缩略图
    public String relatedIconUrl;// 附带关联icon
    /**
     * Kept private behind a getter and setter, unlike the other fields, and set to false by the
     * constructor.
     */
    private boolean privateMessage;

    /**
     * Cache for getResourceInfoEntity, filled by the first successful parse of resourceJson.
     */
    private IsResourceInfoEntity resInfo;

    public IslandChannelCmtEntity() {
        this.privateMessage = false;
    }

    public void setPrivateMessage(boolean privateMessage){
        this.privateMessage = privateMessage;
    }

    public boolean getPrivateMessage(){
        return privateMessage;
    }

    public boolean isUpdated() {
        return status == STATUS_UPDATE;
    }

    public boolean isTopAdded() {
        return topStatus == TOP_STATUS_ADDED;
    }

    public void cancelTop() {
        this.topStatus = TOP_STATUS_NONE;
    }

    /**
     * Accepts types 1 to 7 inclusive. A system message (1000), or any code outside that range,
     * cannot be pinned.
     */
    public boolean allowAddTop() {
        return TYPE_TEXT <= type && type <= TYPE_RED_PACKET;
    }

    public void setTopAdded() {
        this.topStatus = TOP_STATUS_ADDED;
    }

    /**
     * Normalises any non-zero input to TOP_STATUS_ADDED, so a server value such as 5 is stored as
     * 1 and isTopAdded keeps working.
     */
    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus != 0 ? TOP_STATUS_ADDED : TOP_STATUS_NONE;
    }

    /**
     * Only the first reaction's count is inspected. A list whose first entry has count 0 reports
     * no reaction, even if later entries have counts.
     */
    public boolean hasReaction() {
        return cmtReaction != null
                && cmtReaction.reactionList != null
                && cmtReaction.reactionList.size() > 0
                && cmtReaction.reactionList.get(0).count > 0;
    }

    public IslandCmtReactionEntity getCmtReaction() {
        return cmtReaction;
    }


    public boolean isOriginTextStyle() {
        return ver == 0;
    }

    public boolean isText() {
        return type == TYPE_TEXT;
    }

    public boolean isSystemMsg() {
        return type == TYPE_SYS_MSG;
    }

    public boolean isCard() {
        return type == TYPE_CARD;
    }

    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }

    public boolean isNft() {
        return usingNftAvatar == 1;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isForward() {
        return type == TYPE_FORWARD;
    }

    public boolean isFile() {
        return type == TYPE_FILE;
    }
    public boolean isRedPacket() {
        return type == TYPE_RED_PACKET;
    }

    public boolean isViolation() {
        return violation != 0;
    }

    public boolean allowMetionOnline(){
        return mentionOnline>0;
    }

    public boolean allowMentionAll() {
        return mentionAll>0;
    }

    public boolean hasGifts() {
        return giftCountList != null && giftCountList.size() > 0;
    }

    /**
     * Copies only clickable and desc into the existing redPacket, and keeps that object rather
     * than replacing it. Nothing happens if either side is null.
     */
    public void updateRedPacket(RedPacketEntity entity) {
        if (redPacket != null && entity != null) {
            redPacket.setClickable(entity.getClickable());
            redPacket.setDesc(entity.getDesc());
        }
    }

    /**
     * Uses the audited name only when this message's sender uid equals the given uid. For any
     * other uid it falls back to nickName even if auditNickName is set.
     */
    public String getNickName(long uid) {
        if (!TextUtils.isEmpty(auditNickName) && this.uid == uid) {
            return auditNickName;
        }
        return StringUtils.nullToEmpty(nickName);
    }

    public String getAvatarUrl(long uid) {
        if (!TextUtils.isEmpty(auditAvatarUrl) && uid == this.uid) {
            return auditAvatarUrl;
        }
        return StringUtils.nullToEmpty(avatarUrl);
    }

    /**
     * Unlike getAvatarUrl(long), the audited avatar wins whenever it is non-empty, whoever is
     * asking.
     */
    public String getAvatarUrl() {
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            return StringUtils.nullToEmpty(avatarUrl);
        }
        return auditAvatarUrl;
    }

    /**
     * Prefers auditNickName whenever it is non-empty, with no uid check, and otherwise falls back
     * to nickName.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(auditNickName)) {
            return StringUtils.nullToEmpty(nickName);
        }
        return auditNickName;
    }

    /**
     * Joins the nickname and relatedContent with the same full-width colon used by
     * appendNickNameWithContent.
     */
    public String getAppendedNickNameRelatedContent() {
        return getNickName() + "：" + relatedContent;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Returns null when resourceJson is empty. A parse exception is swallowed and leaves resInfo
     * null, so the parse is tried again on the next call. Once parsing succeeds, later calls
     * return the cached object without reading resourceJson again.
     */
    public IsResourceInfoEntity getResourceInfoEntity() {
        if (StringUtils.isEmpty(resourceJson)) {
            return null;
        }
        if (resInfo == null) {
            try {
                resInfo = JSON.parseObject(resourceJson, IsResourceInfoEntity.class);
            } catch (Exception ignored) {
            }
        }
        return resInfo;
    }

    public boolean isImgOrExpression() {
        // The second getResourceInfoEntity call returns the cached object, so the JSON is parsed
        // at most once here.
        return getResourceInfoEntity() != null && getResourceInfoEntity().isImgOrExpression();
    }

    public boolean isUsedForExpression() {
        return getResourceInfoEntity() != null && getResourceInfoEntity().isUsedForExpression();
    }

    /**
     * Order of choice: the explicit color, then the top identity group's color, then "". Only null
     * triggers a fallback, so an explicit "" color is returned as is.
     */
    public String getColor() {
        if (color == null && maxLevelIslandIdentityGroup != null) {
            return maxLevelIslandIdentityGroup.color;
        }
        if (color == null) {
            return "";
        }
        return color;
    }

    /**
     * The isAppendNickName flag makes repeat calls no-ops. For example, nickname "Ann" and content
     * "hi" become "Ann：hi" once, not "Ann：Ann：hi".
     */
    public void appendNickNameWithContent() {
        if (isAppendNickName) {
            return;
        }
        content = getNickName() + "：" + content;
        isAppendNickName = true;
    }

    /**
     * Rebuilds the prefix from the current nickname. If the nickname changed after appending, the
     * prefix no longer matches and the content stays unchanged, but the flag is still cleared.
     */
    public void removeNickNameAppend() {
        if (!isAppendNickName) {
            return;
        }
        String nickNameAppend = getNickName() + "：";
        if (content.startsWith(nickNameAppend)) {
            // plain prefix removal; the nickname is not a regex
            content = content.substring(nickNameAppend.length());
        }
        isAppendNickName = false;
    }

    /**
     * Kotlin trimEnd drops trailing whitespace only, so "hi \n" becomes "hi" while leading spaces
     * stay.
     */
    public void trimEndContent() {
        content = StringsKt.trimEnd(content).toString();
    }

}
