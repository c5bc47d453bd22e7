/*
 * Exposes the R.id.webView2 view id as one static int constant.
 */
package account.oauth;

import com.seldetia.app.R;

/**
 * Resource id.
 */
public final class ResourceIdHolderA {

  public static final int resId=R.id.webView2;

}
