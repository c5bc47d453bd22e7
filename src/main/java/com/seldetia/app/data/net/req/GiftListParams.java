/*
 * Builds the gift list query; type is sent only when it is not 0, so the default gives an empty
 * map.
 */
package com.seldetia.app.data.net.req;

import java.util.HashMap;
import java.util.Map;

public class GiftListParams {

    public int type = 0;

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        if(type != 0) {
            result.put("type", String.valueOf(type));
        }
        return result;
    }


}
