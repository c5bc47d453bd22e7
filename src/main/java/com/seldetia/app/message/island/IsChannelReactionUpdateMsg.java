/*
 * Island message carrying an IslandMqttReactionEntity in addition to the base header.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.IslandMqttReactionEntity;

public class IsChannelReactionUpdateMsg extends IslandBaseMsg {

    public IslandMqttReactionEntity mqttReactionEntity;


}
