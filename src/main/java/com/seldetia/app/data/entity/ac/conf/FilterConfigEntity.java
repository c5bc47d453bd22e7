/*
 * Holds one search condition's settings and the options the user has picked for it, then turns
 * them into a request filter item. Picks go into the set that getSelectedOpts creates on first
 * use. toFilterItem copies matchFields and useEqual, and adds the picked values only when at least
 * one option is picked.
 */
package com.seldetia.app.data.entity.ac.conf;

import com.seldetia.app.data.entity.ac.req.HbFilterParams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stream.ListStream;
import stream.StreamCollectors;

public class FilterConfigEntity {
    public String name;
    public boolean useEqual = false;
    public List<String> matchFields;
    public List<SearchOptionEntity> selValues;
    private Set<SearchOptionEntity> selectedOpts;

    /**
     * The set is created on the first call, and the same instance is returned after that, so
     * callers can add to it directly.
     */
    public Set<SearchOptionEntity> getSelectedOpts() {
        if (selectedOpts == null) {
            selectedOpts = new HashSet<>();
        }
        return selectedOpts;
    }

    /**
     * Reads the field directly instead of calling getSelectedOpts, so this check never creates the
     * set.
     */
    public boolean hasSelectOpts() {
        return selectedOpts != null && selectedOpts.size() > 0;
    }

    public HbFilterParams.HbFilterItem toFilterItem() {
        HbFilterParams.HbFilterItem filterItem = new HbFilterParams.HbFilterItem();
        filterItem.matchFields = matchFields;
        filterItem.useEqual = useEqual;
        // With nothing picked, selValues is not assigned here.
        if (hasSelectOpts()) {
            // selectedOpts is a HashSet, so the values follow set iteration order, not the order
            // in which they were picked.
            filterItem.selValues = ListStream.of(selectedOpts)
                    .map(i -> i.value)
                    .collect(StreamCollectors.toList());
        }
        return filterItem;
    }
}
