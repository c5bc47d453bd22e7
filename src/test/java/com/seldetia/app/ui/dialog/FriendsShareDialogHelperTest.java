/*
 * Checks the friend card share sheet that a web page opens through its JavaScript bridge. The test
 * creates two cards on two islands through the repository. It opens one web page and calls the
 * bridge's openSocialCardSharePopup once for each card. Each time it taps the copy-link item and
 * reads the clipboard. The second link must carry the second card's ids, so the sheet cannot reuse
 * what the first call left behind.
 */
package com.seldetia.app.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import app.nav.AppNavigator;
import app.ui.binding.DialogActionBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The friend card share sheet a web page opens through the bridge (openSocialCardSharePopup). */
@RunWith(RobolectricTestRunner.class)
public class FriendsShareDialogHelperTest {

    @Test
    public void aSecondCardSharedFromTheSamePageCopiesItsOwnLink() throws Exception {
        long uid = ScreenSteps.signIn("13943100001").accountInfo.uid;
        // Each card gets its own island, so the two links differ in both cid and islandId.
        long firstIsland = IslandSteps.island("Meet").id, secondIsland = IslandSteps.island("Greet").id;
        long firstCard = card(firstIsland), secondCard = card(secondIsland);
        AppNavigator.getInstance().gotoWebPageByUrl(host(), "交友", "https://example.com/cards.html");
        WebPageActivity page = next(WebPageActivity.class);
        // The WebView is the first child of the page's container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        // The test takes the bridge object registered as "_dsbridge" from the shadow WebView, so
        // it can call it the way page script would.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");

        String first = copiedLink(page, bridge, firstIsland, firstCard, uid);
        assertTrue(first, first.contains("cid=" + firstCard + "&islandId=" + firstIsland));
        String second = copiedLink(page, bridge, secondIsland, secondCard, uid);
        assertTrue(second, second.contains("cid=" + secondCard + "&islandId=" + secondIsland));
    }

    /** The page opens the sheet for the card and the user taps 复制链接; the link on the clipboard. */
    private static String copiedLink(WebPageActivity page, Object bridge, long islandId, long cardId, long uid) throws Exception {
        // call(String, String) is looked up by reflection and takes the bridge method name plus a
        // JSON argument whose data object holds islandId, cardId and userId.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.invoke(bridge, "dodo.openSocialCardSharePopup",
                "{\"data\":{\"islandId\":" + islandId + ",\"cardId\":" + cardId + ",\"userId\":" + uid + "}}");
        // The await polls until the helper, reached through the page's jsApi field, holds a share
        // dialog that is showing.
        ShareDialog sheet = await("the share sheet", () -> {
            FriendsShareDialogHelper helper = field(field(page, "jsApi"), "mFriendShareHelper");
            ShareDialog d = field(helper, "shareDialog");
            return d != null && d.isShow() ? d : null;
        });
        // Per the method comment, thirdLayout is the 复制链接 item; the sheet must close before the
        // clipboard is read.
        ScreenSteps.touch(((DialogActionBinding) field(sheet, "binding")).thirdLayout);
        await("the sheet closed", () -> !sheet.isShow());
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // This reads the first item of the primary clip as text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Submits a new card for the island by blocking on the suspend repository call through
     * runBlocking, then returns the id the response gives the card.
     */
    private static long card(long islandId) throws InterruptedException {
        ApiResponse<FriendCardDetailEntityWrapper> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().socialCardSubmit(new FriendCardDetailEntity(islandId).toEditMap(null), c));
        return sent.getData().getCard().getId();
    }
}
