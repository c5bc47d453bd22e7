/*
 * Island message carrying a channel id and an ExploreQuestionEntity.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.channelvoice.ExploreQuestionEntity;

/**
 * 语音探索-嘿，开麦啦-问题变更
 * VoiceExploreQuestionChangeMsg  {
 * channelId	long	频道id
 * question	object	ExploreQuestionEntity
 * }
 */
public class VoiceExploreQuestionChangeMsg extends IslandBaseMsg {

    public long channelId;

    public ExploreQuestionEntity question;

    /**
     * Prints only channelId and question and omits the inherited header fields.
     */
    @Override
    public String toString() {
        return "VoiceExploreQuestionChangeMsg{" +
                "channelId=" + channelId +
                ", question=" + question +
                '}';
    }
}
