package com.seldetia.app.data.entity;

/**
 * MQTT 端点
 */
public class MqttEndpointEntity {
  /**
   * Neither field has a default, so both stay null unless set.
   */
  public String host; //主机
  public String token; //客户端身份验证 Token
}
