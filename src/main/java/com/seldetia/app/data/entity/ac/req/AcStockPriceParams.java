/*
 * Carries the fields of a price submission and writes all sixteen of them into a string map,
 * leaving none out. Unset numeric fields therefore go out as "0", and string fields pass through
 * StringUtils.nullToEmpty. The field initialisers set the values the map carries when a caller
 * leaves a field alone.
 */
package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AcStockPriceParams {

    public int type = 1;
    public long price;
    public int sameTimeCount = 0;
    public long expireTime;
    /**
     * Flags such as isPrivate and isAutoCall are ints, so String.valueOf sends them as numeric
     * text like "0" or "1" rather than as booleans.
     */
    public int isPrivate = 0;
    public int isAutoCall = 0;
    public String require;
    public String remark;
    public String imageUrls;
    public String password;
    /**
     * autoComplete defaults to 1 and autoCompleteTime to 10, so a fresh instance sends
     * autoComplete=1 and autoCompleteTime=10 unless a caller changes them.
     */
    public int autoComplete = 1;
    public int isGratis = 0;
    public int maxRankLimit = 0;
    public long islandId;
    public long islandChannelId;
    public int autoCompleteTime = 10;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("price", String.valueOf(price));
        params.put("sameTimeCount", String.valueOf(sameTimeCount));
        params.put("expireTime", String.valueOf(expireTime));
        params.put("isPrivate", String.valueOf(isPrivate));
        params.put("isAutoCall", String.valueOf(isAutoCall));
        params.put("require", StringUtils.nullToEmpty(require));
        params.put("remark", StringUtils.nullToEmpty(remark));
        params.put("imageUrls", StringUtils.nullToEmpty(imageUrls));
        params.put("password", StringUtils.nullToEmpty(password));
        params.put("autoComplete", String.valueOf(autoComplete));
        params.put("isGratis", String.valueOf(isGratis));
        params.put("maxRankLimit", String.valueOf(maxRankLimit));
        // Unlike the list parameter classes, islandId and islandChannelId are sent even when they
        // are 0.
        params.put("islandId", String.valueOf(islandId));
        params.put("islandChannelId", String.valueOf(islandChannelId));
        params.put("autoCompleteTime", String.valueOf(autoCompleteTime));

        return params;
    }
}
