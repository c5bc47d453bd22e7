/*
 * Exposes the app_layout_activity_oauth_web layout resource id as one static int.
 */
package account.oauth;

import com.seldetia.app.R;

/**
 * Resource id.
 */
public final class ResourceIdHolderE {

  public static final int resId=R.layout.app_layout_activity_oauth_web;

}
