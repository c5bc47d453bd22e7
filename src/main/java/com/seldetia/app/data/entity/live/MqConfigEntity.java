/*
 * Settings for the room's MQTT message channel: endpoint host and port, topic parts, group, and
 * heartbeat and retry tuning. The port is kept as a String. getWholeTopic builds the full
 * subscription topic from topic and subTopic.
 */
package com.seldetia.app.data.entity.live;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.MqttEndpointEntity;

import java.io.Serializable;
import java.util.List;

public class MqConfigEntity implements Serializable {

    //客户端订阅topic接入点
    public String host;

    //客户端连接端口
    public String port;

    //订阅主题
    public String topic;

    //订阅子主题
    public String subTopic;

    //push的消息订阅groupId
    public String groupId;

    //客户端心跳
    public int heartbeat;

    //客户端失败重试次数
    public int retryNumber;

    //重试间隔
    public int retryInterval;

    @Override
    public String toString() {
        return "MqConfigEntity{" +
                ", topic='" + topic + '\'' +
                ", subTopic='" + subTopic + '\'' +
                '}';
    }

    //mqtt服务端端口配置
    public List<MqttEndpointEntity> endpoints;

    public String getWholeTopic(){
        // Each part goes through StringUtils.nullToEmpty, then the two are joined with no
        // separator, so any delimiter must already be inside topic or subTopic.
        return StringUtils.nullToEmpty(topic) + StringUtils.nullToEmpty(subTopic);
    }
}
