package com.seldetia.app.common.util;

/**
 * Character tests for trimming user text.
 */
public final class CharUtils {

    private CharUtils() {
    }

    /** Whitespace, space separators (no-break and full-width spaces) and zero-width characters. */
    public static boolean isTrimmableChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u200B' || c == '\uFEFF';
    }
}
