/*
 * Checks where the island console's search entry leads, depending on the youth mode flag kept in
 * MmkvStore. The same view is clicked twice: first with the flag off, then with it set on.
 */
package com.seldetia.app.island.ui.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsDiscoverSearchActivity;
import com.seldetia.app.ui.activity.YouthModeRestrictionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.MmkvStore;
import app.ui.binding.IslandRecommendBinding;

/** The island console of the island tab (IsIslandConsoleVC): its discover search entry. */
@RunWith(RobolectricTestRunner.class)
public class IsIslandConsoleVCTest {

    @Test
    public void consoleSearchOpensDiscoverOrTheYouthModeNotice() throws Exception {
        AppCompatActivity activity = ScreenSteps.host();
        IsIslandConsoleVC console = new IsIslandConsoleVC(activity);
        // Reads the controller's field named "binding" and clicks its contentLayout, the view that
        // serves as the search entry.
        View search = ScreenSteps.<IslandRecommendBinding>field(console, "binding").contentLayout;
        search.performClick();
        ScreenSteps.started(IsDiscoverSearchActivity.class);

        // With "youth_mode_open" set, the same click is expected to open
        // YouthModeRestrictionsActivity in place of the search screen.
        MmkvStore.putBoolean("youth_mode_open", true);
        try {
            search.performClick();
            ScreenSteps.started(YouthModeRestrictionsActivity.class);
        } finally {
            // Resets the flag even when the assertion fails, so other tests that use the same
            // store do not start in youth mode.
            MmkvStore.putBoolean("youth_mode_open", false);
        }
    }
}
