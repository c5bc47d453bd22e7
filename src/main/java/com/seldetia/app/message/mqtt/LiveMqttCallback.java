/*
 * Decrypts each incoming MQTT payload, parses it as a JSON array of envelopes, and turns every
 * envelope into a typed chat or island message chosen by its integer baseType and subType.
 * messageArrived hands the raw message to handleMessage, which loops over the array and calls
 * handleSingleMessage once per element. That method builds the message object, stamps the
 * envelope's baseType and subType onto it, and passes it to the abstract handler that a subclass
 * supplies. A few island subtypes also act at once: they record a user add time, update the
 * blacklist or the account's temporary-block flag, show a toast, or start and stop voice-speak
 * reporting. Exceptions from decoding and dispatch are caught and logged here, not passed back to
 * the MQTT client.
 */
package com.seldetia.app.message.mqtt;

import app.conversation.ConversationManager;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.seldetia.app.common.util.cipher.CipherUtil;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.chat.ConversationEntity;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IslandActivityEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandMqttReactionEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelClassifyEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.live.IsLiveMoveApplyEntity;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.data.entity.island.live.VoiceMicSortInvitedEntity;
import com.seldetia.app.island.live.service.UserAddTimeLimiter;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.message.chat.ChatBaseMsg;
import com.seldetia.app.message.chat.ChatDataMsg;
import com.seldetia.app.message.chat.ChatPrivateMessage;
import com.seldetia.app.message.chat.ChatRecallMsg;
import com.seldetia.app.message.chat.ChatSyncMsg;
import com.seldetia.app.message.island.AccountBanMsg;
import com.seldetia.app.message.island.AccountBlackMsg;
import com.seldetia.app.message.island.ActiveRemoveMsg;
import com.seldetia.app.message.island.IsChannelActionMsg;
import com.seldetia.app.message.island.IsChannelNoticeUpdateMsg;
import com.seldetia.app.message.island.IsChannelReactionUpdateMsg;
import com.seldetia.app.message.island.IsChannelTopActionMsg;
import com.seldetia.app.message.island.IslandActiveChangeMsg;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.island.IslandCmtMsg;
import com.seldetia.app.message.island.IslandCreateMsg;
import com.seldetia.app.message.island.IslandDismissMsg;
import com.seldetia.app.message.island.IslandJoinAuditMsg;
import com.seldetia.app.message.island.IslandLiveChangeMsg;
import com.seldetia.app.message.island.IslandLiveMicEnableMsg;
import com.seldetia.app.message.island.IslandLiveMicSortInviteMsg;
import com.seldetia.app.message.island.IslandLiveMoveMsg;
import com.seldetia.app.message.island.IslandLiveMsg;
import com.seldetia.app.message.island.IslandLiveOpenMicMsg;
import com.seldetia.app.message.island.IslandNoticeMsg;
import com.seldetia.app.message.island.IslandPermissionChangeMsg;
import com.seldetia.app.message.island.IslandPoapAirMsg;
import com.seldetia.app.message.island.IslandPostMsg;
import com.seldetia.app.message.island.IslandRemoveMemberMsg;
import com.seldetia.app.message.island.IslandSortMsg;
import com.seldetia.app.message.island.IslandSystemMsg;
import com.seldetia.app.message.island.IslandUpdateMsg;
import com.seldetia.app.message.island.ReceiveGiftChangeMsg;
import com.seldetia.app.message.island.ReceiveGiftMsg;
import com.seldetia.app.message.island.UserChangeMsg;
import com.seldetia.app.message.island.VoiceExploreQuestionChangeMsg;
import com.seldetia.app.message.island.VoiceLightStageChangeMsg;
import com.seldetia.app.message.island.social.GuestsListChangeMsg;
import com.seldetia.app.message.island.social.LightOnActionMsg;
import com.seldetia.app.message.island.social.LightOnOverSummaryReadyMsg;
import com.seldetia.app.message.island.social.PromotionSetChangeMsg;
import com.seldetia.app.message.island.social.VoiceChannelDataClearMsg;
import com.seldetia.app.message.island.social.VoiceChannelSendSeiMsg;
import com.seldetia.app.message.live.LiveBaseMsg;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Abstract base that converts raw MQTT deliveries into typed message objects and leaves what to do
 * with each kind to subclasses through the abstract handlers.
 */
public abstract class LiveMqttCallback extends CommonMqttCallback {

    /**
     * Log prefix built from the simple class name, giving "[LiveMqttCallback] " for this class.
     */
    private static final String LOG_TAG = "[" + LiveMqttCallback.class.getSimpleName() + "] ";

    /**
     * Receives chat messages (baseType 1) whose baseType and subType fields have already been set
     * from the envelope.
     */
    public abstract void handleChatMessage(ChatBaseMsg chatBaseMsg);

    public abstract void handleLiveMessage(LiveBaseMsg liveBaseMsg);

    /**
     * Receives island messages (baseType 3) whose baseType and subType fields have already been
     * set from the envelope, so one class such as IslandPoapAirMsg can stand for several subtypes.
     */
    public abstract void handleIslandMessage(IslandBaseMsg islandBaseMsg);

    /**
     * Turns the payload bytes into a String using the platform default charset, decrypts it with
     * CipherUtil, and expects the result to be a JSON array of envelope objects.
     */
    private void handleMessage(MqttMessage mqttMessage) {
        JSONArray msgArray;
        try {
            // 先解密再解析成数组
            msgArray = JSON.parseArray(CipherUtil.decrypt(new String(mqttMessage.getPayload())));
        } catch (Exception e) {
            // A decryption or array-parse failure drops the whole delivery, and none of its
            // envelopes is processed.
            Logger.debug(LOG_TAG, "Fail to parse message to array!");
            e.printStackTrace();
            return;
        }
        try {
            // An empty array is a valid delivery that dispatches nothing.
            if (msgArray.size() == 0) {
                return;
            }

            // 单条消息处理失败不影响其他消息
            for (int i = 0; i < msgArray.size(); i++) {
                // 消息体
                JSONObject msgObject = msgArray.getJSONObject(i);
                // Each envelope gets its own try block. For an array of three where the second
                // element fails to convert, the failed element is logged with its JSON text, and
                // the first and third are still dispatched.
                try {
                    handleSingleMessage(msgObject);
                } catch (Exception e) {
                    Logger.debug(LOG_TAG, "Fail to handle single message : " + msgObject.toString());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads baseType and subType as Integer and unboxes them to int. An envelope missing either
     * key throws during unboxing, and the outer catch drops that envelope without dispatching it.
     */
    private void handleSingleMessage(JSONObject msgObject) {
        try {
            // 消息大类：1-聊天消息；3-岛消息
            int baseType = msgObject.getInteger("baseType");
            // 消息子类
            int subType = msgObject.getInteger("subType");

            // 消息
            JSONObject msg = msgObject.getJSONObject("msg");
            // The payload is read twice: as a JSONObject for the fastjson toJavaObject
            // conversions, and as raw text for the subtypes parsed with GsonUtils (2, 3, 30, 34,
            // 402, 403, 405 to 408 and 592).
            String msgStr = msgObject.getString("msg");

            // Logs every envelope with its type pair before any conversion, so even envelopes that
            // later fail to convert show up in the log.
            Logger.error(LOG_TAG, String.format("jing [handleSingleMessage] baseType=%d, subType=%d, msgObj=%s", baseType, subType, msg));

            // At most one of these is assigned. For an unknown subType, or for 52 and 53, both
            // stay null and no handler is called.
            ChatBaseMsg chatBaseMsg = null;
            IslandBaseMsg islandBaseMsg = null;
            if (baseType == 1) {  // 聊天
                switch (subType) {
                    case 1: {
                        // Subtype 1 wraps the payload, read as a PrivateChatMsg, inside a
                        // ChatDataMsg, whereas a recall (2) is deserialized straight into its
                        // message class.
                        chatBaseMsg = new ChatDataMsg();
                        ((ChatDataMsg) chatBaseMsg).data = msg.toJavaObject(PrivateChatMsg.class);
                    }
                    break;
                    case 2: {  // 撤回
                        chatBaseMsg = msg.toJavaObject(ChatRecallMsg.class);
                    }
                    break;
                    case 3: // 根据会话同步信息
                        chatBaseMsg = new ChatSyncMsg();
                        ((ChatSyncMsg)chatBaseMsg).conversation =msg.toJavaObject(ConversationEntity.class);
                        break;
                    case 301: // 私信
                        // Within the chat branch, 301 wraps a comment entity in a
                        // ChatPrivateMessage. The same number under baseType 3 means a
                        // ReceiveGiftMsg, so a subtype is only meaningful together with its
                        // baseType.
                        chatBaseMsg = new ChatPrivateMessage(msg.toJavaObject(IslandChannelCmtEntity.class));
                        break;
                }
                if (chatBaseMsg != null) {
                    // Overwrites any baseType or subType that deserialization may have filled, so
                    // the handler always sees the envelope's values.
                    chatBaseMsg.baseType = baseType;
                    chatBaseMsg.subType = subType;
                    handleChatMessage(chatBaseMsg);
                }
            } else if (baseType == 3) {  // 岛
                switch (subType) {
                    case 1:
                        islandBaseMsg = msg.toJavaObject(IslandSystemMsg.class);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 50:
                    case 59: {
                        // These nine subtypes all share IslandLiveMsg and are told apart only by
                        // action, which holds the subtype. Each one also records the user's uid in
                        // UserAddTimeLimiter before it is dispatched.
                        islandBaseMsg = new IslandLiveMsg();
                        ((IslandLiveMsg)islandBaseMsg).user = msg.toJavaObject(IsLiveVoiceStateEntity.class);
                        ((IslandLiveMsg)islandBaseMsg).action = subType;
                        // 记录下返回的用户id
                        UserAddTimeLimiter.Companion.getInstance().recordAddUserTime(((IslandLiveMsg)islandBaseMsg).user.uid);
                    }
                    break;
                    case 40:
                    case 41:
                    case 42:
                    {
                        // Subtype 41 fills only voiceState, while 40 and 42 fill only moveApply.
                        // The handler must check action to know which of the two fields is set.
                        islandBaseMsg = new IslandLiveMoveMsg();
                        // 41 为声档状态，其余为上麦申请
                        if (subType == 41) {
                            ((IslandLiveMoveMsg) islandBaseMsg).voiceState = msg.toJavaObject(IsLiveVoiceStateEntity.class);
                        }else {
                            ((IslandLiveMoveMsg) islandBaseMsg).moveApply = msg.toJavaObject(IsLiveMoveApplyEntity.class);
                        }
                        ((IslandLiveMoveMsg) islandBaseMsg).action = subType;
                    }
                    break;
                    case 47:
                    case 48:
                    case 49: {
                        // Subtypes 47 to 49 share one class and are told apart by action.
                        islandBaseMsg = new IslandLiveMicSortInviteMsg();
                        ((IslandLiveMicSortInviteMsg) islandBaseMsg).action = subType;
                        ((IslandLiveMicSortInviteMsg) islandBaseMsg).setVoiceMicSortInvited(msg.toJavaObject(VoiceMicSortInvitedEntity.class));
                    }
                    break;
                    case 51: {
                        islandBaseMsg = new IslandLiveChangeMsg();
                        ((IslandLiveChangeMsg)islandBaseMsg).channel = msg.toJavaObject(IslandChannelEntity.class);
                    }
                    break;
                    case 54:
                    case 55: {
                        // Subtypes 54 and 55 produce the same class with no action field. The
                        // handler distinguishes them by the subType stamped further down.
                        islandBaseMsg = msg.toJavaObject(IslandPoapAirMsg.class);
                    }
                    break;
                    case 56:
                    case 57: {
                        // Subtypes 56 and 57 are distinguished through action.
                        islandBaseMsg = msg.toJavaObject(IslandLiveOpenMicMsg.class);
                        ((IslandLiveOpenMicMsg)islandBaseMsg).action = subType;
                    }
                    break;
                    case 58: {
                        islandBaseMsg = msg.toJavaObject(IslandLiveMicEnableMsg.class);
                    }
                    break;
                    case 80: {
                        islandBaseMsg = msg.toJavaObject(IslandCreateMsg.class);
                    }
                    break;
                    case 8: {  // 表情更新
                        // Subtype 8 wraps the reaction payload rather than deserializing the
                        // message class itself.
                        IsChannelReactionUpdateMsg reactionMsg =new IsChannelReactionUpdateMsg();
                        reactionMsg.mqttReactionEntity =msg.toJavaObject(IslandMqttReactionEntity.class);
                        islandBaseMsg = reactionMsg;
                    }
                    break;
                    case 7:
                        // Subtype 7 ignores the payload and dispatches an empty notice-update
                        // message, so it acts only as a signal.
                        islandBaseMsg = new IsChannelNoticeUpdateMsg();
                        break;
                    case 10: { // 更新之后的岛信息
                        islandBaseMsg = new IslandUpdateMsg(msg.toJavaObject(IslandEntity.class));
                    }
                    break;
                    case 100:
                    case 102:
                        // Subtypes 100 and 102 share one class. subType is set here and set again
                        // to the same value before dispatch.
                        islandBaseMsg = new IslandPermissionChangeMsg(msg.toJavaObject(IslandEntity.class));
                        islandBaseMsg.subType = subType;
                        break;
                    case 15: { // 岛推送动态
                        IsPostPublicEntity isPostPublicEntity = msg.toJavaObject(IsPostPublicEntity.class);
                        islandBaseMsg = new IslandPostMsg(isPostPublicEntity);
                    }
                    break;
                    case 14: {
                        islandBaseMsg = msg.toJavaObject(IslandSortMsg.class);
                    }
                    break;
                    case 591:  // 岛公告变更
                        islandBaseMsg = msg.toJavaObject(IslandNoticeMsg.class);
                        break;
                    case 2:
                    case 3:
                    case 30:
                    case 34: { // 接收到评论
                        IslandCmtMsg islandCmtMsg = new IslandCmtMsg();
                        // Comment subtypes are parsed from the raw text with Gson rather than
                        // converted from the fastjson object.
                        islandCmtMsg.cmt = GsonUtils.fromJson(msgStr, IslandChannelCmtEntity.class);
                        islandBaseMsg = islandCmtMsg;
                    }
                    break;
                    case 17:
                        islandBaseMsg = msg.toJavaObject(UserChangeMsg.class);
                        break;
                    case 21:
                    case 22:
                    {
                        // 转换
                        IslandChannelClassifyEntity isChannelClassifyEntity = msg.toJavaObject(IslandChannelClassifyEntity.class);
                        // Subtypes 21 and 22 arrive as a classify entity and are converted to a
                        // channel entity, while 13 already carries a channel entity. All three
                        // become IsChannelActionMsg, tagged with the subtype.
                        islandBaseMsg = new IsChannelActionMsg(isChannelClassifyEntity.transferToIslandChannelEntity(), subType);
                    }
                    break;
                    case 13: {
                        islandBaseMsg = new IsChannelActionMsg(msg.toJavaObject(IslandChannelEntity.class), subType);
                    }
                    break;
                    case 18: { // 移除成员
                        islandBaseMsg = msg.toJavaObject(IslandRemoveMemberMsg.class);
                    }
                    break;
                    case 19: { // 解散岛
                        islandBaseMsg = msg.toJavaObject(IslandDismissMsg.class);
                    }
                    break;
                    case 20: {
                        islandBaseMsg = msg.toJavaObject(IslandJoinAuditMsg.class);
                    }
                    break;
                    case 31:
                    case 32: {
                        // Subtypes 31 and 32 pin or act on a comment entity, and 33 uses the
                        // channel-entity constructor. The subtype passed in lets the handler tell
                        // them apart.
                        islandBaseMsg = new IsChannelTopActionMsg(msg.toJavaObject(IslandChannelCmtEntity.class), subType);
                    }
                    break;
                    case 33: {
                        islandBaseMsg = new IsChannelTopActionMsg(msg.toJavaObject(IslandChannelEntity.class), subType);
                    }
                    break;
                    case 501: {
                        ActiveRemoveMsg activeRemoveMsg = msg.toJavaObject(ActiveRemoveMsg.class);
                        // Subtypes 500 and 501 share IslandActiveChangeMsg with exactly one
                        // argument set. A 501 carries only the removal, and a 500 carries only the
                        // activity.
                        islandBaseMsg = new IslandActiveChangeMsg(null, activeRemoveMsg);
                    }

                    break;
                    case 500: {
                        IslandActivityEntity activityEntity = msg.toJavaObject(IslandActivityEntity.class);
                        islandBaseMsg = new IslandActiveChangeMsg(activityEntity, null);
                    }
                    break;
                    case 301:
                        islandBaseMsg = msg.toJavaObject(ReceiveGiftMsg.class);
                        break;
                    case 302:
                        islandBaseMsg = msg.toJavaObject(ReceiveGiftChangeMsg.class);
                        break;
                    case 211: {  // 封黑
                        islandBaseMsg = msg.toJavaObject(AccountBlackMsg.class);
                        // The blocked uid is added to the conversation blacklist before the
                        // handler runs, so the handler already sees the updated list.
                        ConversationManager.getInstance().addBlacklisted(((AccountBlackMsg) islandBaseMsg).blockUid);
                    }
                    break;
                    case 201: {
                        // Subtype 201 builds an AccountBanMsg but, unlike 200 and 202, changes
                        // neither the toast nor the temporaryBlock flag.
                        islandBaseMsg = msg.toJavaObject(AccountBanMsg.class);
                    }
                    break;
                    case 200: {
                        // Subtype 200 shows a toast and sets temporaryBlock to true before
                        // converting the payload. If the conversion then throws, the flag stays
                        // set even though no message is dispatched.
                        ToastUtils2.show("该账号已被临时封禁！");
                        ConversationManager.getInstance().getAccountData().temporaryBlock = true;
                        islandBaseMsg = msg.toJavaObject(AccountBanMsg.class);
                    }
                    break;
                    case 202: {
                        // Subtype 202 reverses 200: it shows a toast and clears temporaryBlock,
                        // again before converting the payload.
                        ToastUtils2.show("该账号已解除封禁！");
                        ConversationManager.getInstance().getAccountData().temporaryBlock = false;
                        islandBaseMsg = msg.toJavaObject(AccountBanMsg.class);
                    }
                    break;

                    case 592:
                        // Subtype 592 and subtypes 402 to 408 (except 404) are parsed from the raw
                        // text with Gson.
                        islandBaseMsg = GsonUtils.fromJson(msgStr, VoiceChannelSendSeiMsg.class);
                        break;
                    case 402:
                        // 嘉宾列表变化
                        islandBaseMsg = GsonUtils.fromJson(msgStr, GuestsListChangeMsg.class);
                        break;
                    case 403:
                        // 促销设定变化
                        islandBaseMsg = GsonUtils.fromJson(msgStr, PromotionSetChangeMsg.class);
                        break;
                    case 404:
                        // 燃灯状态变化
                        islandBaseMsg = msg.toJavaObject(VoiceLightStageChangeMsg.class);
                        break;
                    case 405:
                        // 燃灯开启状态变化
                        islandBaseMsg = GsonUtils.fromJson(msgStr, LightOnActionMsg.class);
                        break;
                    case 406:
                        // 燃灯结束总结信息就绪
                        islandBaseMsg = GsonUtils.fromJson(msgStr, LightOnOverSummaryReadyMsg.class);
                        break;
                    case 407:
                        // 探索问题切换
                        islandBaseMsg = GsonUtils.fromJson(msgStr, VoiceExploreQuestionChangeMsg.class);
                        break;
                    case 408:
                        // 清理声音频道数据
                        islandBaseMsg = GsonUtils.fromJson(msgStr, VoiceChannelDataClearMsg.class);
                        break;
                    case 52: {  // 开始语音上报
                        // Subtype 52 starts voice-speak reporting for the towerChannelId given in
                        // the payload. Neither 52 nor 53 builds a message, so no handler is called
                        // for them.
                        String towerChannelId = msg.getString("towerChannelId");
                        AppReportEventUtil.VoiceSpeakReportHelper.INSTANCE.startReport(towerChannelId);
                    }
                    break;
                    case 53: { // 停止语音上报
                        // Subtype 53 stops the voice-speak report without reading the payload.
                        AppReportEventUtil.VoiceSpeakReportHelper.INSTANCE.stopReport();
                    }
                    break;
                }
                // Dispatches only when a message object was built, which leaves out unknown
                // subtypes and the reporting-only subtypes 52 and 53.
                if (islandBaseMsg != null) {
                    islandBaseMsg.baseType = baseType;
                    islandBaseMsg.subType = subType;
                    handleIslandMessage(islandBaseMsg);
                }
            }
        } catch (Exception e) {
            // An exception anywhere in this method is printed and swallowed, so the envelope is
            // dropped. Any side effect that already ran, such as a toast, a blacklist entry or a
            // changed block flag, is kept.
            e.printStackTrace();
        }
    }

    /**
     * Entry point called by the Paho client for each delivery. The topic is ignored, and routing
     * depends only on the baseType and subType inside the decrypted payload.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        handleMessage(message);
    }

}
