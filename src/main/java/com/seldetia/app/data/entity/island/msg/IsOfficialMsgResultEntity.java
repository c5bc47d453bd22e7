/*
 * Holds a content string and its update time, with no logic.
 */
package com.seldetia.app.data.entity.island.msg;

public class IsOfficialMsgResultEntity {
    public String content;
    public long updateTime;
}
