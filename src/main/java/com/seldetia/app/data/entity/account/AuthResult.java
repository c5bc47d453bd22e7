/*
 * Parses the status and two codes out of an Alipay auth result map, all in the constructor. The
 * getters return only what was parsed. A field stays null when the map, its result string or the
 * matching key is missing.
 */
package com.seldetia.app.data.entity.account;

import java.util.Map;

/**
 * The result map of an Alipay auth (AuthTask.authV2): its status, and the result_code and
 * auth_code read from the "result" string (key=value pairs joined by '&').
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair is split at its first '=', so a value may itself contain '='. For example,
        // result_code=200&auth_code="ab" with removeBrackets true gives resultCode 200 and
        // authCode ab. A pair without '=' is skipped, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Quotes are removed only when the value is at least two characters long and has a
            // quote at both ends, so a lone quote stays.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
