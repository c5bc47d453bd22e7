package viewids;

/**
 * A compile-time constant, so callers compile its value into their own code.
 */
public final class MiscResIds {

    public static final int miscResId = 2131362142;
}
