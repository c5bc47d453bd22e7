/*
 * Mutable holder for creating a payment order, converted by toMap.
 */
package com.seldetia.app.data.net.req;

import java.util.HashMap;
import java.util.Map;

public class PaymentOrderIdParams {

    public String productId;
    public long extOtherUid;
    public String source;

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("productId", productId);
        // extOtherUid is sent only when positive and source only when non-null, while productId is
        // put in every case.
        if (extOtherUid > 0) {
            result.put("extOtherUid", String.valueOf(extOtherUid));
        }
        if(source != null) {
            result.put("source", source);
        }
        return result;
    }


}
