/*
 * Declares no instance fields, only a constant tip text.
 */
package com.seldetia.app.message.ac;

public class AcLineFirstMsg {

    /**
     * 有人来排队了，快去发送上岛密码
     */

    public final static String TIPS = "有人来排队了！快去发送上岛密码吧";


}
