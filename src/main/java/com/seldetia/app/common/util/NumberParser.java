package com.seldetia.app.common.util;

/**
 * Lenient parsing of numbers that arrive as text (server fields, query values): null, blank or
 * malformed text gives 0 instead of an exception.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static int parse(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Integer toInteger(String s) {
        return parse(s);
    }

    public static int parseInt(String s) {
        return parse(s);
    }

    public static long parseLong(String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
