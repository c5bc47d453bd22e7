/*
 * Payload holding a password, a stockPriceId and a fixed tip text.
 */
package com.seldetia.app.message.ac;

public class AcLineCheckPswMsg {

    /**
     * 轮到你了,密码
     */

    public static final String TIPS = "轮到你了！点击查收密码！大头菜排队提醒！";

    public String password;

    public long stockPriceId;


}
