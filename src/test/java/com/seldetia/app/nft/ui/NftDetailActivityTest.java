/*
 * Robolectric tests of an NFT item's life from wall to detail page. The bind helper signs in and
 * binds the platform account through GeneralNftAccountConnectActivityTest's steps. The stub server
 * then mints items for that number, and the NFT wall loads them from the server. The first test
 * opens an item and sets it as the avatar through the crop screen, then checks the server's user
 * record. The second hides an item and then signs in as another user to check that the owner's
 * wall leaves the hidden item out.
 */
package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.island.IslandSteps;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import app.nav.AppNavigator;
import nft.ui.DigitalCollectionAdapter;
import app.ui.binding.StatusCardBinding;
import stubserver.StubServer;

/** An item the bound platform account holds: listed on the wall, opened, and set as the user's avatar; hidden, and left off the wall another user sees. */
@RunWith(RobolectricTestRunner.class)
public class NftDetailActivityTest {

    @Test
    public void theBoundAccountsItemOpensAndBecomesTheAvatar() throws Exception {
        AccountDataEntity account = bind("13968000001");
        StubServer.mint("ubanquan", "13968000001", "星空猫", StubServer.url() + "avatar/nft.png");

        AppNavigator.getInstance().gotoNftWall(ScreenSteps.host(), new ArrayList<>());
        NftWallActivity wall = next(NftWallActivity.class);
        RecyclerView list = wall.findViewById(R.id.feedList);
        // The adapter holds one row besides the single item, so two rows mean the item has loaded.
        // The title below still counts 1.
        await("the held item", () -> list.getAdapter().getItemCount() == 2);
        TextView total = wall.findViewById(R.id.titleText);
        await("the count", () -> wall.getString(R.string.nft_wall_total_title, "1").equals(total.getText().toString()));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The item sits at adapter position 1 because position 0 is taken by the extra row.
        tap(list.findViewHolderForAdapterPosition(1).itemView);

        NftDetailActivity detail = next(NftDetailActivity.class);
        StatusCardBinding views = StatusCardBinding.bind(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        await("the item's details", () -> "星空猫".equals(views.infoTwo.getText().toString()));
        // infoFour shows the platform key under which the item was minted.
        assertEquals("ubanquan", views.infoFour.getText().toString());

        // The set-as entry becomes visible only after the details load, so this polls for it
        // before tapping.
        tap(await("the set-as entry", () -> views.infoSix.getVisibility() == View.VISIBLE ? views.infoSix : null));
        // The download library's provider (in the manifest) is created at process start on a device.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.seldetia.app.com.liulishuo.okdownload");
        // The dialog offers the set-as-avatar action by its visible label.
        tap(IslandSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置为我的头像"));
        // The crop screen (a library's) is handed the item's image and gives back its cut.
        Intent crop = started(UCropActivity.class);
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Stands in for the crop screen: it writes the item's image bytes from the stub server
        // into the output URI that the crop intent asked for.
        try (InputStream in = new URL(StubServer.url() + "avatar/nft.png").openStream()) {
            Files.write(new File(out.getPath()).toPath(), in.readAllBytes());
        }
        // Returning RESULT_OK with the same output URI hands the cut image back to the detail
        // page, which then uploads it and sets the avatar.
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));

        // The item is data index 0 in the wall's adapter even though it is row 1; its id is what
        // the server should record as nftId.
        long id = ScreenSteps.<DigitalCollectionAdapter>field(wall, "adapter").getData().get(0).getId();
        UserInfoEntity me = await("the NFT avatar", () -> {
            // Polls the server's user record until its nftId matches, because the avatar change
            // completes asynchronously.
            UserInfoEntity u = IslandSteps.client().getUserInfo(account.accountInfo.uid, 0).blockingFirst().user;
            return String.valueOf(id).equals(u.nftId) ? u : null;
        });
        assertEquals(1, me.usingNftAvatar);
        // The avatar URL points under the stub server's files/ path, meaning the cropped image was
        // uploaded.
        assertTrue(me.avatarUrl.startsWith(StubServer.url() + "files/"));
    }

    @Test
    public void anItemItsOwnerHidIsLeftOffTheWallAnotherUserSees() throws Exception {
        long owner = bind("13968000002").accountInfo.uid;
        StubServer.mint("ubanquan", "13968000002", "星空猫", StubServer.url() + "avatar/nft.png");
        StubServer.mint("ubanquan", "13968000002", "月光狗", StubServer.url() + "avatar/nft.png");
        AppNavigator.getInstance().gotoNftWall(ScreenSteps.host(), new ArrayList<>());
        NftWallActivity mine = next(NftWallActivity.class);
        // The owner's wall lists both minted items; touching this one opens its detail page.
        touch(await("the item on his wall", () -> IslandSteps.text(mine.findViewById(R.id.feedList), "星空猫")));
        NftDetailActivity detail = next(NftDetailActivity.class);
        StatusCardBinding views = StatusCardBinding.bind(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // Once the details load, touching rightPanel hides the item, and infoSeven then shows the
        // hidden state.
        touch(await("the item's details", () -> "星空猫".equals(views.infoTwo.getText().toString()) ? views.rightPanel : null));
        await("the item hidden", () -> detail.getString(R.string.nft_state_hidden).equals(views.infoSeven.getText().toString()));

        // Signing in as another number makes the next wall a visitor's view of the owner's items.
        ScreenSteps.signIn("13968000003");
        AppNavigator.getInstance().gotoNftWallOfUser(ScreenSteps.host(), owner);
        NftWallActivity his = next(NftWallActivity.class);
        TextView total = his.findViewById(R.id.titleText);
        // Only one of the two items is counted for the visitor.
        await("one item counted", () -> his.getString(R.string.nft_wall_total_title, "1").equals(total.getText().toString()));
        View list = his.findViewById(R.id.feedList);
        await("the shown item listed", () -> IslandSteps.text(list, "月光狗"));
        // Waiting for 月光狗 first ensures the list has loaded, so the null check for 星空猫 is
        // meaningful.
        assertNull(IslandSteps.text(list, "星空猫"));
    }

    /** Binds the signed-in user's own number on the platform by its SMS code (GeneralNftAccountConnectActivityTest's steps). */
    private static AccountDataEntity bind(String mobile) throws Exception {
        AccountDataEntity account = ScreenSteps.signIn(mobile);
        AppNavigator.getInstance().gotoGeneralNftAccountConnect(ScreenSteps.host(), 1, 100, 7, "ubanquan");
        GeneralNftAccountConnectActivity page = next(GeneralNftAccountConnectActivity.class);
        // Fills the form with this account's own number and confirms.
        GeneralNftAccountConnectActivityTest.confirmWithSmsCode(page, mobile);
        // The connect page finishes only after the binding succeeds, so the account returned is
        // bound.
        await("the bound account", page::isFinishing);
        return account;
    }
}
