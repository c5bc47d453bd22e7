package app.resources2;

/**
 * A compile-time constant: callers take in this literal, so rebuild them whenever it changes.
 */
public final class StyleResources {
    public static final int DEFAULT_STYLE = 2131755010;
}
