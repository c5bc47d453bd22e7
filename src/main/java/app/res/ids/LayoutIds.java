package app.res.ids;

/**
 * Constants are inlined at compile time, so changing one means recompiling its callers.
 */
public final class LayoutIds {

    public static final int layoutMain = 2131559200;
    public static final int layoutDialog = 2131559324;
    public static final int layoutItem = 2131559325;
}
