/*
 * Encrypts a string with AES and decrypts raw cipher bytes back to plaintext bytes, with the block
 * mode picked by a number from 0 to 3. Both methods first right-pad the key with pad and then call
 * buildMode. buildMode writes the shared static fields transformation and isCBCMode, and the
 * following init call reads isCBCMode to decide whether to pass the fixed IV. So buildMode must
 * run before that check in each call.
 */
package com.seldetia.app.common.util.cipher;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能描述：AES算法实现<br>
 * 详细描述：AES算法实现<br>
 */
public class AesCipher {

    private static String    iv           = "1234567890123456";                      // 初始化向量
    private static String    Algorithm    = "AES";                                   // 加密算法的名称
    private static String    transformation = "";                                    // 嘉密器模式
    /**
     * Set to true by buildMode for CBC, CFB and OFB alike, and false only for ECB, so it really
     * means "pass the IV to init".
     */
    private static boolean   isCBCMode = false;                                      // 嘉密模式是否需要初始化向量
    private static String    padding      = "PKCS5Padding";
    private static int       blockSize    = 16;
    private static String    padVector    = "0";

    public static byte[] encrypt(String str, String key, int mode) throws Exception {
        // Shorter keys are filled with '0' up to 16 characters, e.g. "abc" becomes "abc" plus
        // thirteen zeros. Longer keys are kept as they are, so init accepts them only if their
        // default-charset bytes form a length AES supports.
        key = pad(key, blockSize, padVector);
        Cipher cp = Cipher.getInstance(buildMode(mode));

        byte[] cipherByte = null;
        // 本类提供一种转换，将字节数组转换换为SecretKey对象
        SecretKeySpec ks = new SecretKeySpec(key.getBytes(), Algorithm);

        // 为向量生成相应的字节数组
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
        // 初始化将密码本
        if (false == AesCipher.isCBCMode) { // 不是CBC模式则采用SecretKey对象进行加密
            // ECB takes no IV, so init gets only the key here.
            cp.init(Cipher.ENCRYPT_MODE, ks);
        } else { // 是CBC模式则采用向量对象和SecretKey对象进行加密
            cp.init(Cipher.ENCRYPT_MODE, ks, ivspec);
        }

        // The plaintext is encoded as UTF-8, and with PKCS5Padding the output grows to the next
        // multiple of 16 bytes.
        cipherByte = cp.doFinal(str.getBytes("utf-8"));
        // The result goes through CipherUtil.encode, while decrypt feeds its input straight to
        // doFinal with no matching step.
        return CipherUtil.encode(cipherByte);
    }

    public static byte[] decrypt(byte[] data, String key, int mode) throws Exception {
        key = pad(key, blockSize, padVector);
        Cipher cp = Cipher.getInstance(buildMode(mode));
        SecretKeySpec ks = new SecretKeySpec(key.getBytes(), Algorithm);
        if (false == AesCipher.isCBCMode) {
            cp.init(Cipher.DECRYPT_MODE, ks);
        } else {
            cp.init(Cipher.DECRYPT_MODE, ks, new IvParameterSpec(iv.getBytes()));
        }
        return cp.doFinal(data);
    }

    // 0 = ECB, 1 = CBC, 2 = CFB, 3 = OFB; other values keep the previous transformation
    public static String buildMode(int mode){
        // Each case sets both shared fields together, so isCBCMode always agrees with the
        // transformation just returned.
        switch (mode){
            case 0:
                AesCipher.isCBCMode = false;
                AesCipher.transformation = Algorithm + "/" +  AESType.ECB.key() + "/" + padding;
                break;
            case 1:
                AesCipher.isCBCMode = true;
                AesCipher.transformation = Algorithm + "/" +  AESType.CBC.key() + "/" + padding;
                break;
            case 2:
                AesCipher.isCBCMode = true;
                AesCipher.transformation = Algorithm + "/" +  AESType.CFB.key() + "/" + padding;
                break;
            case 3:
                AesCipher.isCBCMode = true;
                AesCipher.transformation = Algorithm + "/" +  AESType.OFB.key() + "/" + padding;
                break;
        }
        return transformation;
    }

    /**
     * Appends padstring until the length reaches at least len, e.g. pad("key", 16, "0") adds 13
     * zeros. A padstring longer than one character can overshoot len.
     */
    public static String pad(String source, int len, String padstring) {
        int length = source.length();
        if (length < len) {
            while (length < len) {
                source = source + padstring;
                length = source.length();
            }
        }
        return source;
    }

}
