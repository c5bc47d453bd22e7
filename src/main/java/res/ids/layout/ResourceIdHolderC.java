/*
 * Exposes one menu resource id from R as a static int.
 */
package res.ids.layout;

import com.seldetia.app.R;

/**
 * Resource id.
 */
public final class ResourceIdHolderC {

  public static final int resId=R.menu.resource_id_holder_c;

}
