/*
 * Holds one text content field, which starts as an empty string rather than null.
 */
package com.seldetia.app.message.entity;

public class SysRingMsg {

    public String content = "";

    public SysRingMsg() {

    }
}
