/*
 * Three tests cover sticker management. The first has an island owner reach IsExprMgrActivity from
 * the manage screen and feed a generated PNG back as the gallery's result. It then checks the
 * sticker on the server and in a channel's sticker panel, and deletes it in edit mode. The second
 * adds a sticker from a video message's long-press menu and checks the count label of the personal
 * sticker manager. The third seeds three personal stickers through the client and deletes the
 * newest one by touch. Helpers build the gallery result, open the island tab of a channel's panel,
 * and read the island's stickers from the server.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.expression.fragment.ExpressionListFragment;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.repository.IsExprLogicRepository;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.ProfileDetailBinding;
import app.ui.binding.RoomPanelBinding2;
import stubserver.StubServer;

/**
 * The island's stickers (IsExprMgrActivity) as the owner manages them from the island's manage screen, and as
 * the island's tab of a channel's sticker panel shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class IsExprMgrTest {

    @Test
    public void ownerAddsAPickedImageAsStickerThatAChannelsPanelShowsAndDeletesIt() throws Exception {
        ScreenSteps.signIn("13913004001");
        IslandEntity island = IslandSteps.island("Sticker Key");
        AppNavigator.getInstance().gotoIsIslandManage(ScreenSteps.host(), island.id, null);
        IsIslandManageActivity manage = next(IsIslandManageActivity.class);
        View card = manage.findViewById(R.id.seventhCard);
        // Waiting for VISIBLE keeps the tap from landing on a card that is still hidden.
        await("the owner's sticker card", () -> card.getVisibility() == View.VISIBLE);
        tap(card);
        IsExprMgrActivity stickers = next(IsExprMgrActivity.class);
        // A single child means the grid holds only the add entry, so the island starts with no
        // stickers; the lambda returns null until that holds.
        RecyclerView grid = await("the grid with its add entry", () -> {
            RecyclerView g = (RecyclerView) stickers.findViewById(R.id.recyclerView);
            return g != null && g.getChildCount() == 1 ? g : null;
        });

        // The permission is granted before the tap so that the tap can go on to start the gallery
        // picker that the next line expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(grid.getChildAt(0).findViewById(R.id.item_icon_view));
        Intent gallery = ScreenSteps.started(PictureSelectorWeChatStyleActivity.class);
        // The picker itself never runs; its answer is injected directly as RESULT_OK carrying the
        // one LocalMedia from picked(), packed by PictureSelector.putIntentResult.
        shadowOf(stickers).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked()))));
        // Two items means the add entry plus the new sticker.
        await("the sticker shown", () -> grid.getAdapter().getItemCount() == 2);
        List<IsExpressionEntity> saved = onServer(island.id);
        assertEquals(1, saved.size());
        // The stored resource must point at the stub server's files path, which shows the image
        // was uploaded before the sticker was saved; the message argument prints the value if the
        // check fails.
        assertTrue(saved.get(0).resourceInfo, saved.get(0).resourceInfo.contains(StubServer.url() + "files/"));
        RecyclerView inChannel = stickersInAChannel(island.id);
        // One item here against two in the manager: the channel's panel lists the sticker without
        // an add entry.
        await("the sticker in the channel's panel", () -> inChannel.getAdapter().getItemCount() == 1);

        tap(ChannelSettingsScreensTest.action(stickers)); // 编辑
        // In edit mode the grid's only child is the sticker, because the add entry is no longer
        // among the children.
        tap(await("the sticker's cell", () -> grid.getChildCount() == 1 ? grid.getChildAt(0) : null).findViewById(R.id.item_icon_view));
        tap(stickers.findViewById(R.id.action_delete));
        await("the sticker gone", () -> grid.getAdapter().getItemCount() == 0);
        // The list is read back through the repository, so the delete is checked on the server and
        // not only in the grid.
        assertTrue(onServer(island.id).isEmpty());
    }

    @Test
    public void aStickerAddedFromAMessagesMenuIsListedInMyStickers() throws Exception {
        UserInfoEntity me = ScreenSteps.signIn("13989001234").accountInfo;
        long islandId = IslandSteps.island("My sticker isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "chat");
        IslandChannelCmtParams clip = new IslandChannelCmtParams(); // a video message: the menu offers 添加到表情 on a message that is no picture
        clip.channelId = channelId;
        clip.type = IslandChannelCmtEntity.TYPE_VIDEO;
        // The resource JSON gives resourceType 3, a clip URL on the stub server, and the user's
        // avatar as the cover.
        clip.resourceJson = "{\"resourceType\":3,\"resourceUrl\":\"" + StubServer.url() + "files/clip.mp4\",\"coverUrl\":\"" + me.avatarUrl + "\"}";
        IslandSteps.client().islandChannelSendCmt(clip).blockingFirst();
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        Fragment chat = next(IsChannelActivityNew.class).getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        View row = IslandSteps.row(await("the message", () -> IslandSteps.text(chat.requireView(), me.nickName)));
        // Advances the main looper by one second of scheduled work before the long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.performLongClick();
        // The menu is read from the fragment's actionPopup field; the tap below goes to the view
        // bound as nameText in its binding.
        CommentActionPopup popup = ScreenSteps.field(chat, "actionPopup");
        await("the menu", popup::isShowing);
        tap(ScreenSteps.<ProfileDetailBinding>field(popup, "binding").nameText); // 添加到表情
        // Only the toast is checked here; the sticker list itself is checked in the manager below.
        await("the added toast", () -> "已添加到我的表情".equals(ShadowToast.getTextOfLatestToast()));

        // These are the same arguments the last test uses to reach the user's own sticker list.
        AppNavigator.getInstance().gotoIsExprMgr(ScreenSteps.host(), 2, 0);
        IsExprMgrActivity stickers = next(IsExprMgrActivity.class);
        await("the sticker after the add entry", () -> {
            RecyclerView g = (RecyclerView) stickers.findViewById(R.id.recyclerView);
            return g != null && g.getAdapter().getItemCount() == 2;
        });
        // The label counts one sticker out of a limit of 200, so the add entry is not counted.
        assertEquals("当前表情数（1/200）", ((TextView) stickers.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void myStickerSelectedAndDeletedByTouchInTheManagerIsGoneOnTheServer() throws Exception {
        UserInfoEntity me = ScreenSteps.signIn("13999000004").accountInfo;
        List<Long> added = new ArrayList<>();
        // Each sticker uses the avatar URL as a 64 by 64 image; the ids are kept in the order they
        // were added, for the final check.
        for (int i = 0; i < 3; i++) {
            added.add(IslandSteps.client().islandExprUserAdd("{\"resourceType\":1,\"resourceUrl\":\"" + me.avatarUrl + "\",\"width\":64,\"height\":64}",
                    me.uid, 0).blockingFirst().simpleExpression.id);
        }
        AppNavigator.getInstance().gotoIsExprMgr(ScreenSteps.host(), 2, 0);
        IsExprMgrActivity stickers = next(IsExprMgrActivity.class);
        RecyclerView grid = await("my three stickers after the add entry", () -> {
            RecyclerView g = (RecyclerView) stickers.findViewById(R.id.recyclerView);
            // Four items: the add entry and the three stickers.
            return g != null && g.getAdapter().getItemCount() == 4 ? g : null;
        });
        ScreenSteps.touch(ChannelSettingsScreensTest.action(stickers)); // 编辑
        // In edit mode three children remain, the add entry is gone, and child 0 is the newest
        // sticker.
        View newest = await("the stickers in edit mode", () -> grid.getChildCount() == 3 ? grid.getChildAt(0) : null);
        ScreenSteps.touch(newest.findViewById(R.id.item_icon_view));
        ScreenSteps.touch(stickers.findViewById(R.id.action_delete));
        await("the sticker gone", () -> grid.getAdapter().getItemCount() == 2);
        List<Long> kept = new ArrayList<>();
        IslandSteps.client().islandExprUserListAll().blockingFirst().list.forEach(e -> kept.add(e.id));
        // With ids a, b, c added in that order, the list shows c, b, a; deleting c leaves [b, a],
        // that is added[1] then added[0].
        assertEquals(List.of(added.get(1), added.get(0)), kept); // the newest, shown first, was deleted
    }

    /** The island's tab of a channel's sticker panel, chosen: its sticker grid. */
    private static RecyclerView stickersInAChannel(long islandId) throws Exception {
        // A fresh channel on the island gives a chat screen whose panel includes the island's tab.
        long channelId = IslandSteps.channel(islandId, 1, "chat");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        Fragment chat = next(IsChannelActivityNew.class).getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        // iconCenter in the chat fragment's view opens the sticker panel as a child
        // ExpressionFragment.
        tap(RoomPanelBinding2.bind(chat.requireView()).iconCenter);
        // The panel counts only once its view exists, since its tab list is read from that view.
        Fragment panel = await("the sticker panel", () -> chat.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExpressionFragment && f.getView() != null).findFirst().orElse(null));
        RecyclerView tabs = panel.requireView().findViewById(R.id.rv_menu);
        // The tab list must hold three entries, and the third, at position 2, is the island's; its
        // view holder is null until bound, which keeps the wait going.
        tap(await("the island's tab", () -> tabs.getAdapter().getItemCount() == 3 ? tabs.findViewHolderForAdapterPosition(2) : null).itemView);
        // Only the resumed ExpressionListFragment is the page of the chosen tab; its grid is what
        // gets returned.
        return await("the island's stickers", () -> panel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExpressionListFragment && f.isResumed()).findFirst()
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.recyclerView)).orElse(null));
    }

    /** A photo the gallery hands back. */
    private static LocalMedia picked() throws Exception {
        // Writes a blank 64 by 64 ARGB PNG into the app cache; the try block closes the stream
        // before the file's length is read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/png");
        media.setWidth(64);
        media.setHeight(64);
        // The size is read after the write, so it matches the bytes on disk.
        media.setSize(photo.length());
        return media;
    }

    private static List<IsExpressionEntity> onServer(long islandId) {
        // Blocks on the repository call and returns the list held in its data.
        return new IsExprLogicRepository().getIslandExprListBlock(islandId).getData().list;
    }
}
