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

    /** True when s is non-empty and every character is a digit 0-9 ("12" yes; "", "-1", "1.5" no). */
    public static boolean isNumeric(CharSequence s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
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

    public static String formatTitle(String title) {
        return nullToEmpty(title);
    }

    public static String formatText(String text) {
        return nullToEmpty(text);
    }

    public static String nonNull(String s) {
        return nullToEmpty(s);
    }

    public static String orDefault(String s, String defaultValue) {
        return defaultIfEmpty(s, defaultValue);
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

    /** Whether s has a character other than whitespace. */
    public static boolean isNotBlank(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    /** s, or the default when s is null or empty. */
    public static String defaultIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    /** At most the first max characters of s; null gives "". */
    public static String truncate(String s, int max) {
        if (s == null) {
            return "";
        }
        return s.length() > max ? s.substring(0, max) : s;
    }

    /** The uri's text without the query parameter named key (all its values). */
    public static String removeQueryParameter(android.net.Uri uri, String key) {
        android.net.Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build().toString();
    }

    /** How many times part occurs in s, without overlaps; null or empty gives 0. */
    public static int countOccurrences(String s, String part) {
        if (isEmpty(s) || isEmpty(part)) {
            return 0;
        }
        int count = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) {
            count++;
        }
        return count;
    }

    /** s URL-encoded (UTF-8), safe in a file name or a query value; null gives "". */
    public static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(nullToEmpty(s), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** Form data (a=1&b=2) with the app's own fields added: client type, version and app type. */
    public static String appendAppParams(String params) {
        String base = nullToEmpty(params);
        return base + (base.isEmpty() ? "" : "&") + "clienttype=2&clientver="
                + com.seldetia.app.data.utils.VersionUtils.getAppVersionName() + "&apptype=dodo";
    }
}
