/*
 * Shows one flat list in which SectionHeader entries sit between the country items. Each
 * position's view type comes from whether its entry is a SectionHeader, and create and bind pass
 * each position to the matching abstract header or item method. positionOfLetter finds the header
 * to jump to for a letter, answering position 0 for topSection. The list is kept by reference, so
 * later changes to it show up here.
 */
package sectionlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import countries.CountryItem;

/**
 * A list of items under section headers (one header row per letter). The header named by
 * topSection (the popular countries) is the list's first section.
 */
public abstract class SectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * getItemViewType returns these values and onCreateViewHolder reads them back to choose which
     * holder to create.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** A section header row; headers with the same text are the same section. */
    public static class SectionHeader implements CountryItem {
        public final String text;

        public SectionHeader(String text) {
            this.text = text;
        }

        @Override
        public String getSortKey() {
            return text;
        }

        /**
         * Equal by text alone, and hashCode uses the same text, so equal headers also hash alike
         * in hashed collections.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof SectionHeader && ((SectionHeader) o).text.equals(text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    private final List<? extends CountryItem> items;
    private final char topSection;

    public SectionAdapter(List<? extends CountryItem> items, char topSection) {
        this.items = items;
        this.topSection = topSection;
    }

    public abstract void onBindItemViewHolder(VH holder, CountryItem item, int position);

    public abstract void onBindHeaderViewHolder(VH holder, SectionHeader sectionHeader, int position);

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    /** Position of the header of letter's section (the top section for topSection), or -1. */
    public int positionOfLetter(String letter) {
        // With topSection '#', positionOfLetter("#") returns 0 without scanning, which assumes the
        // top section's header is the first entry; strings longer than one character always go to
        // the scan.
        if (letter.length() == 1 && letter.charAt(0) == topSection) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            CountryItem item = items.get(i);
            // Case is ignored and the first match wins, so "a" finds a header "A"; each call scans
            // the list from the start.
            if (item instanceof SectionHeader && ((SectionHeader) item).text.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof SectionHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER is sent to the item method.
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CountryItem item = items.get(position);
        // Checks the entry's class again instead of using the holder's view type; both tests give
        // the same answer for a position.
        if (item instanceof SectionHeader) {
            onBindHeaderViewHolder(holder, (SectionHeader) item, position);
        } else {
            onBindItemViewHolder(holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
