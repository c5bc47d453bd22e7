package app.resources2;

/**
 * These are compile-time constants, so callers take in the values as written; after changing one,
 * rebuild everything that uses it.
 */
public final class LayoutResources {
    public static final int DIALOG_LAYOUT = 2131427331;
    public static final int IMAGE_VIEWER_LAYOUT = 2131427369;
    public static final int POPUP_LAYOUT = 2131427357;

}
