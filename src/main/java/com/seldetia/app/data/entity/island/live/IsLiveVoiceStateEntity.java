/*
 * Per-user voice-chat state in a channel: profile fields, mic, speaker and mic-queue status,
 * network quality, volume and presence flags. fromUserInfo builds an instance with profile fields
 * only, and deepCopy round-trips one through Java serialization. The predicates turn raw int codes
 * into booleans for callers.
 */
package com.seldetia.app.data.entity.island.live;

import androidx.annotation.NonNull;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.PoapInfoEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class IsLiveVoiceStateEntity implements Serializable {

    /**
     * New instances start at DOWN; isApplyMic tests for HAND and isAtMicUp tests for UP.
     */
    public static final int MIC_SORT_STATUS_DOWN = 1; // 麦下
    public static final int MIC_SORT_STATUS_HAND = 2; // 举手中
    public static final int MIC_SORT_STATUS_UP = 3; // 麦上

    /**
     * volumeOccurred needs volume strictly above this value, so 28 counts as silent and 29 as
     * sound.
     */
    public static final int VOLUME_OCCURRED_THRESHOLD = 28;

    public long id;
    public long islandId;
    public long channelId;
    public long uid;
    public String nickName;
    public int clientType;
    public String operatorNickName; // 房间管理人员操作人昵称
    public long lastUpdateTime;
    public long createTime;
    public String avatarUrl;

    public String color;
    public String fancyColor;

    public String auditNickName;
    public String auditAvatarUrl;

    // status: 1 创建 2开播 0结播 -1天使币不足 -2 售罄 -3 频道无效(房间没开播) -4 他人观看时主播切换服务器
    public int status;
    /**
     * 0 = 未开麦 1 = 开麦
     **/
    public int micStatus;
    public int spkStatus;
    // 专用于麦序列表排序的麦序遍历
    public int micSortStatus = MIC_SORT_STATUS_DOWN;
    // 专用于麦序列表排序的麦序顺序值，值越大表示优先级越大
    public long applyMicNum;
    /** 设备用户对应的重要角色 **/
    public int rank;
    // 0为普通成员，1为精英血虫，2为主编，3为元老，4为站长，5为oracle
    public int level;

    // 网络状态值 [0,6]
    public int txQuality;
    // 失效状态（有些用户被睨视）
    public int micInvalid;
    /**
     * When non-null, its class must be serializable too, or deepCopy fails and returns null.
     */
    public PoapInfoEntity inUsePoapInfo;
    // 音量大小
    public int volume = 0;
    // 邀请上麦
    public int action;
    // 说话权限
    public boolean canSpeak = true;
    // 是否kick
    public boolean fromKick = false;
    // 是否互斥请求
    public boolean mutex = false;
    // 选中,当前用户是否被选
    public boolean userChecked;
    public long innerLastMicStatusOnTs = 0;
    // 记录最后一次麦状态变化的时间
    public long openOrCloseMicTime = System.currentTimeMillis();
    // 上麦语音方式
    public int subType;
    public int usingNftAvatar;
    public boolean isOfflineInVoice;
    public boolean isIntoChannel;
    //入场时间
    public long startTime;
    //离场场时间
    public long endTime;
    //游客标识
    public int guestsIndex;
    public int currentMemberCount;

    // 通过序列化深拷贝对象，失败时返回null
    public IsLiveVoiceStateEntity deepCopy() {
        // 序列化 and 反序列化
        IsLiveVoiceStateEntity cloneObj = null;

        // Writes this object into an in-memory buffer and reads it back, giving a separate object
        // graph with equal field values.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteOut);
            oos.writeObject(this);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(byteIn);
            cloneObj = (IsLiveVoiceStateEntity) ois.readObject();

        } catch (IOException | ClassNotFoundException e) {
            // On failure cloneObj stays null, so callers must handle a null result.
            e.printStackTrace();
        }
        return cloneObj;
    }

    /**
     * Copies profile fields only; id stays 0, so isEnd reports true until an id is set.
     */
    public static IsLiveVoiceStateEntity fromUserInfo(@NonNull UserSimpleInfoEntity userSimpleInfoEntity) {
        IsLiveVoiceStateEntity voiceState = new IsLiveVoiceStateEntity();

        voiceState.uid = userSimpleInfoEntity.uid;
        voiceState.nickName = userSimpleInfoEntity.nickName;
        voiceState.avatarUrl = userSimpleInfoEntity.avatarUrl;
        voiceState.color = userSimpleInfoEntity.color;
        voiceState.fancyColor = userSimpleInfoEntity.fancyColor;
        voiceState.usingNftAvatar = userSimpleInfoEntity.usingNftAvatar;
        return voiceState;
    }

    public boolean volumeOccurred() {
        return VOLUME_OCCURRED_THRESHOLD < volume;
    }

    /**
     * Judges the argument, not txQuality, so it can test both the stored value and an incoming
     * one; anything outside 4 to 6 counts as not weak.
     */
    public boolean isSignWeak(int txValue) {
        // 只有4、5、6视为弱网络
        return txValue == 4 || txValue == 5 || txValue == 6;
    }

    /**
     * 判断服务器推送下来的连接状态是否由正常变为异常了
     *
     * @param txValue 新的连接状态值
     * @return 如果当前连接状态和新的连接状态值 权衡为 正常到异常 或者 异常到正常就返回true，否则返回false，用于上层避免重复执行变更连接状态UI的操作
     */
    public boolean isSignQualityChange(int txValue) {
        // Example: stored 2 and incoming 5 give false against true, so the result is true; stored
        // 4 and incoming 6 are both weak, so it is false.
        return isSignWeak(this.txQuality) != isSignWeak(txValue);
    }

    public boolean isAtMicUp() {
        return micSortStatus == MIC_SORT_STATUS_UP;
    }

    public boolean isNotTargetUser(long uid) {
        return this.uid != uid;
    }

    public boolean isNft(){
        return usingNftAvatar == 1;
    }
    /**
     * 判断麦是否开启 true开 false关
     */
    public boolean isOpenMic() {
        // Any positive value counts as open, while isCloseMic matches only 0, so a negative
        // micStatus makes both return false.
        return micStatus > 0;
    }

    public boolean isCloseMic() {
        return micStatus == 0;
    }

    public boolean isCome() {
        return isIntoChannel;
    }

    public boolean isOpenSpeaker() {
        return spkStatus > 0;
    }

    /**
     * The audit name wins only for the anchor and only when it is non-empty; everyone else gets
     * nickName. getShowAvatarUrl follows the same rule.
     */
    public String getShowNickName(long anchorId) {
        if (StringUtils.isNotEmpty(auditNickName) && this.uid == anchorId) {
            return auditNickName;
        }
        return nickName;
    }

    public String getShowAvatarUrl(long anchorId) {
        if (StringUtils.isNotEmpty(auditAvatarUrl) && this.uid == anchorId) {
            return auditAvatarUrl;
        }
        return avatarUrl;
    }

    public boolean isApplyMic() {
        return micSortStatus == MIC_SORT_STATUS_HAND;
    }

    /**
     * Counts as ended when no id is assigned (0 or below) or status is negative; status 0 with a
     * positive id is not ended.
     */
    public boolean isEnd() {
        return id <= 0 || status < 0;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
