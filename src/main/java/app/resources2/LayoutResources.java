/*
 * Gives three generated R.integer resource identifiers fixed constant names outside the R class.
 */
package app.resources2;

import com.seldetia.app.R;

public final class LayoutResources {
    public static final int DIALOG_LAYOUT = R.integer.dialog_layout;
    public static final int IMAGE_VIEWER_LAYOUT = R.integer.image_viewer_layout;
    public static final int POPUP_LAYOUT = R.integer.popup_layout;

}
