/*
 * Paging parameters for the users of a topic, converted by toMap.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TopicUsersParams {

    public String topic;
    public String context;
    public int size;

    public TopicUsersParams(String topic, String context, int size) {
        this.topic = topic;
        this.context = context;
        this.size = size;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // topic and context are sent only when non-empty, size every time. Example: topic "music",
        // context "" and size 10 give {topic=music, size=10}.
        if (StringUtils.isNotEmpty(this.topic)) {
            result.put("topic", this.topic);
        }
        if (StringUtils.isNotEmpty(this.context)) {
            result.put("context", this.context);
        }
        result.put("size", String.valueOf(this.size));
        return result;
    }
}
