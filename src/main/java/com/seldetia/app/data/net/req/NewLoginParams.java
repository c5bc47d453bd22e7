/*
 * Parameter map for a code-based login by mobile and country code; all five values, package name
 * and market channel included, are put as given, even null.
 */
package com.seldetia.app.data.net.req;

import java.util.HashMap;

public class NewLoginParams extends HashMap<String, String> {

    public NewLoginParams(String mobile, String countryCode, String code, String packageName, String marketChannel) {
        this.put("mobile", mobile);
        this.put("countryCode", countryCode);
        this.put("code", code);
        this.put("packageName", packageName);
        this.put("marketChannel", marketChannel);
    }

}
