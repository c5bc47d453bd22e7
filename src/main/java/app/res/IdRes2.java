/*
 * Exposes the generated id resource wait_dia_cancel as one constant.
 */
package app.res;

import com.seldetia.app.R;

public final class IdRes2 {
    public static final int RESOURCE_ID = R.id.wait_dia_cancel;
}
