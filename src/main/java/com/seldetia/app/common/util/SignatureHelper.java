/*
 * Signs text with HMAC-SHA1, keyed by the UTF-8 bytes of the key, over the UTF-8 bytes of the
 * data, and returns the 20-byte result as 40 lower-case hex characters.
 */
package com.seldetia.app.common.util;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request parameters: HMAC-SHA1 of the data under the key, as lower-case hex.
 */
public final class SignatureHelper {
    private static final String ALGORITHM = "HmacSHA1";

    private SignatureHelper() {
    }

    public static String sign(String data, String key) throws SignatureException {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes exactly two digits: 10 gives "0a", and -1 gives "ff" rather
                // than a minus sign.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a null data or key, reaches the caller as a
            // SignatureException.
            throw new SignatureException("Failed to sign: " + e.getMessage());
        }
    }
}
