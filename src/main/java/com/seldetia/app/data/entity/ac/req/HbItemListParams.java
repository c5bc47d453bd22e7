/*
 * Flattens item-list query fields into a string map. type, size and context are always sent, while
 * subType, query and filterStore are added only when set.
 */
package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HbItemListParams {

    public int type;

    public int subType;

    public String query;

    public String styles;

    public String colors;

    public int filterStore;

    /**
     * size defaults to 10, so a fresh instance sends size=10.
     */
    public int size = 10;

    public String context;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (subType > 0) {
            params.put("subType", String.valueOf(subType));
        }

        // A null or empty query leaves the key out. Unlike context, query is put as-is because the
        // check has already excluded null.
        if (StringUtils.isNotEmpty(query)) {
            params.put("query", query);
        }

        if (filterStore > 0) {
            params.put("filterStore", String.valueOf(filterStore));
        }

        params.put("size", String.valueOf(size));
        params.put("context", StringUtils.nullToEmpty(context));

        return params;
    }
}
