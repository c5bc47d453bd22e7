/*
 * Checks that a member's chosen role colour shows on his name when another member views the
 * channel. The owner makes an island, a channel and a role with a colour. The member joins, the
 * owner grants him the role, and the member picks it as his name colour and posts. The owner then
 * opens the channel and waits for that message's caption to show the name in the colour.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import static com.seldetia.app.ScreenSteps.await;

import android.view.View;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.nav.AppNavigator;

/** A member's 昵称颜色 colours his name on his messages as the other members see them in the channel. */
@RunWith(RobolectricTestRunner.class)
public class SenderNameColourTest {

    @Test
    public void anotherMemberSeesTheSendersNameInHisColour() throws Exception {
        ScreenSteps.signIn("13997000011");
        long islandId = IslandSteps.island("Tint Isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        Map<String, String> role = new HashMap<>();
        // The role carries a title and the colour that the name should take.
        role.put("title", "青衣");
        role.put("color", "#3366FF");
        long roleId = IslandSteps.client().islandRoleCreate(islandId, role).blockingFirst().role.id;
        // The member's uid is kept, since the owner needs it for the grant.
        long member = ScreenSteps.signIn("13997000012").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        ScreenSteps.signIn("13997000011");
        IslandSteps.client().islandRoleGrant(islandId, roleId, member).blockingFirst();
        ScreenSteps.signIn("13997000012");
        // The member picks the colour himself; only the grant is made by the owner.
        IslandSteps.client().islandUpdateMemberColor(islandId, roleId).blockingFirst();
        IslandSteps.message(channelId, "Blue greetings");

        ScreenSteps.signIn("13997000011");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        IsChannelActivityNew screen = ScreenSteps.next(IsChannelActivityNew.class);
        View chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment").requireView();
        View message = IslandSteps.row(await("his message", () -> IslandSteps.text(chat, "Blue greetings")));
        // The caption view of the message row holds the sender's name.
        TextView name = message.findViewById(R.id.caption);
        // "#3366FF" has no alpha, so it is read as opaque; getCurrentTextColor then returns
        // 0xFF3366FF.
        await("his name in blue", () -> name.isShown() && name.getText().toString().contains("用户0012")
                && name.getCurrentTextColor() == 0xFF3366FF);
    }
}
