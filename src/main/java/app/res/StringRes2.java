/*
 * Exposes the generated layout resource id item_pickview_wheel as one constant.
 */
package app.res;

import com.seldetia.app.R;

public final class StringRes2 {
    public static final int RESOURCE_ID = R.layout.item_pickview_wheel;
}
