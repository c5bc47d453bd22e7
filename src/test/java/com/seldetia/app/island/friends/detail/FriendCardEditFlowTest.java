/*
 * Drives the friend card editor from the island menu through to a submitted card, and checks the
 * editor's blank start when the user already has a card elsewhere. The first test taps the menu's
 * card entry, follows the tips into the editor, then steps through the pager pages: gender, any
 * rows the island's settings turn on, WeChat, and the photo wall, where a picked photo comes back
 * as an activity result. Finishing uploads the photo and submits the card, which is then read back
 * from the server and opened. The helpers find the pager, its current page, its confirm button and
 * resumed fragments at any depth, waiting where a fragment may not exist yet.
 */
package com.seldetia.app.island.friends.detail;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiSuccessResponse;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.island.friends.detail.dialog.ContinueEditFriendCardTipsDialog;
import com.seldetia.app.island.friends.detail.dialog.EditFriendCardTipsDialog;
import com.seldetia.app.island.friends.detail.dialog.FriendCardImgUploadDialog;
import com.seldetia.app.island.friends.detail.dialog.OwnerSocialCardSelectDialog;
import com.seldetia.app.island.friends.detail.fragment.FriendCardEditPhotoWallFragment;
import com.seldetia.app.island.ui.dialog.IslandMgrDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemCardBinding3;
import app.ui.binding.ItemTitleBinding;
import app.ui.binding.ListItemTitleBinding;
import app.ui.binding.ProfileBinding2;
import app.ui.binding.ProgressPagerBinding;
import app.ui.binding.TitledListBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Filling in a new friend card from the island menu's tips: gender, WeChat, a photo that is uploaded, then the card is submitted and shown. */
@RunWith(RobolectricTestRunner.class)
public class FriendCardEditFlowTest {

    @Test
    public void aNewCardIsFilledInItsPhotoUploadedAndTheSubmittedCardShown() throws Exception {
        ScreenSteps.signIn("13965000001");
        long islandId = IslandSteps.island("Isle Cards").id;
        // Joining returns the island and membership that the menu is filled with.
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        AppCompatActivity home = host();
        IslandMgrDialog menu = new IslandMgrDialog(home);
        menu.updateData(me.island, me.member, true, true, true, islandId, 0);
        View cardEntry = ((ProfileBinding2) field(menu, "binding")).menuItemSecond;
        // The condition is the view's own isShown, so the wait holds until the entry is visible.
        await("the friend-card entry, shown while the island's cards are open", cardEntry::isShown);
        tap(cardEntry); // no card yet: the tips to fill one in
        // The tips are a fragment of the home activity, found once resumed.
        EditFriendCardTipsDialog tips = await("the tips", () -> find(home.getSupportFragmentManager().getFragments(), EditFriendCardTipsDialog.class));
        tap(((ItemTitleBinding) field(tips, "binding")).extraText);

        FriendCardEditActivity edit = next(FriendCardEditActivity.class);
        // The gender page's option is picked once the pager shows it, then confirm moves on.
        tap(await("the gender page", () -> edit.findViewById(R.id.avatarImage5)));
        tap(confirm(edit));
        View wechatPage; // the rows the island's card settings turn on come before it: skipped, or taken as they stand
        // The loop ends on the page whose title view reads 微信号; pages without a title view are
        // stepped past too.
        for (int page = 0; (wechatPage = current(edit)).findViewById(R.id.titleView) == null
                || !"微信号".equals(((TextView) wechatPage.findViewById(R.id.titleView)).getText().toString()); page++) {
            // Thirty pages is the cap, so a WeChat page that never comes fails the test instead of
            // looping for good.
            assertTrue("the WeChat page after the settings' rows", page < 30);
            // A page offering 跳过 is skipped; otherwise it is confirmed with its values as they
            // stand.
            TextView skip = IslandSteps.text(edit.getWindow().getDecorView(), "跳过");
            tap(skip != null ? skip : confirm(edit));
        }
        // The first edit text inside the WeChat page takes the id.
        EditText wechat = IslandSteps.view(wechatPage, EditText.class);
        wechat.setText("wx_cards_01");
        tap(confirm(edit));

        FriendCardEditPhotoWallFragment wall = shown(edit, FriendCardEditPhotoWallFragment.class);
        RecyclerView people = wall.requireView().findViewById(R.id.bottomList);
        // Position 0 of the photo list is the tile that adds a photo; it is tapped once its holder
        // exists.
        await("the add tile", () -> people.findViewHolderForAdapterPosition(0) != null);
        tap(people.findViewHolderForAdapterPosition(0).itemView);
        // The upload dialog's label starts the gallery picker.
        tap(((ItemCardBinding3) field(shown(edit, FriendCardImgUploadDialog.class), "vb")).labelText);
        // The picker intent is taken from the activity shadow so the result can be handed back to
        // that same request.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(photo());
        // PictureSelector packs the chosen media into the result intent the editor reads.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        tap(confirm(edit)); // 完成: the photo is uploaded, then the card submitted

        // The follow-up tips appear once upload and submit are done, so the server card is read
        // only after it.
        ContinueEditFriendCardTipsDialog done = shown(edit, ContinueEditFriendCardTipsDialog.class);
        FriendCardDetailEntity card = ((FriendCardDetailEntityWrapper) ((ApiSuccessResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().getSelfSocialCardDetail(islandId, c))).getData()).getCard();
        assertEquals("wx_cards_01", card.getWechat());
        // The album's first photo is expected to carry an uploaded address containing /files/, not
        // the local cache path.
        assertTrue(card.getFigureAlbum().get(0).getResourceUrl().contains("/files/"));
        tap(((ListItemTitleBinding) field(done, "binding")).extraTitleView);
        FriendCardDetailActivity detail = next(FriendCardDetailActivity.class);
        await("the card's wechat", () -> IslandSteps.text(detail.getWindow().getDecorView(), "wx_cards_01"));
        // Opening the card from the follow-up tips also finishes the editor.
        assertTrue(edit.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void withACardOnAnotherIslandTheBlankStartOpensTheEditorWithoutATemplate() throws Exception {
        ScreenSteps.signIn("13999000007");
        long other = IslandSteps.island("Isle Old Card").id;
        // A card on another island is what makes the card picker list something below.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new FriendsCommonRepository().socialCardSubmit(new FriendCardDetailEntity(other).toEditMap(null), c));
        long islandId = IslandSteps.island("Isle New Card").id;
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        AppCompatActivity home = host();
        IslandMgrDialog menu = new IslandMgrDialog(home);
        menu.updateData(me.island, me.member, true, true, true, islandId, 0);
        View cardEntry = ((ProfileBinding2) field(menu, "binding")).menuItemSecond;
        // touch is used here to press the views, where the first test uses tap.
        ScreenSteps.touch(await("the friend-card entry", () -> cardEntry.isShown() ? cardEntry : null));
        EditFriendCardTipsDialog tips = await("the tips", () -> find(home.getSupportFragmentManager().getFragments(), EditFriendCardTipsDialog.class));
        ScreenSteps.touch(((ItemTitleBinding) field(tips, "binding")).extraText); // 编辑我的交友卡
        OwnerSocialCardSelectDialog picker = await("the card picker with my other card",
                () -> find(home.getSupportFragmentManager().getFragments(), OwnerSocialCardSelectDialog.class));
        TitledListBinding vb = field(picker, "vb");
        // The picker must list the other card first, so the blank start is picked with that choice
        // on screen.
        await("my other card listed", () -> vb.listView.getChildCount() > 0);
        ScreenSteps.touch(vb.titleText); // the blank start
        Intent editor = started(FriendCardEditActivity.class);
        // The editor is started for the new island and without a template, so a blank card is
        // edited rather than a copy of the other island's card.
        assertEquals(islandId, editor.getLongExtra("is_island_id", 0));
        assertNull(editor.getSerializableExtra("extra_templete_social_card"));
    }

    /**
     * Waits for a resumed fragment of the type, searched at every depth of the editor's fragments.
     */
    private static <T extends Fragment> T shown(FriendCardEditActivity edit, Class<T> type) throws InterruptedException {
        return await(type.getSimpleName(), () -> find(edit.getSupportFragmentManager().getFragments(), type));
    }

    /** The activity's confirm button (下一步 / 完成) below the pager, not a page's view of the same id. */
    private static View confirm(FriendCardEditActivity edit) {
        // The confirm button is taken as the last child of the pager's parent.
        ViewGroup column = (ViewGroup) pager(edit).getParent();
        return column.getChildAt(column.getChildCount() - 1);
    }

    private static ViewPager2 pager(FriendCardEditActivity edit) {
        // The root layout under the content view is bound again to reach the pager.
        return ProgressPagerBinding.bind(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).pager;
    }

    /** The page the pager shows (ViewPager2 tags its fragments "f" + item id). */
    private static View current(FriendCardEditActivity edit) {
        ViewPager2 pager = pager(edit);
        // findFragmentByTag returns null before the page's fragment exists, and requireView fails
        // while it has no view, so this is only called once the pager has shown the page.
        return edit.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem())).requireView();
    }

    /**
     * Depth-first: each fragment is checked before its own child fragments, and the first resumed
     * match wins.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Only resumed fragments count, so one that is still in the manager but no longer
            // resumed is not picked.
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        // Null lets a calling await try again.
        return null;
    }

    /** A photo the gallery hands back. */
    private static LocalMedia photo() throws Exception {
        // A real 40 by 30 PNG is written to the cache so the upload has a file to send.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Path, type, size and dimensions on the media match the file just written.
        media.setPath(f.getPath());
        media.setMimeType("image/png");
        media.setWidth(40);
        media.setHeight(30);
        media.setSize(f.length());
        return media;
    }
}
