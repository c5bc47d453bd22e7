package com.seldetia.app.common.util.cipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Encodes cipher output as Base64 text bytes, on one line, and turns such text back into the
 * plain text (AES with the app's default key, ECB).
 */
public class CipherUtil {

    public static byte[] encode(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Base64OutputStream out = new Base64OutputStream(bytes, 0);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }

    public static byte[] decode(byte[] data) throws IOException {
        Base64InputStream in = new Base64InputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    /** The reverse of AesCipher.encrypt(text, "", 0). */
    public static String decrypt(String text) throws Exception {
        byte[] plain = AesCipher.decrypt(decode(text.getBytes(StandardCharsets.UTF_8)), "", 0);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
