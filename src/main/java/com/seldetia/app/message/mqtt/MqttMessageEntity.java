/*
 * Builds the JSON payloads sent by the MQTT manager's `sendData`. Each payload has an op code, an
 * optional type string `t` and a lazily created map `d`, and fastjson serializes the entity in
 * `toString`.
 */
package com.seldetia.app.message.mqtt;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class MqttMessageEntity {
    public int op;
    public String t;
    public Map<String, Object> d;

    private static final String CHANNEL_T = "GUILD_CHANNEL_MESSAGE_READ_UPDATE";

    /**
     * Op 1 with only the uid in `d`; `t` stays null.
     */
    public static MqttMessageEntity instOfOnline(long uid) {
        MqttMessageEntity entity = new MqttMessageEntity();
        entity.op = 1;
        entity.put("uid", uid);
        return entity;
    }

    /**
     * Op 0 tagged with the read-update type, carrying the uid, channel and message ids.
     */
    public static MqttMessageEntity instOfChannelMsg(long uid, long channelId, long messageId) {
        MqttMessageEntity msg = new MqttMessageEntity();
        msg.op = 0;
        msg.t = CHANNEL_T;
        msg.put("uid", uid);
        msg.put("channelId", channelId);
        msg.put("messageId", messageId);
        return msg;
    }

    /**
     * The map is created on the first put, so `d` stays null until a key is added; a repeated key
     * replaces the earlier value.
     */
    public void put(String key, Object value) {
        if (this.d == null) {
            this.d = new HashMap<>();
        }
        d.put(key, value);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
