/*
 * Generic paged list response: the items plus the cursor fields timestamp, lastId, context and
 * pageToken that are sent to fetch the next page.
 */
package com.seldetia.app.data.entity;

import com.seldetia.app.common.util.StringUtils;

import java.util.List;

public class CommonListResultEntity<T> {
    public List<T> list;
    public boolean hasMore; //是否有下一页
    public long timestamp; //使用时间戳 请求下一页
    public Long lastId; //请求下一页使用
    public String context; //请求下一页使用
    public String pageToken; //列表请求下一页的参数
    public int voiceMemberCount; //语音房间可通话人数

    public int count;
    public int totalCount;


    /**
     * Reports more pages if the flag is set, pageToken is non-empty, or lastId is positive. For
     * example, hasMore false with lastId 42 still returns true.
     */
    public boolean hasMore() {
        return hasMore || StringUtils.isNotEmpty(pageToken) || (lastId != null && lastId > 0);
    }
}
