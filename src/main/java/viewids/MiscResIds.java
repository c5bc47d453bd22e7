/*
 * Exposes one view id from the generated R class as a constant.
 */
package viewids;

import com.seldetia.app.R;

public final class MiscResIds {

    public static final int miscResId = R.id.misc_res_id;
}
