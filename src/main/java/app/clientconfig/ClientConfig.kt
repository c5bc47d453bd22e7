/*
 * Keeps one process-wide ClientConfigEntity installed through setCurrent and answers flag and
 * lookup queries from it. Each getter reads the stored entity at call time, so a later setCurrent
 * replaces every answer at once. Before any entity is set, flags read false, list lookups return
 * null and the original id falls back to a fixed placeholder.
 */
package app.clientconfig

import com.seldetia.app.data.entity.ClientConfigEntity
import com.seldetia.app.data.entity.SlowModeListEntity
import com.seldetia.app.data.entity.account.RedPacketConfigEntity

/**
 * ClientConfig(客户端配置)
 */
object ClientConfig {

    /**
     * Stays null until setCurrent runs; the getters treat a null entity the same as a missing
     * field.
     */
    private var mCurrent: ClientConfigEntity? = null

    @JvmStatic
    fun setCurrent(entity: ClientConfigEntity) {
        mCurrent = entity
    }

    fun getMessageMentionControl(): Boolean {
        return mCurrent?.messageMentionControl ?: false
    }

    fun getRedPacket(): RedPacketConfigEntity? {
        return if (mCurrent?.redPacket == null) null else mCurrent?.redPacket
    }

    fun getSlowModeList(): List<SlowModeListEntity>? {
        return mCurrent?.slowModeList
    }

    /**
     * Scans in list order and returns the first entry whose duration matches, so entries of 30, 60
     * and another 30 give the first one for 30; null when there is no config, the list is empty or
     * nothing matches.
     */
    fun findSlowModeByDuration(duration: Int): SlowModeListEntity? {
        if (!mCurrent?.slowModeList.isNullOrEmpty()) {
            for (modeListEntity in mCurrent!!.slowModeList!!) {
                if (modeListEntity.duration == duration)
                    return modeListEntity
            }
        }
        return null
    }

    /**
     * Same scan as findSlowModeByDuration, matching on label string equality instead.
     */
    fun findSlowModeByLabel(label: String): SlowModeListEntity? {
        if (!mCurrent?.slowModeList.isNullOrEmpty()) {
            for (modeListEntity in mCurrent!!.slowModeList!!) {
                if (label == modeListEntity.label)
                    return modeListEntity
            }
        }
        return null
    }

    fun getWechatOriginalId(): String {
        // The placeholder is returned for both a null and an empty id.
        return if (!mCurrent?.wechatOriginalId.isNullOrEmpty()) mCurrent?.wechatOriginalId!! else "YOUR_WECHAT_ORIGINAL_ID"
    }

    fun isReferenceAt(): Boolean {
        return mCurrent?.isReferenceAt ?: false
    }

    /**
     * Text-channel messages are sent as md source (mentions embedded in the text) when the server
     * config turns it on.
     */
    fun isMdTextEnabled(): Boolean {
        return mCurrent?.mdText ?: false
    }

    fun isLegacySendCmtEnabled(): Boolean {
        return mCurrent?.legacySendCmt ?: false
    }

    override fun toString(): String {
        return "ClientConfig{" +
                "isReferenceAt=" + mCurrent?.isReferenceAt +
                ", messageMentionControl=" + mCurrent?.messageMentionControl +
                ", dodoEditor=" + mCurrent?.dodoEditor
    }
}
