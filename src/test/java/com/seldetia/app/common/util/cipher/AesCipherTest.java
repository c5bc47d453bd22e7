/*
 * Checks that AesCipher.encrypt returns Base64 text of AES/ECB/PKCS5Padding ciphertext, by
 * decrypting it with the JDK cipher and comparing the result to the input.
 */
package com.seldetia.app.common.util.cipher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherTest {
    @Test
    public void encryptsToBase64OfAesEcbWithPaddedKey() throws Exception {
        String encoded = new String(AesCipher.encrypt("secret-pass", "", 0));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0000000000000000".getBytes(), "AES"));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encoded));
        assertEquals("secret-pass", new String(plain, StandardCharsets.UTF_8));
    }
}
