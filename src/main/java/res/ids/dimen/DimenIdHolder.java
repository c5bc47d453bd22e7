/*
 * Exposes one dimension resource id from R as a static int.
 */
package res.ids.dimen;

import com.seldetia.app.R;

/**
 * Resource id.
 */
public final class DimenIdHolder {

  public static final int resId=R.dimen.dimen_id_holder;

}
