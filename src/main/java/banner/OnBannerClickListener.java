package banner;

import android.view.View;

/**
 * A tap on the banner page at position.
 */
public interface OnBannerClickListener {
    void onBannerClick(View view, int position);
}
