/*
 * Island message holding a channel id and a text string.
 */
package com.seldetia.app.message.island;

public class IslandSystemMsg extends IslandBaseMsg {
    public long channelId;

    public String text;
}
