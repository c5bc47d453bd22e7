/*
 * Holds the inputs of a super VIP purchase and turns them into a parameter map with toMap.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BuySuperVipParams {

    private final String type;
    private final String sourcePage;
    private final long sourceRelatedUid;

    public BuySuperVipParams(String type, long sourceRelatedUid, String sourcePage) {
        this.type = type;
        this.sourcePage = sourcePage;
        this.sourceRelatedUid = sourceRelatedUid;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("type", type);
        // A uid of 0 or less is left out; type is put in every case, even when null.
        if (sourceRelatedUid > 0) {
            result.put("sourceRelatedUid", String.valueOf(sourceRelatedUid));
        }
        // Example: type "1", uid 0 and an empty page give only {type=1}.
        if (StringUtils.isNotEmpty(sourcePage)){
            result.put("sourcePage", sourcePage);
        }
        return result;
    }
}
