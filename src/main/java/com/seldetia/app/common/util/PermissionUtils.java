package com.seldetia.app.common.util;

/**
 * Permission values travel as hex strings (Long.toHexString of the bit set, e.g. 1088 is "440").
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** The bit set of a hex permission string; null, empty or malformed gives 0. */
    public static long parsePermission(String permission) {
        if (StringUtils.isEmpty(permission)) {
            return 0L;
        }
        try {
            return Long.parseUnsignedLong(permission.trim(), 16);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long toPermissionValue(String permission) {
        return parsePermission(permission);
    }

    public static long parse(String permission) {
        return parsePermission(permission);
    }

    public static boolean hasPermission(long permission, long flag) {
        return hasFlag(permission, flag);
    }

    /** Whether every bit of permission is among the granted bits. */
    public static boolean checkPermissions(long permission, Long... granted) {
        long all = 0L;
        for (Long bits : granted) {
            all |= bits;
        }
        return hasFlag(all, permission);
    }

    /** Whether every bit of flag is set in permission. */
    public static boolean hasFlag(long permission, long flag) {
        return (permission & flag) == flag;
    }

    /** The bit set with the flag bits set. */
    public static long addFlag(long permission, long flag) {
        return permission | flag;
    }

    /** The bit set with the flag bits cleared. */
    public static long removeFlag(long permission, long flag) {
        return permission & ~flag;
    }

    /** The hex string form of a bit set, e.g. 1088 gives "440". */
    public static String formatPermission(long permission) {
        return Long.toHexString(permission);
    }
}
