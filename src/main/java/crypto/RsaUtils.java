/*
 * Decodes the key and encrypts the text's UTF-8 bytes in chunks sized to the key. The ciphertext
 * blocks are joined in order before the Base64 encoding. Empty text skips the loop and yields an
 * empty string.
 */
package crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a server-issued public key (Base64 X.509), PKCS#1 padding, block by block;
 * the result is Base64 without line breaks.
 */
public final class RsaUtils {

    private RsaUtils() {
    }

    public static String encrypt(String plainText, String publicKeyBase64) throws Exception {
        byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        // A key that is not valid X.509 RSA data throws here, before any encryption.
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = plainText.getBytes(StandardCharsets.UTF_8);
        // PKCS#1 padding uses 11 bytes of each block. A 2048-bit key (256 bytes) carries 245 bytes
        // per chunk, so 500 bytes become chunks of 245, 245 and 10, giving 768 bytes of
        // ciphertext.
        int block = key.getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            // Each doFinal encrypts one chunk into a modulus-sized block and resets the cipher for
            // the next chunk.
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
