package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.ChainNftPlatform;
import com.seldetia.app.data.entity.island.FileMD5ResultEntity;
import com.seldetia.app.data.entity.island.IsConventionReadEntity;
import com.seldetia.app.data.entity.island.IsLastPunishChannelEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelCmtTopContentEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.channel.VoicePasswordBean;
import com.seldetia.app.data.entity.island.home.HomepageListEntity;
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity;
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandConfigEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandVerifyEntity;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import uo.c_2;
import uo.d_2;
import uo.e_2;
import uo.o_2;
import uo.s_2;
import uo.t_2;

import wj.h_2;

public interface IslandApiV4Service {

    /**
     * 创建岛
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/islands/create")
    h_2<HttpResult<IslandResultEntity>> createIsland(@d_2 Map<String, String> fields);


    /**
     * 岛信息修改
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/islands/{islandId}/update")
    h_2<HttpResult<IslandResultEntity>> islandUpdate(@s_2("islandId") Long islandId, @d_2 Map<String, String> fields);

    /**
     * 用户申请加入岛
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/islands/{islandId}/join")
    h_2<HttpResult<IslandJoinResultEntity>> islandJoinV4(@s_2("islandId") long islandId, @c_2("reason") String reason, @c_2("resourceJson") String resourceJson, @c_2("requestJsonData") String requestJsonData, @d_2 Map<String, Object> fields);

    /**
     * 岛系统频道创建
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/islands/{islandId}/channels/create")
    h_2<HttpResult<IslandChannelResultEntity>> islandChannelCreate(@s_2("islandId") Long islandId, @d_2 Map<String, String> fields);

    /**
     * 加入岛频道
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/join")
    h_2<HttpResult<IslandChannelResultEntity>> islandChannelJoin(@s_2("channelId") Long channelId , @d_2 Map<String, String> fields);

    /**
     * 发布评论
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/messages/send")
    h_2<HttpResult<IslandChannelCmtResultEntity>> islandChannelSendCmt(@s_2("channelId") long channelId, @d_2 Map<String, String> fields);

    /**
     * 编辑 频道评论
     * @param messageId
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/messages/{messageId}/edit")
    h_2<HttpResult<IslandChannelCmtResultEntity>> islandChannelEditCmt(@s_2("channelId") long channelId, @s_2("messageId") long messageId, @d_2 Map<String, String> fields);

    /**
     * 评论置顶
     * @param channelId
     * @param messageId
     * @return
     */
    @o_2("/island/v4/channels/{channelId}/messages/{messageId}/top")
    h_2<HttpResult<EmptyDataEntity>> isChannelCmtTop(@s_2("channelId") long channelId, @s_2("messageId") long messageId);

    /**
     * 取消评论置顶
     * @param channelId
     * @param messageId
     * @return
     */
    @o_2("/island/v4/channels/{channelId}/messages/{messageId}/tops/cancel")
    h_2<HttpResult<EmptyDataEntity>> isChannelCmtTopCancel(@s_2("channelId") long channelId, @s_2("messageId") long messageId);

    /**
     * 置顶评论列表
     * @param channelId
     * @param size
     * @param context
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/messages/tops")
    h_2<HttpResult<CommonListResultEntity<IslandChannelCmtEntity>>> isChannelCmtTopList(@s_2("channelId") long channelId, @c_2("size") Integer size, @c_2("context") String context);

    /**
     * 置顶评论内容
     * @param channelId
     * @return
     */
    @o_2("/island/v4/channels/{channelId}/messages/tops/content")
    h_2<HttpResult<IsChannelCmtTopContentEntity>> isChannelCmtTopContent(@s_2("channelId") long channelId);

    /**
     * 评论置顶显示/隐藏
     * @param channelId
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/users/@me/tops/set")
    h_2<HttpResult<EmptyDataEntity>> isChannelCmtTopReport(@s_2("channelId") long channelId, @d_2 Map<String, String> fields);


    /**
     * 岛首页列表
     * @param islandId
     * @return
     */
    @o_2("/island/v4/{islandId}/homePage/list")
    h_2<HttpResult<HomepageListEntity>> islandHomePageList(@s_2("islandId") long islandId);

    /**
     * 岛统计
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/activity/days")
    h_2<HttpResult<IslandStatEntity>> islandStatActiveDays(@s_2("islandId") Long islandId);


    /**
     * 公示岛认证(提交申请)
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/public/apply")
    h_2<HttpResult<EmptyDataEntity>> islandPublicApply(@s_2("islandId") Long islandId);

    /**
     * 取消公示认证，转换为普通的岛
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/public/close")
    h_2<HttpResult<EmptyDataEntity>> islandPublicClose(@s_2("islandId") Long islandId);

    /**
     * 验证公约是否已经读过
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/public/convention/isRead")
    h_2<HttpResult<IsConventionReadEntity>> islandPublicConventionRead(@s_2("islandId") Long islandId);

    /**
     * 记录公约已读
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/public/convention/record")
    h_2<HttpResult<EmptyDataEntity>> islandPublicConventionRecord(@s_2("islandId") Long islandId);

    /**
     * 查看入会问题列表
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/join/questions")
    h_2<HttpResult<CommonListResultEntity<IsItemQuestionEntity>>> islandQueryQuestionBank(@s_2("islandId") long islandId);

    /**
     * 保存入会问题列表
     * @param islandId
     * @param requestJsonDataStr
     * @return
     */
    @e_2
    @o_2("/island/v4/islands/{islandId}/join/questions/create")
    h_2<HttpResult<EmptyDataEntity>> islandSaveJoinIslandQuestionBank(@s_2("islandId") long islandId, @c_2("requestJsonData") String requestJsonDataStr);

    /**
     * 保存入会验证配置
     * @param requestJsonDataStr
     * @return
     */
    @e_2
    @o_2("/island/v4/islands/{islandId}/join/config/create")
    h_2<HttpResult<EmptyDataEntity>> islandJoinVerifyMethod(@s_2("islandId") long islandId, @c_2("requestJsonData") String requestJsonDataStr);


    /**
     * 需要验证，获取入会验证配置列表
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/join/config/all")
    h_2<HttpResult<IsJoinIslandVerifyEntity>> islandGetJoinVerifyMethod(@s_2("islandId") long islandId);

    /**
     * 获取加入岛配置(基础信息)
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/join/config")
    h_2<HttpResult<IsJoinIslandConfigEntity>> islandGetJoinConfig(@s_2("islandId") long islandId);


    /**
     * 查询最新的处罚通知频道
     * @param islandId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/punish/notice/channel")
    h_2<HttpResult<IsLastPunishChannelEntity>> queryIslandLastPunishChannel(@s_2("islandId") long islandId);

    /**
     * 获取用户直播语音频道聊天的临时密码
     * @return
     */
    @o_2("/island/v4/channels/{channelId}/voice/password")
    h_2<HttpResult<VoicePasswordBean>> getVoicePassword(@s_2("channelId") Long channelId);


    /**
     * 查询文件MD5历史记录
     * @param MD5Str
     * @return
     */
    @o_2("/api/oss/file/history")
    h_2<HttpResult<FileMD5ResultEntity>> checkFileHistory(@t_2("MD5Str") String MD5Str);


    /**
     * 保存MD5记录
     * @param fileName
     * @param resourceUrl
     * @param fileSize
     * @param MD5Str
     * @param resourceType
     * @return
     */
    @o_2("/api/oss/file/record")
    h_2<HttpResult<FileMD5ResultEntity>> recordFileMD5(@t_2("fileName") String fileName, @t_2("resourceUrl") String resourceUrl, @t_2("fileSize") long fileSize, @t_2("MD5Str") String MD5Str, @t_2("resourceType") int resourceType);


    /**
     * 查看支持NFT的链
     * @return
     */
    @o_2("/chain/nft/plats")
    h_2<HttpResult<ChainNftPlatform>> chainNftPlatform();

    /**
     * 获取提醒通知设置
     * @param channelId 频道ID
     * @return
     */
    @o_2("/island/v4/channels/{channelId}/users/notify/setting")
    h_2<HttpResult<IsChannelNotifySettingEntity>> islandChannelNotifySetting(@s_2("channelId") long channelId);
    /**
     * 获取频道下发的消息/直播提醒
     * @param islandId 岛ID
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/users/notify/settings")
    h_2<HttpResult<IsChannelNotifySettingListResultEntity>> islandChannelNotifySettingList(@s_2("islandId") long islandId);

    /**
     * 设置频道发来的提醒
     * @param channelId 频道ID
     * @param notifySetting notifySetting 0:无通知 1:仅提醒 2:提醒并发送通知
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/users/notify/setting/update")
    h_2<HttpResult<EmptyDataEntity>> islandChannelNotifySettingUpdate(@s_2("channelId") long channelId, @c_2("notifySetting") int notifySetting);


    /**
     * 申请音视频频道嘉宾上台
     * @param channelId
     * @param userId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/voice/move/users/{userId}/channels/{channelId}/apply")
    h_2<HttpResult<EmptyDataEntity>> isLiveMoveChannelApply(@s_2("islandId") long islandId, @s_2("channelId") long channelId, @s_2("userId") long userId);

    /**
     * 确认音视频频道嘉宾上台
     * @param islandId
     * @param channelId
     * @return
     */
    @o_2("/island/v4/islands/{islandId}/voice/move/channels/{channelId}")
    h_2<HttpResult<EmptyDataEntity>> isLiveMoveChannelConfirm(@s_2("islandId") long islandId, @s_2("channelId") long channelId);

    /**
     * 嘉宾上台|下台
     * @param channelId
     * @return
     */
    @e_2
    @o_2("/island/v4/channels/{channelId}/voice/users/{userId}/switch-spk")
    h_2<HttpResult<IsLiveResultEntity>> isLiveSetSpeakerStatus(@s_2("channelId") long channelId, @s_2("userId") long userId, @c_2("status") int status);
}
