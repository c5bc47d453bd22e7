/*
 * Opens a channel screen and waits for the mention picker, a child fragment of the text channel
 * fragment, to fill its member adapter. It then checks that the latest toast is not the
 * missing-island message. The island id passed through the navigator has to reach the picker's
 * request for the members to load.
 */
package com.seldetia.app.island.ui.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertNotEquals;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;

/** The '@' picker of a channel loads the island's members as the channel opens, without the "no such island" toast. */
@RunWith(RobolectricTestRunner.class)
public class IsChannelUserListFragmentTest {

    @Test
    public void openingAChannelLoadsTheIslandsMembersForTheMentionPicker() throws Exception {
        ScreenSteps.signIn("13962000010");
        long islandId = IslandSteps.island("Mention isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        // setup takes the activity through create, start and resume, so its fragments attach.
        ActivityController<IsChannelActivityNew> screen = Robolectric.buildActivity(IsChannelActivityNew.class,
                ScreenSteps.started(IsChannelActivityNew.class)).setup();
        Fragment text = screen.get().getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        // The picker is found by type among the text fragment's children; findFirst gives null
        // until it is added, which makes await retry.
        IsChannelUserListFragment picker = await("the picker", () -> text.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IsChannelUserListFragment).map(f -> (IsChannelUserListFragment) f).findFirst().orElse(null));
        await("the members", () -> !ScreenSteps.<BaseQuickAdapter<?, ?>>field(picker, "memberAdapter").getData().isEmpty());
        // getTextOfLatestToast returns null when no toast was shown, and that also passes.
        assertNotEquals("群不存在", ShadowToast.getTextOfLatestToast());
        // destroy takes the activity through its teardown callbacks before the test ends.
        screen.destroy();
    }
}
