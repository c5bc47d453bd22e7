package app.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List helpers for refreshing one row in place.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /**
     * Redraws the row at an adapter position only while it is on screen.
     *
     * @return true when the row was visible and was notified, false when it was off screen
     */
    public static boolean notifyItemIfVisible(RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager, int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || position < first || position > last) {
            return false;
        }
        adapter.notifyItemChanged(position);
        return true;
    }
}
