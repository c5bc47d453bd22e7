/*
 * Reusable holder for a report on a user or a piece of content, turned into parameters by toMap.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {

    public long reportedUid;
    public int  offenceType;
    public int  contentType;
    public long relatedId;
    public String reason;
    public String originalContent;

    /**
     * Returns every field to its initial value so the same instance can be filled again for the
     * next report.
     */
    public void reset() {
        this.reportedUid = 0;
        this.offenceType = 0;
        this.contentType = 0;
        this.relatedId = 0;
        this.reason = null;
        this.originalContent = null;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // Every key is sent: numbers as decimals, zeros included, and null strings as empty
        // through StringUtils.nullToEmpty.
        result.put("reportedUid", String.valueOf(reportedUid));
        result.put("offenceType", String.valueOf(offenceType));
        result.put("contentType", String.valueOf(contentType));
        result.put("relatedId", String.valueOf(relatedId));
        result.put("reason", StringUtils.nullToEmpty(reason));
        result.put("originalContent", StringUtils.nullToEmpty(originalContent));
        return result;
    }

}
