/*
 * Mutable holder for a gift donation, converted to string parameters by toMap.
 */
package com.seldetia.app.data.net.req;

import java.util.HashMap;
import java.util.Map;

public class GiftDonationParams {

    public long   receiverUid;
    public long   giftId;
    public int    num;
    public long   relatedId;
    public int    bizType = 0;

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // The single receiver is sent as a plain decimal under the receiverUidArrayStr key. Every
        // field is sent, zeros included, and bizType defaults to 0.
        result.put("receiverUidArrayStr", String.valueOf(receiverUid));
        result.put("giftId", String.valueOf(giftId));
        result.put("num", String.valueOf(num));
        result.put("relatedId", String.valueOf(relatedId));
        result.put("bizType", String.valueOf(bizType));
        return result;
    }


}
