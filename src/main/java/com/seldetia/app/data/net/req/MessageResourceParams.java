/*
 * Plain holder for the media attached to a message: resource type, duration, width, height, and
 * cover and resource URLs; it has no methods.
 */
package com.seldetia.app.data.net.req;

public class MessageResourceParams {

    public int  resourceType;
    public long resourceDuration;
    public int  width;              // 宽度
    public int  height;             // 高度
    public String coverUrl;
    public String resourceUrl;

}
