/*
 * Island message that adds no fields to IslandBaseMsg, so only its type tells it apart.
 */
package com.seldetia.app.message.island;

public class IsChannelNoticeUpdateMsg extends IslandBaseMsg {

}
