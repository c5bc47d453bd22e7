/*
 * Drives the channel-create screens under Robolectric and checks the results through the server
 * client from client(). pick waits for the step of the channel-type sheet that has the expected
 * row count, and openCreate chains two picks (price, then type) before next hands back the screen
 * the last tap started. content gives the root view that the generated bindings bind to.
 * channelNamed reads the island's channel list back by title. The tests sign in as one account and
 * then another, so the joining member and the owner each make their own calls.
 */
package com.seldetia.app.island.ui.activity.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.client;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelClassifyEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IslandAdminTest;
import com.seldetia.app.island.ui.activity.channel.IsChannelCreateAddUserActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelPermissionSetUpActivity;
import com.seldetia.app.island.ui.dialog.IsChannelTypeChoiceListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.nav.AppNavigator;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.MenuGroupBinding;
import app.ui.binding.ProfileMenuBinding4;
import app.ui.binding.SearchPanelBinding5;

/**
 * Creating a channel from the island's channel-type sheet: a free one at once, a paid one through its price and intro;
 * a member added in its permission set-up (whose add-member screen searches the members) is kept with it; a member
 * taken off a role on that add-member screen loses the role on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCreateTest {

    /** Picks the row of the shown step of the channel-type sheet that has the given number of rows. */
    private static void pick(AppCompatActivity host, int rows, int row) throws Exception {
        // The row count tells the two-row price step from the three- or four-row type step, so a
        // tap does not land on the previous step's list.
        RecyclerView list = await("the sheet step", () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof IsChannelTypeChoiceListDialog && f.getView() != null) {
                    RecyclerView r = IslandSteps.view(f.getView(), RecyclerView.class);
                    // Requiring the last row's view holder, not just the count, waits until the
                    // rows are laid out, so findViewHolderForAdapterPosition(row) below returns a
                    // view.
                    if (r.getAdapter().getItemCount() == rows && r.findViewHolderForAdapterPosition(rows - 1) != null) return r;
                }
            }
            // Returning null keeps await polling until a matching step is shown.
            return null;
        });
        // row counts from 0 within the step just matched.
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** The owner's sheet, as the island home opens it: priced (owner) or free first, then the type. */
    private static <T extends Activity> T openCreate(IslandEntity island, int price, int type, Class<T> screen) throws Exception {
        AppCompatActivity host = host();
        // Passing null, -1 and setPaid(true) gives the sheet that opens on the price step; show
        // attaches it to the host, where pick looks through the fragments.
        IsChannelTypeChoiceListDialog.Companion.newInstance().configure(island, null, -1).setPaid(true).show(host);
        // Row 0 of the price step is the priced channel and row 1 the free one; this decides the
        // size of the next step.
        pick(host, 2, price);
        // A priced pick leads to three type rows and a free pick to four; for example
        // openCreate(island, 1, 0, ...) taps row 1 of 2, then waits for 4 rows and taps row 0.
        pick(host, price == 0 ? 3 : 4, type);
        return next(screen);
    }

    /**
     * The first child of the content frame is the root inflated from the activity's layout, which
     * the binding classes need.
     */
    private static View content(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Matches the exact title in the island's classified list, then fetches the full channel by id
     * for the fields the tests assert on; null when no title matches, so await keeps waiting.
     */
    private static IslandChannelEntity channelNamed(long islandId, String title) {
        for (IslandChannelClassifyEntity c : client().islandChannelList(islandId).blockingFirst().list) {
            if (title.equals(c.channel.title)) return client().islandChannelInfo(c.channel.id).blockingFirst().channel;
        }
        return null;
    }

    @Test
    public void aFreeTextChannelIsCreatedOnlyWithAName() throws Exception {
        signIn("13912000501");
        IslandEntity island = IslandSteps.island("Bay");
        IsChannelCreateV2Activity create = openCreate(island, 1, 0, IsChannelCreateV2Activity.class);
        ProfileMenuBinding4 form = ProfileMenuBinding4.bind(content(create));

        View createButton = IslandSteps.text(create.getWindow().getDecorView(), "创建");
        // Tapping create with an empty name must not create anything: the screen shows the name
        // hint as a toast.
        tap(createButton);
        assertEquals(create.getString(R.string.lbl_is_channel_hint), ShadowToast.getTextOfLatestToast());
        form.teInput.setText("公告");
        Thread.sleep(510); // the action ignores taps within 500 ms of the last
        tap(createButton);

        // The page finishing is the sign the create request went through, so the server is read
        // only after it.
        await("the page to close", create::isFinishing);
        IslandChannelEntity channel = channelNamed(island.id, "公告");
        // A free pick followed by row 0 of the four type rows is stored with type 1.
        assertEquals(1, channel.type);
    }

    @Test
    public void aMemberAddedToANewChannelsPermissionsIsKeptWithTheChannel() throws Exception {
        // The member signs in first only to learn his uid; the owner then makes the island, and
        // the member joins it with an empty code before the owner signs back in.
        long member = signIn("13912000504").accountInfo.uid;
        signIn("13912000503");
        IslandEntity island = IslandSteps.island("Cove");
        signIn("13912000504");
        client().islandJoin(island.id, "").blockingFirst();
        signIn("13912000503");
        IsChannelCreateV2Activity create = openCreate(island, 1, 0, IsChannelCreateV2Activity.class);
        // itemPrivacy on the create form opens the permission set-up before the channel exists.
        tap(ProfileMenuBinding4.bind(content(create)).itemPrivacy);
        IsChannelPermissionSetUpActivity setUp = next(IsChannelPermissionSetUpActivity.class);
        tap(ListHeaderBinding.bind(content(setUp)).secondIcon);
        // The text found is a child of the clickable row, so the loop below walks up the parents
        // to the view with id btn_add before tapping.
        View label = await("the add-member row", () -> IslandSteps.text(setUp.getWindow().getDecorView(), "添加成员"));
        while (label.getId() != R.id.btn_add) label = (View) label.getParent();
        tap(label);
        IsChannelCreateAddUserActivity add = next(IsChannelCreateAddUserActivity.class);
        tap(IslandSteps.text(add.getWindow().getDecorView(), "搜索成员"));
        // Tapping 搜索成员 must make the search input visible.
        assertEquals(View.VISIBLE, SearchPanelBinding5.bind(content(add)).inputViewLayout.getVisibility());
        // The member's row is found by his name; tvRole in that row is the button that picks him.
        tap(IslandSteps.row(await("the member", () -> IslandSteps.text(add.getWindow().getDecorView(), "用户0504"))).findViewById(R.id.tvRole));
        // Finishing add goes back to the set-up screen, which must then list the picked member.
        add.finish();
        await("the member picked", () -> IslandSteps.text(setUp.getWindow().getDecorView(), "用户0504"));
        Thread.sleep(510); // the set-up screen's back ignores presses within 500 ms of the last tap
        // Leaving set-up returns to the create form, where the channel is named and created.
        setUp.onBackPressed();

        ProfileMenuBinding4.bind(content(create)).teInput.setText("船员");
        Thread.sleep(510);
        tap(IslandSteps.text(create.getWindow().getDecorView(), "创建"));
        long channelId = await("the channel on the server", () -> channelNamed(island.id, "船员")).id;
        // The permission list must hold an entry with type 2 whose relatedId is the member's uid.
        assertTrue(client().islandPermChannel(island.id, channelId).blockingFirst().list.stream().anyMatch(o -> o.type == 2 && o.relatedId == member));
    }

    @Test
    public void removingAMemberFromARoleOnTheAddMemberScreenRevokesItOnTheServer() throws Exception {
        long member = signIn("13912000506").accountInfo.uid;
        long owner = signIn("13912000505").accountInfo.uid;
        IslandEntity island = IslandSteps.island("Reef");
        // The role is made through the client with title 水手 and permission "0", and granted to the
        // member only after he has joined.
        Map<String, String> fields = new HashMap<>();
        fields.put("title", "水手");
        fields.put("permission", "0");
        long roleId = client().islandRoleCreate(island.id, fields).blockingFirst().role.id;
        signIn("13912000506");
        client().islandJoin(island.id, "").blockingFirst();
        signIn("13912000505");
        client().islandRoleGrant(island.id, roleId, member).blockingFirst();

        // Opens the add-member screen straight for that role and the owner's uid, with null and -1
        // as the other arguments.
        AppNavigator.getInstance().gotoIsChannelCreateAddUser(host(), island.id, roleId, null, owner, -1);
        IsChannelCreateAddUserActivity add = next(IsChannelCreateAddUserActivity.class);
        View button = IslandSteps.row(await("the member", () -> IslandSteps.text(add.getWindow().getDecorView(), "用户0506"))).findViewById(R.id.tvRole);
        // Since the member already holds the role, his tvRole reads island_added before anything
        // is touched.
        assertEquals(add.getString(R.string.island_added), ((TextView) button).getText().toString());
        touch(button);

        await("the role revoked on the server", () -> {
            // A null or empty role list for the member means the grant was revoked.
            List<?> roles = client().islandUserRoleList(island.id, member).blockingFirst().list;
            return roles == null || roles.isEmpty();
        });
        // The row and its tvRole are looked up afresh on each poll rather than reusing button; it
        // passes once the label reads island_add.
        await("the row's add button", () -> add.getString(R.string.island_add).equals(((TextView) IslandSteps.row(IslandSteps.text(
                add.getWindow().getDecorView(), "用户0506")).findViewById(R.id.tvRole)).getText().toString()));
    }

    @Test
    public void aPaidTextChannelIsCreatedWithItsPriceAndIntro() throws Exception {
        signIn("13912000502");
        IslandEntity island = IslandSteps.island("Marina");
        // The priced row leads to three type rows, and the form then moves on with 下一步 instead of
        // creating.
        IsChannelCreateV2Activity create = openCreate(island, 0, 0, IsChannelCreateV2Activity.class);
        ProfileMenuBinding4.bind(content(create)).teInput.setText("会员区");
        Thread.sleep(510);
        tap(IslandSteps.text(create.getWindow().getDecorView(), "下一步"));

        IsChannelSubscribeOptionActivity option = next(IsChannelSubscribeOptionActivity.class);
        // host opens the price sheet that IslandAdminTest.sheet finds; confirm enters 50 and
        // accepts it.
        tap(MenuGroupBinding.bind(content(option)).host);
        IslandAdminTest.confirm(IslandAdminTest.sheet(option), "50");
        Thread.sleep(510);
        tap(IslandSteps.text(option.getWindow().getDecorView(), "下一步"));

        IsChannelIntroEditActivity intro = next(IsChannelIntroEditActivity.class);
        // The intro field is found by its EditText type.
        IslandSteps.view(content(intro), EditText.class).setText("会员专属");
        tap(IslandSteps.text(intro.getWindow().getDecorView(), intro.getString(R.string.is_save)));

        // Waiting first lets channelNamed read the stored channel once it exists.
        await("the channel on the server", () -> channelNamed(island.id, "会员区"));
        IslandChannelEntity channel = channelNamed(island.id, "会员区");
        // The 50 entered on the sheet is stored as "5000", that is 50 × 100.
        assertEquals("5000", channel.subscriptionBell);
        assertEquals("会员专属", channel.notice);
        // Once the channel is saved, all three create pages finish.
        await("the create pages to close", () -> intro.isFinishing() && option.isFinishing() && create.isFinishing());
    }
}
