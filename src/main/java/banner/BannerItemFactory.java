package banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the page view that a banner shows for one item of its data.
 */
public interface BannerItemFactory {
    View createView(Context context, int position, Object item);
}
