package linking;

import android.view.View;

/**
 * Handles a click on a link in rendered text.
 */
public interface LinkClickListener {
    void onLinkClick(View view, String link);
}
