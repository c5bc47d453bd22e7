/*
 * Island message with a channel id and an activated flag; toString prints only those two fields.
 */
package com.seldetia.app.message.island;

/**
 * VoiceLightStageChangeMsg{
 * channelId	Long
 * activated	boolean
 * }
 */
public class VoiceLightStageChangeMsg extends IslandBaseMsg {

    public boolean activated;

    public long channelId;

    @Override
    public String toString() {
        return "VoiceLightStageChangeMsg{" +
                "channelId=" + channelId +
                ", activated=" + activated +
                '}';
    }
}
