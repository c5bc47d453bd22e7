/*
 * Immutable parameters for listing posts, flattened by toMap with all four keys present every
 * time.
 */
package com.seldetia.app.data.net.req;

import java.util.HashMap;
import java.util.Map;

public class PostListParams {
    private final int size;
    private final long   otherUid;
    private final String context;
    private final int    postType;

    public PostListParams(int size, long otherUid, String context, int postType) {
        this.size = size;
        this.otherUid = otherUid;
        this.context = context;
        this.postType = postType;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("size", String.valueOf(size));
        result.put("otherUid", String.valueOf(otherUid));
        // String.valueOf turns a null context into the text "null", so a null context is sent as
        // that word rather than left out.
        result.put("context", String.valueOf(context));
        result.put("postType", String.valueOf(postType));
        return result;
    }
}
