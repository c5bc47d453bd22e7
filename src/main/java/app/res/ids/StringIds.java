/*
 * Exposes two style resource ids from R under these constant names.
 */
package app.res.ids;

import com.seldetia.app.R;

public final class StringIds {

    public static final int stringIdTitle = R.style.custom_dialog2;
    public static final int stringIdMessage = R.style.picker_view_scale_anim;
}
