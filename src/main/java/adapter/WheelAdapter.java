package adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts a WheelView shows, one per row.
 */
public class WheelAdapter {
    private final List<String> items = new ArrayList<>();

    public WheelAdapter(List<String> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public String getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : "";
    }

    /**
     * Whether this adapter already holds exactly these texts in this order.
     */
    public boolean hasSameData(List<String> other) {
        return other != null && items.equals(other);
    }

    /**
     * Takes the new texts in place when their count is unchanged; returns false (and keeps the old
     * texts) when the count differs, so the caller sets a new adapter.
     */
    public boolean updateData(List<String> newItems) {
        if (newItems == null || newItems.size() != items.size()) {
            return false;
        }
        items.clear();
        items.addAll(newItems);
        return true;
    }
}
