/*
 * Exposes one string resource id from R as a static int.
 */
package res.ids.layout;

import com.seldetia.app.R;

/**
 * Resource id.
 */
public final class ResourceIdHolderD {

  public static final int resId=R.string.tantan_top_tip_text;

}
