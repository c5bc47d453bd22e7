package com.seldetia.app.common.util;

import java.util.Collection;

/**
 * Null-safe string helpers for entities, request params and display text. The null-to-"" forms
 * carry several names at their call sites; they all behave the same.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** null becomes "", any other value is returned as given. */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String emptyIfNull(String s) {
        return nullToEmpty(s);
    }

    public static String safeString(String s) {
        return nullToEmpty(s);
    }

    public static String toSafeString(String s) {
        return nullToEmpty(s);
    }

    public static String valueOrEmpty(String s) {
        return nullToEmpty(s);
    }

    public static String toDisplayText(String s) {
        return nullToEmpty(s);
    }

    public static String toParamValue(String s) {
        return nullToEmpty(s);
    }

    public static String toQueryValue(String s) {
        return nullToEmpty(s);
    }

    public static String formatName(String name) {
        return nullToEmpty(name);
    }

    public static String formatNickName(String nickName) {
        return nullToEmpty(nickName);
    }

    /** null becomes "", any other value loses its leading and trailing blanks. */
    public static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    public static String longToString(long value) {
        return String.valueOf(value);
    }

    /** null becomes "", any other value its text. */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Joins the items' texts with the separator; null or empty gives "". */
    public static String join(Collection<?> items, String separator) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** The phone number without spaces and dashes; null gives "". */
    public static String normalizePhone(String phone) {
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }
}
