/*
 * Signs in two accounts, the second one being the viewer, and opens the first account's page. It
 * waits for that account's name, then taps the follow action and checks both the button's label
 * and the server's follow list. The expected name ends with the same four digits as the first
 * account's number.
 */
package com.seldetia.app.ac.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.user.FollowListEntity;
import com.seldetia.app.data.net.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.nav.AppNavigator;
import app.ui.binding.ProfileHeaderBinding3;

/** Another player's page: their name, and following them from it. */
@RunWith(RobolectricTestRunner.class)
public class AcUserPageActivityTest {

    @Test
    public void anotherPlayersPageShowsTheirNameAndFollowsThem() throws Exception {
        long other = ScreenSteps.signIn("13900020022").accountInfo.uid;
        long me = ScreenSteps.signIn("13900020021").accountInfo.uid;
        AppNavigator.getInstance().gotoAcUserPage(RuntimeEnvironment.getApplication(), other);
        AcUserPageActivity page = next(AcUserPageActivity.class);
        ProfileHeaderBinding3 views = field(page, "binding");
        await("the player's name", () -> "用户0022".equals(views.fourthAcText.getText().toString()));
        assertEquals(page.getString(R.string.button_follow), views.textView.getText().toString());

        page.findViewById(R.id.right_action).performClick();
        await("following", () -> page.getString(R.string.button_cancel_follow).equals(views.textView.getText().toString()));
        // Fetched for the viewer's uid after the label changes, so the single entry must be the
        // followed account.
        FollowListEntity follows = RestClient.getInstance(page).getFollows(me, 20, "").blockingFirst();
        assertEquals(1, follows.list.size());
        assertEquals(other, follows.list.get(0).uid);
    }
}
