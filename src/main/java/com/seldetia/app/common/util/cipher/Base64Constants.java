/*
 * Shared Base64 alphabet, where each character's index is its six-bit value, and the padding
 * character.
 */
package com.seldetia.app.common.util.cipher;

/**
 * 功能描述：base64常量<br>
 * 详细描述：base64常量<br>
 */
class Base64Constants {
    static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static char   padChar = '=';
}
