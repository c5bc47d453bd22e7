package com.seldetia.app.data.entity;

import com.seldetia.app.data.entity.live.MqConfigEntity;

/**
 * MQTT Token
 */
public class MqttTokenEntity {
    /**
     * Unlike MqttEndpointEntity, carries a full MqConfigEntity instead of a host string.
     */
    public MqConfigEntity config; //消息服务器的配置
    public String token; //客户端身份 token
}
