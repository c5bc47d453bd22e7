/*
 * Parameters for a login whose method is named by loginType, normally one of the constants here;
 * toMap flattens the fields filled in for that method.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdLoginParams {

    /**
     * Values for loginType; toMap sends whatever string the field holds and does not check it
     * against these.
     */
    public static final String LOGIN_TYPE_PASSWORD = "password";
    public static final String LOGIN_TYPE_SMS      = "sms";
    public static final String LOGIN_TYPE_QQ       = "qq";
    public static final String LOGIN_TYPE_WECHAT   = "wechat";
    public static final String LOGIN_TYPE_BILIBILI = "bilibili";

    public String code;
    public String accessToken;
    public String openId;
    public String marketChannel;
    public String packageName;
    public String loginType;

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // code, accessToken and openId are optional and left out when empty, so each login type
        // sends only the credentials it set.
        if (StringUtils.isNotEmpty(this.code)) {
            result.put("code", this.code);
        }
        if (StringUtils.isNotEmpty(this.accessToken)) {
            result.put("accessToken", this.accessToken);
        }
        if (StringUtils.isNotEmpty(this.openId)) {
            result.put("openId", this.openId);
        }
        // These three are put in every case, even when null.
        result.put("marketChannel", this.marketChannel);
        result.put("packageName", this.packageName);
        result.put("loginType", this.loginType);
        return result;
    }
}
