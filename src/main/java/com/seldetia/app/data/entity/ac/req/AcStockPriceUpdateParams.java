/*
 * Builds the string map for updating an existing price entry, which stockPriceId identifies.
 * Counts, flags, require and password are always written. expireTime and imageUrls are added only
 * when set, so an update can leave them out.
 */
package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AcStockPriceUpdateParams {

    public long stockPriceId;
    public int sameTimeCount = 0;
    public int isAutoCall = 0;
    public int autoComplete = 0;
    public long expireTime;
    public String require;
    public String imageUrls;
    public String password;
    public int autoCompleteTime = 0;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("stockPriceId", String.valueOf(stockPriceId));
        params.put("sameTimeCount", String.valueOf(sameTimeCount));
        params.put("isAutoCall", String.valueOf(isAutoCall));
        params.put("autoComplete", String.valueOf(autoComplete));
        params.put("autoCompleteTime", String.valueOf(autoCompleteTime));

        params.put("require", StringUtils.nullToEmpty(require));
        params.put("password", StringUtils.nullToEmpty(password));

        // An expireTime of 0 leaves the key out rather than sending "0".
        if (expireTime > 0) {
            params.put("expireTime", String.valueOf(expireTime));
        }

        // The key is skipped when imageUrls is null or empty as judged by StringUtils.isNotEmpty,
        // so a blank value is never written.
        if (StringUtils.isNotEmpty(imageUrls)) {
            params.put("imageUrls", StringUtils.nullToEmpty(imageUrls));
        }

        return params;
    }
}
