/*
 * Checks that FilterItemView edits the FilterConfigEntity handed to setConfig in place. Clicks on
 * option views toggle entries in the config's selection, toFilterItem reports the selected values,
 * and reset clears both the config and the views' selected state. Results are therefore read from
 * cfg rather than from the view.
 */
package com.seldetia.app.ac.ui.view.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.seldetia.app.data.entity.ac.conf.FilterConfigEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterItemViewTest {
    @Test
    public void tappingAnOptionTogglesItInTheFilterAndResetClearsIt() {
        FilterConfigEntity cfg = new FilterConfigEntity();
        cfg.name = "Personality";
        cfg.selValues = Arrays.asList(new SearchOptionEntity("Lazy", "lazy"), new SearchOptionEntity("Smug", "smug"));
        FilterItemView view = new FilterItemView(RuntimeEnvironment.getApplication());
        view.setConfig(cfg);
        // The view's second child holds the option views; index 1 is the Smug entry, as the first
        // assertion shows.
        ViewGroup options = (ViewGroup) view.getChildAt(1);

        options.getChildAt(1).performClick();
        assertTrue(cfg.getSelectedOpts().contains(new SearchOptionEntity("Smug", "smug")));
        assertEquals("smug", cfg.toFilterItem().selValues.get(0));

        options.getChildAt(1).performClick();
        assertFalse(cfg.hasSelectOpts());

        options.getChildAt(0).performClick();
        // A selection is made first so that reset has something to clear in both places.
        view.reset();
        assertFalse(cfg.hasSelectOpts());
        assertFalse(options.getChildAt(0).isSelected());
    }
}
