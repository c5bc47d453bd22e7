package app.res.ids;

/**
 * Compile-time constants: callers keep the old value until they are recompiled.
 */
public final class StringIds {

    public static final int stringIdTitle = 2131952833;
    public static final int stringIdMessage = 2131952845;
}
