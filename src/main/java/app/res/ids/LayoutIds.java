/*
 * Exposes three layout resource ids from the generated R class under shorter names.
 */
package app.res.ids;

import com.seldetia.app.R;

public final class LayoutIds {

    public static final int layoutMain = R.layout.layout_basepickerview;
    public static final int layoutDialog = R.layout.pickerview_options;
    public static final int layoutItem = R.layout.pickerview_time;
}
