/*
 * Parameter map for a mobile and password login; both values are put as given, null included.
 */
package com.seldetia.app.data.net.req;

import java.util.HashMap;

public class LoginParams extends HashMap<String, String> {

    public LoginParams(String mobile, String password) {
        this.put("mobile", mobile);
        this.put("password", password);
    }
}
