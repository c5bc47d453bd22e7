package com.seldetia.app.common.util.cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Encodes cipher output as Base64 text bytes, on one line.
 */
public class CipherUtil {

    public static byte[] encode(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Base64OutputStream out = new Base64OutputStream(bytes, 0);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }
}
