/*
 * Builds an SMS code request form like SmsParams, but with the key codeType instead of codetype
 * and an optional countryCode.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码参数 (带国家码)
 */
public class SmsParamsNew {
    public String mobile;
    /** 验证码类型 */
    public int codeType;
    public String countryCode;

    /**
     * countryCode is sent only when non-empty.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // mobile is always put into the map, after passing through StringUtils.nullToEmpty.
        // codeType is always sent, even when it is 0.
        map.put("mobile", StringUtils.nullToEmpty(mobile));
        map.put("codeType", String.valueOf(codeType));
        if (StringUtils.isNotEmpty(countryCode)) {
            map.put("countryCode", countryCode);
        }
        return map;
    }
}
