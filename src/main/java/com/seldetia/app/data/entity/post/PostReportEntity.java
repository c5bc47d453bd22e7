/*
 * Per-device report counter for an article: how many times it has been reported and when it was
 * last reported.
 */
package com.seldetia.app.data.entity.post;

import java.io.Serializable;

public class PostReportEntity implements Serializable {

    public long article;

    public String deviceId;

    public int count;//累计次数

    public long lastUpdateTime;//最后一次上报时间
}
