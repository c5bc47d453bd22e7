/*
 * Round-trips a JSON payload with non-ASCII text: AesCipher.encrypt's output must come back
 * unchanged from CipherUtil.decrypt.
 */
package com.seldetia.app.common.util.cipher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CipherUtilTest {
    @Test
    public void decryptReadsWhatTheAppEncrypts() throws Exception {
        String payload = "[{\"type\":1,\"content\":\"上岛\"}]";
        String encrypted = new String(AesCipher.encrypt(payload, "", 0));
        assertEquals(payload, CipherUtil.decrypt(encrypted));
    }
}
