/*
 * Exposes the comm_alert_layout layout resource id as a static int.
 */
package res.ids.layout;

import com.seldetia.app.R;

/**
 * Resource id.
 */
public final class ResourceIdHolderB {

  public static final int resId=R.layout.comm_alert_layout;

}
