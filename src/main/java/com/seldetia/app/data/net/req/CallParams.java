/*
 * Parameter map for starting a call, filled in the constructor.
 */
package com.seldetia.app.data.net.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;

public class CallParams extends HashMap<String, String> {
    public CallParams(long toUid, String mediaType) {
        // toUid is sent in both constructors; mediaType is put as given, even null.
        this.put("toUid", StringUtils.longToString(toUid));
        this.put("mediaType", mediaType);
    }

    public CallParams(long toUid, String mediaType, long callInviteId, String callTopic) {
        this.put("toUid", StringUtils.longToString(toUid));
        this.put("mediaType", mediaType);
        // The optional entries are left out unless callInviteId is positive and callTopic
        // non-empty. With 0 and null, the long constructor therefore gives the same map as the
        // short one.
        if (callInviteId > 0) {
            this.put("callInviteId", StringUtils.longToString(callInviteId));
        }
        if (StringUtils.isNotEmpty(callTopic)) {
            this.put("callTopic", callTopic);
        }
    }
}
