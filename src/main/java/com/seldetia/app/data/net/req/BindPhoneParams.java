/*
 * Parameter map for binding a phone; each of mobile, code and password is added only when it is
 * non-empty.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;

public class BindPhoneParams extends HashMap<String, String> {

    /**
     * The constructor fills only the map entries and leaves these fields null.
     */
    public String mobile;
    public String code;

    public BindPhoneParams(String mobile, String code, String password) {
        if (StringUtils.isNotEmpty(mobile)) {
            this.put("mobile", mobile);
        }
        if (StringUtils.isNotEmpty(code)) {
            this.put("code", code);
        }
        if (StringUtils.isNotEmpty(password)) {
            this.put("password", password);
        }
    }
}
