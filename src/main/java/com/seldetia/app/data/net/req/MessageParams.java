/*
 * Mutable holder for a chat message, flattened to string parameters by toMap.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageParams {

    public long   toUid;
    public String content;
    public int    chatMsgType;
    /**
     * Defaults to -1, which toMap sends as "-1" when the field is left unset.
     */
    public int    unlockPrice = -1;
    public String resourceJson;
    public int    isGroupMsg;

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("toUid", String.valueOf(this.toUid));
        // Null text fields go through StringUtils.nullToEmpty and numeric fields are always
        // written, so all six keys appear in every map.
        result.put("content", StringUtils.nullToEmpty(this.content));
        result.put("chatMsgType", String.valueOf(this.chatMsgType));
        result.put("unlockPrice", String.valueOf(this.unlockPrice));
        result.put("resourceJson", StringUtils.nullToEmpty(this.resourceJson));
        result.put("isGroupMsg", String.valueOf(this.isGroupMsg));
        return result;
    }


}
