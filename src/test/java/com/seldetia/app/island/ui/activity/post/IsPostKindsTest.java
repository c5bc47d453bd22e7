/*
 * Drives the island post editors and post pages end to end against the server: link posts, image
 * posts, member mentions, drafts and saving a post as a picture. The helpers upload HTML or PNG
 * files from the cache directory and build small PNGs. They also start the link editor directly,
 * open the feed's sheet of post kinds, and look up a post of a given type on the channel's first
 * page. Each test signs in, creates an island and channel, acts through taps, text input and
 * privately held fields read by name, and then checks the server's post list or the next screen.
 * Account switches come before client calls, because every request is made as the account signed
 * in at that moment.
 */
package com.seldetia.app.island.ui.activity.post;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.logic.FileUploadLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.MentionCardBinding;

/** Posts of the other kinds: a link post written and read, an image post with its uploads, and a post saved as a picture. */
@RunWith(RobolectricTestRunner.class)
public class IsPostKindsTest {

    /** A file in the app's cache, stored on the server as a user's upload; returns its url. */
    private static String upload(String name, byte[] bytes) throws Exception {
        // Files are written to the cache directory so that Uri.fromFile points to a readable file.
        // The same name is used for the upload.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        // uploadFileSync blocks until the upload ends and returns the file's url; the tests use
        // these urls as pages the link recogniser can read a title from.
        return new FileUploadLogic(RuntimeEnvironment.getApplication()).uploadFileSync(Uri.fromFile(f), name, null, null);
    }

    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 40 x 30 bitmap saved as PNG. The same size is given as width and height
            // where tests describe the picture, in picked media and in the image list JSON.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The link editor started directly with the one extra it reads (the feed's 链接 choice starts it too). */
    private static IsPostEditLinkActivity linkEditor(long channelId) {
        // setup runs the activity through create, start and resume, so its binding and views exist
        // before the test types into them.
        return Robolectric.buildActivity(IsPostEditLinkActivity.class,
                new Intent(host(), IsPostEditLinkActivity.class).putExtra("is_channel_id", channelId)).setup().get();
    }

    /** Touches the feed's send button until its sheet of kinds shows (a touch within 500 ms, wall clock, of the page's own check is dropped), then the kind. */
    static void sendPost(IsPostActivity feed, String kind) throws InterruptedException {
        // The send button only makes sense once the feed has loaded membership and posting rights,
        // so both flags are awaited first.
        await("the right to post", () -> feed.isMember && feed.canPostInChannel);
        com.seldetia.app.ui.dialog.SendPostTypeDialog sheet = await("the sheet of kinds", () -> {
            try {
                // Sleeping 510 ms, just past the 500 ms window, before every touch keeps the
                // page's own repeat check from dropping it; each retry of the lambda waits again.
                Thread.sleep(510);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The binding is a private field, read by name, and toolsLl4 is the send button in it.
            ScreenSteps.touch(((app.ui.binding.HomeFragmentBinding) field(feed, "binding")).toolsLl4);
            com.seldetia.app.ui.dialog.SendPostTypeDialog d = field(feed, "sendPostTypeDialog");
            // Null until the dialog exists and is showing, which makes await try again.
            return d != null && d.isShowing() ? d : null;
        });
        // The kind is chosen by its label text, for example 图片 for pictures or 链接 for links.
        tap(IslandSteps.text(sheet.getWindow().getDecorView(), kind));
    }

    private static IsPostListEntity onServer(long channelId, int type) {
        // Only the first page of 20 posts is searched, and the first post of the given type is
        // returned, or null if none. That null lets callers await a post's arrival or assert its
        // absence; link posts are looked up as type 3 and image posts as type 2.
        return client().isPostList(channelId, "", 20, 0, 0, 0).blockingFirst().list.stream()
                .filter(p -> p.type == type).findFirst().orElse(null);
    }

    private static boolean shows(Activity a, String text) {
        // True when some view in the window shows exactly this text, judged by IslandSteps.text
        // finding one.
        return IslandSteps.text(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void linkPostIsRecognisedPublishedAndOpensOnItsLinkPage() throws Exception {
        ScreenSteps.signIn("13917000001");
        long islandId = IslandSteps.island("Isle Tides").id;
        long channelId = IslandSteps.channel(islandId, 4, "Board Tides");
        // The link is an uploaded HTML page, so the recogniser gets a real title from a url the
        // server holds.
        String link = upload("tides.html", "<html><head><title>Tide tables</title></head><body>High water</body></html>"
                .getBytes(StandardCharsets.UTF_8));

        IsPostEditLinkActivity editor = linkEditor(channelId);
        MentionCardBinding form = field(editor, "binding");
        // The url is embedded in other text, so the recogniser must pick it out of the content.
        form.contentEdit.setText("see " + link);
        tap(editor.findViewById(R.id.toolbar_action)); // 下一步: the link is recognised
        // contentEquals is used because getText returns a CharSequence rather than a String.
        await("the link's title", () -> "Tide tables".contentEquals(form.textOne.getText()));
        form.titleEdit.setText("This weekend's tides");
        tap(editor.findViewById(R.id.toolbar_action)); // 发布
        IsPostListEntity post = await("the link post on the server", () -> onServer(channelId, 3));
        assertEquals(link, post.linkUrl);
        assertEquals("This weekend's tides", post.content);
        // The JSON itself is the failure message, so a mismatch shows what the recogniser stored.
        assertTrue(post.linkOgJson, post.linkOgJson.contains("Tide tables"));
        // The editor closes only after the publish reply, so this also waits for the editor's own
        // handling of it.
        await("the editor closed", editor::isFinishing);

        AppNavigator.getInstance().gotoIsPost(host(), islandId, channelId);
        IsPostActivity feed = next(IsPostActivity.class);
        // The feed shows the link post by its page title, and tapping that title opens the link
        // page.
        TextView title = await("the link in the feed", () -> IslandSteps.text(feed.getWindow().getDecorView(), "Tide tables"));
        tap(title);
        IsPostDetailLinkActivity page = next(IsPostDetailLinkActivity.class);
        app.ui.binding.WebViewBinding2 web = field(page, "binding");
        // Only the start of the loaded url is compared, so anything the page appends after the
        // link doesn't fail the check.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl(), shadowOf(web.webView).getLastLoadedUrl().startsWith(link));
    }

    @Test
    public void feedWritesAPicturePostAndALinkPostAndOpensEach() throws Exception {
        ScreenSteps.signIn("13917000006");
        long islandId = IslandSteps.island("Isle Reef").id;
        long channelId = IslandSteps.channel(islandId, 4, "Board Reef");
        String link = upload("reef.html", "<html><head><title>Reef map</title></head></html>".getBytes(StandardCharsets.UTF_8));
        AppNavigator.getInstance().gotoIsPost(host(), islandId, channelId);
        IsPostActivity feed = next(IsPostActivity.class);

        sendPost(feed, "图片");
        List<LocalMedia> photos = new ArrayList<>();
        for (String name : new String[]{"coral.png", "fish.png"}) {
            LocalMedia picked = new LocalMedia();
            picked.setPath(photo(name).getPath());
            photos.add(picked);
        }
        // The feed started a picker for a result; the test answers it with two picked files, in
        // the form PictureSelector itself returns.
        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(photos));
        // With pictures chosen, the feed opens the image editor.
        IsPostEditImageActivity images = next(IsPostEditImageActivity.class);
        ((app.ui.binding.MentionInputBinding) field(images, "binding")).mentionEditText.setText("Coral and fish");
        tap(images.findViewById(R.id.toolbar_action));
        // The post text shows up in the feed once publishing is done; tapping it opens the post
        // page.
        tap(await("the picture post in the feed", () -> IslandSteps.text(feed.getWindow().getDecorView(), "Coral and fish")));
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        // The page's images list holding two entries shows that both uploads were attached to the
        // post.
        await("the post's two pictures", () -> shows(page, "Coral and fish") && ScreenSteps.<List<?>>field(page, "images").size() == 2);

        sendPost(feed, "链接");
        // Choosing the link kind opens the link editor as the next activity.
        IsPostEditLinkActivity editor = next(IsPostEditLinkActivity.class);
        MentionCardBinding form = field(editor, "binding");
        form.contentEdit.setText(link);
        tap(editor.findViewById(R.id.toolbar_action)); // 下一步
        await("the link's title", () -> "Reef map".contentEquals(form.textOne.getText()));
        tap(editor.findViewById(R.id.toolbar_action)); // 发布
        tap(await("the link post in the feed", () -> IslandSteps.text(feed.getWindow().getDecorView(), "Reef map")));
        app.ui.binding.WebViewBinding2 web = field(next(IsPostDetailLinkActivity.class), "binding");
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(link));
    }

    @Test
    public void aLinkTheRecogniserFindsNothingInStaysOnTheLinkStep() throws Exception {
        ScreenSteps.signIn("13917000004");
        long channelId = IslandSteps.channel(IslandSteps.island("Isle Fog").id, 4, "Board Fog");
        IsPostEditLinkActivity editor = linkEditor(channelId);
        MentionCardBinding form = field(editor, "binding");
        form.contentEdit.setText("http://unknown.invalid/page"); // a page the server doesn't hold: nothing is recognised
        tap(editor.findViewById(R.id.toolbar_action));
        // The exact toast text is required, so any other failure message fails the test.
        await("the failure", () -> "发布链接，识别失败提示：链接识别失败，请确认是否正确".equals(ShadowToast.getTextOfLatestToast()));
        // The link step's layout still showing, with the button still labelled 下一步, means the
        // editor didn't move to the publish step.
        assertTrue(form.layoutTwo.isShown());
        assertEquals("下一步", ((TextView) editor.findViewById(R.id.toolbar_action)).getText().toString());
        assertNull(onServer(channelId, 3));
        // Waits until no thread is inside an onResponse of the editor or its inner classes, since
        // startsWith also matches nested class names; this keeps the test from ending while the
        // page's callback is still running.
        await("the reply's thread done with the page's callback", () -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> java.util.Arrays.stream(stack).anyMatch(f -> "onResponse".equals(f.getMethodName())
                        && f.getClassName().startsWith(IsPostEditLinkActivity.class.getName()))));
    }

    @Test
    public void aLinkTypedAfterTheRestoredDraftWasDroppedIsTheOnePublished() throws Exception {
        ScreenSteps.signIn("13917000007");
        long channelId = IslandSteps.channel(IslandSteps.island("Isle Drift").id, 4, "Board Drift");
        String old = upload("old.html", "<html><head><title>Old chart</title></head></html>".getBytes(StandardCharsets.UTF_8));
        String fresh = upload("new.html", "<html><head><title>New chart</title></head></html>".getBytes(StandardCharsets.UTF_8));
        IsPostEditLinkActivity first = linkEditor(channelId);
        MentionCardBinding draft = field(first, "binding");
        // The first editor recognises the old link and is then left with back, which raises the
        // draft prompt.
        draft.contentEdit.setText(old);
        tap(first.findViewById(R.id.toolbar_action)); // 下一步
        await("the old link's title", () -> "Old chart".contentEquals(draft.textOne.getText()));
        first.onBackPressed();
        tap(InfoCardBinding2.bind(draftPrompt(first).requireView()).valueText); // 保存

        // A new editor for the same channel restores the saved draft, so the old title is already
        // shown.
        IsPostEditLinkActivity editor = linkEditor(channelId);
        MentionCardBinding form = field(editor, "binding");
        assertEquals("Old chart", form.textOne.getText().toString());
        editor.onBackPressed();
        // Declining here drops the draft; the fresh link is then typed, recognised and published,
        // and the assertion proves the old one didn't come back.
        tap(InfoCardBinding2.bind(draftPrompt(editor).requireView()).subtitleText); // 不保存
        form.contentEdit.setText(fresh);
        tap(editor.findViewById(R.id.toolbar_action)); // 下一步
        await("the new link's title", () -> "New chart".contentEquals(form.textOne.getText()));
        tap(editor.findViewById(R.id.toolbar_action)); // 发布
        assertEquals(fresh, await("the link post on the server", () -> onServer(channelId, 3)).linkUrl);
    }

    private static SimpleDialog draftPrompt(IsPostEditLinkActivity editor) throws InterruptedException {
        // Null until a SimpleDialog fragment has a view, so requireView on the result can't fail.
        return await("是否保存为草稿？", () -> editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleDialog && f.getView() != null).map(f -> (SimpleDialog) f).findFirst().orElse(null));
    }

    @Test
    public void imagePostWithoutPicturesIsRefusedThenShowsUploadsAndPublishesThePickedPicture() throws Exception {
        ScreenSteps.signIn("13917000002");
        long islandId = IslandSteps.island("Isle Shells").id;
        long channelId = IslandSteps.channel(islandId, 4, "Board Shells");
        File shell = photo("shell.png");

        AppNavigator.getInstance().gotoIsPostEditImage(host(), islandId, channelId);
        IsPostEditImageActivity editor = next(IsPostEditImageActivity.class);
        // Publishing with no pictures must be refused with a toast and leave nothing on the
        // server.
        tap(editor.findViewById(R.id.toolbar_action));
        await("the refusal", () -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(onServer(channelId, 2));
        assertTrue("publish can be tapped again", editor.findViewById(R.id.toolbar_action).isEnabled());
        RecyclerView grid = IslandSteps.view(editor.getWindow().getDecorView(), RecyclerView.class);
        // While no picture is picked, position 0 holds the add tile.
        await("the add tile", () -> grid.findViewHolderForAdapterPosition(0) != null);
        ScreenSteps.touch(grid.findViewHolderForAdapterPosition(0).itemView); // the add tile opens the gallery
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setPath(shell.getPath());
        // Width and height match the 40 x 30 bitmap that photo wrote.
        picked.setWidth(40);
        picked.setHeight(30);
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(picked);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        // The wait ends only when the cell shows a laid-out bitmap, that is, the picked file was
        // actually loaded into the grid.
        await("the picked picture shown before publishing", () -> {
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
            android.widget.ImageView shown = cell == null ? null : cell.itemView.findViewById(R.id.image_view);
            return shown != null && shown.isShown() && shown.getWidth() > 0 && shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        });

        ((app.ui.binding.MentionInputBinding) field(editor, "binding")).mentionEditText.setText("Found on the beach");
        tap(editor.findViewById(R.id.toolbar_action));
        IsPostListEntity post = await("the image post on the server", () -> onServer(channelId, 2));
        assertEquals("Found on the beach", post.content);
        // The greedy pattern keeps the last resourceUrl value in the JSON; with one picture that
        // is the only one, for example the value inside {"resourceUrl":"X",...} becomes X.
        String url = post.imageListJson.replaceAll(".*\"resourceUrl\":\"([^\"]+)\".*", "$1");
        try (java.io.InputStream in = new URL(url).openStream()) {
            // The downloaded bytes must equal the local file's bytes, so the picture is stored
            // exactly as picked.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(shell.toPath()), in.readAllBytes()));
        }
        await("the editor closed", editor::isFinishing);
    }

    @Test
    public void atInThePicturePostEditorPicksAMemberOfTheIsland() throws Exception {
        ScreenSteps.signIn("13917000007");
        long islandId = IslandSteps.island("Isle Gulls").id;
        long channelId = IslandSteps.channel(islandId, 4, "Board Gulls");
        // A second account joins so the island has a member besides the owner; the owner is signed
        // in again before the editor opens.
        ScreenSteps.signIn("13917000008");
        client().islandJoin(islandId, null).blockingFirst();
        ScreenSteps.signIn("13917000007");

        AppNavigator.getInstance().gotoIsPostEditImage(host(), islandId, channelId);
        IsPostEditImageActivity editor = next(IsPostEditImageActivity.class);
        com.seldetia.app.ui.view.custom.MentionEditText text = ((app.ui.binding.MentionInputBinding) field(editor, "binding")).mentionEditText;
        text.append("Hi ");
        // Typing @ makes the editor start the member picker for a result.
        text.append("@"); // typed: the member picker opens
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        com.seldetia.app.island.ui.activity.IsChannelUserActivity picker =
                Robolectric.buildActivity(com.seldetia.app.island.ui.activity.IsChannelUserActivity.class, pick).setup().get();
        tap(IslandSteps.row(await("the member", () -> IslandSteps.text(picker.getWindow().getDecorView(), "用户0008"))));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the editor, as the system would
        // after the picker finished.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await("the mention", () -> text.getText().toString().contains("@用户0008"));
    }

    @Test
    public void postPageBuildsThePictureOfAnImagePostAndThePictureScreenSavesIt() throws Exception {
        ScreenSteps.signIn("13917000003");
        long islandId = IslandSteps.island("Isle Dunes").id;
        IsPostPublicParams p = new IsPostPublicParams();
        p.channelId = IslandSteps.channel(islandId, 4, "Board Dunes");
        // The post is published straight through the client as an image post, type 2, with one
        // uploaded picture of the photo's size.
        p.type = 2;
        p.content = "Dunes at dusk";
        p.imageListJson = "[{\"resourceUrl\":\"" + upload("dune.png", Files.readAllBytes(photo("dune.png").toPath()))
                + "\",\"resourceType\":1,\"width\":40,\"height\":30}]";
        IsPostPublicEntity post = client().isPostPublishV2(p).blockingFirst().article;

        AppNavigator.getInstance().gotoIsPostDetail(host(), post.id, false, false, false);
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        await("the post's text", () -> shows(page, "Dunes at dusk"));
        // imagesLoaded is a private page flag read by name; the picture screen is only opened once
        // it is set.
        await("the picture's image list laid out", () -> (Boolean) field(page, "imagesLoaded"));
        tap(page.findViewById(R.id.ivConfirm)); // the share button, as the page binds it
        com.seldetia.app.ui.dialog.SharePostDialog share = field(page, "sharePostDialog");
        // The 生成图片 entry of the share menu opens the picture screen; IslandSteps.owner is given
        // the menu's root view and that label.
        tap(IslandSteps.owner(((app.ui.binding.BottomMenuBinding) field(share, "binding")).getRoot(), "生成图片"));

        IsPostGeneratePictureActivity picture = next(IsPostGeneratePictureActivity.class);
        // The picture screen's layout is the first child of the content frame, bound here to reach
        // its views.
        app.ui.binding.IslandSharePosterBinding screen = app.ui.binding.IslandSharePosterBinding.bind(
                ((android.view.ViewGroup) picture.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("the post's picture is shown", screen.image.getDrawable() != null);
        // Storage permissions are granted before 保存 is tapped, so saving can go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen.shareSection.llMidle); // 保存
        await("the saved toast", () -> "图片已保存!".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert the content resolver recorded went to MediaStore's external images,
        // which is where the picture was saved.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(picture.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
