/*
 * Builds the form for an SMS code request with the keys mobile and codetype.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码参数
 */
public class SmsParams {
    public String mobile;
    /** 验证码类型 */
    public int codetype;

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", StringUtils.nullToEmpty(mobile));
        // Sent as a decimal string, and sent even when it is 0.
        map.put("codetype", String.valueOf(codetype));
        return map;
    }
}
