/*
 * Gives one generated R.mipmap identifier a fixed constant name.
 */
package app.resources2;

import com.seldetia.app.R;

public final class StyleResources {
    public static final int DEFAULT_STYLE = R.mipmap.default_style;
}
