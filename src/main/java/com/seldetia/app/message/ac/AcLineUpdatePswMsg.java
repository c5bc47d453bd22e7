/*
 * Payload with a changed password, a stockPriceId and fixed tip text.
 */
package com.seldetia.app.message.ac;

public class AcLineUpdatePswMsg {
    /**
     * 排队中，群主更改了密码
     */

    public static final String TIPS = "群主更改了上岛密码，请注意查收！";

    public String password;

    public long stockPriceId;



}
