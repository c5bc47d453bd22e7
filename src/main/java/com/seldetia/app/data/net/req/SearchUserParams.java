/*
 * Immutable parameters for a user search, converted by toMap.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchUserParams {

    private final String context;
    private final int size;
    private final String query;

    public SearchUserParams(String query, int size, String context) {
        this.context = context;
        this.size = size;
        this.query = query;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // context and query are sent only when non-empty, size every time. Example: query "ann",
        // size 20 and a null context give {query=ann, size=20}.
        if (StringUtils.isNotEmpty(this.context)) {
            result.put("context", this.context);
        }
        if (StringUtils.isNotEmpty(this.query)) {
            result.put("query", this.query);
        }
        result.put("size", String.valueOf(this.size));
        return result;
    }
}
