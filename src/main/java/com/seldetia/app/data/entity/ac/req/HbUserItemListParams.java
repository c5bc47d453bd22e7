/*
 * Holds user-item list fields and offers three map builders over the same instance. Each builder
 * sends type, size and context, and adds subType only when it is positive. toMap also adds
 * filterStore, toMap4HaveExceptMine adds canExchangeUid and donHaveUid, and toMap4WantInMine adds
 * wantUid and haveUid. A builder ignores every field it does not read, so the caller must pick the
 * builder that matches the request.
 */
package com.seldetia.app.data.entity.ac.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HbUserItemListParams {

    public int type;

    public int subType;

    public long canExchangeUid;

    public long donHaveUid;

    public long wantUid;

    public long haveUid;

    /**
     * size has no default, so every builder sends size=0 unless a caller sets it.
     */
    public int size;

    public int filterStore;

    public String context;

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (subType > 0) {
            params.put("subType", String.valueOf(subType));
        }

        if (filterStore > 0) {
            params.put("filterStore", String.valueOf(filterStore));
        }

        params.put("size", String.valueOf(size));
        params.put("context", StringUtils.nullToEmpty(context));

        return params;
    }

    public Map<String, String> toMap4HaveExceptMine() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (subType > 0) {
            params.put("subType", String.valueOf(subType));
        }
        // Both uids are always sent, even when they are 0, unlike subType.
        params.put("canExchangeUid", String.valueOf(canExchangeUid));
        params.put("donHaveUid", String.valueOf(donHaveUid));

        params.put("size", String.valueOf(size));
        params.put("context", StringUtils.nullToEmpty(context));

        return params;
    }

    public Map<String, String> toMap4WantInMine() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (subType > 0) {
            params.put("subType", String.valueOf(subType));
        }
        // wantUid and haveUid are sent unconditionally, so a value of 0 goes out as "0".
        params.put("wantUid", String.valueOf(wantUid));
        params.put("haveUid", String.valueOf(haveUid));

        params.put("size", String.valueOf(size));
        params.put("context", StringUtils.nullToEmpty(context));

        return params;
    }
}
