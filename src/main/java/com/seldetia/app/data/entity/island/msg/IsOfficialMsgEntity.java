/*
 * Plain field holder for one official notification: ids, title, button text, cover, body content,
 * jump link and timestamps.
 */
package com.seldetia.app.data.entity.island.msg;

public class IsOfficialMsgEntity {

    public long id;
    public long uid;
    public String title;
    public String buttonDescription;
    public long notifyId;
    public String coverUrl;
    public String content;
    public String jumpUrl;
    public long createTime;
    public long lastUpdateTime;

}
