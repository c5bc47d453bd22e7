/*
 * Collects list-query fields and converts them into a string map for a request. Every field except
 * islandId is always written, with query and context passed through StringUtils.nullToEmpty.
 */
package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AcStockListParams {

    public int orderType;

    public long islandId;

    public int type;

    public String query;

    public int size;

    public String context;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", String.valueOf(orderType));
        params.put("type", String.valueOf(type));
        params.put("query", StringUtils.nullToEmpty(query));
        params.put("size", String.valueOf(size));
        params.put("context", StringUtils.nullToEmpty(context));
        // islandId appears only when it is positive, so the default of 0 leaves the key out of the
        // map.
        if (islandId > 0) {
            params.put("islandId", String.valueOf(islandId));
        }

        return params;
    }
}
