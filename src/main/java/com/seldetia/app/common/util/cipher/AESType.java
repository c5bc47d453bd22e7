package com.seldetia.app.common.util.cipher;

/**
 * AES block modes, with the mode name the Cipher transformation takes.
 */
public enum AESType {
    ECB, CBC, CFB, OFB;

    public String key() {
        return name();
    }
}
