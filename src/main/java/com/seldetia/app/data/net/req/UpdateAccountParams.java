package com.seldetia.app.data.net.req;

import java.util.HashMap;
import java.util.Map;

/**
 * Account changes for /account/update: the changed fields as one JSON object text.
 */
public class UpdateAccountParams {

    public String accountJson;

    /** accountJson is put only when set. */
    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        if (accountJson != null) {
            result.put("accountJson", accountJson);
        }
        return result;
    }
}
