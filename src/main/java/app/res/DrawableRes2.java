/*
 * Exposes the generated dimen resource id drawable_res2 as one constant.
 */
package app.res;

import com.seldetia.app.R;

public final class DrawableRes2 {
    public static final int RESOURCE_ID = R.dimen.drawable_res2;
}
