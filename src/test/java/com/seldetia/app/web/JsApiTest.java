/*
 * Each test drives the page's JavaScript bridge directly. It signs in, opens a web page through
 * AppNavigator, takes the WebView as the first child of the container, and takes from the
 * Robolectric shadow the object registered under "_dsbridge". It then invokes that object's
 * call(String, String) with a method name and a JSON argument, as page script would, and checks
 * the answer or what the call caused: a started activity, a finishing page or a WeChat request.
 */
package com.seldetia.app.web;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.ui.activity.IsWebGadgetActivity;
import com.seldetia.app.island.ui.dialog.IslandInviteDialogTest;
import com.seldetia.app.ui.activity.WebPageActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import app.nav.AppNavigator;

/** A web page in WebPageActivity talks to the app through the "dodo" bridge. */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {

    @Test
    public void pageLoadsAndItsScriptsAskLoginRunAppLinksAndClose() throws Exception {
        ScreenSteps.signIn("13900240001");
        AppNavigator.getInstance().gotoWebPageByUrl(host(), "活动", "https://example.com/event.html");
        WebPageActivity page = next(WebPageActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        assertEquals("https://example.com/event.html", shadowOf(web).getLastLoadedUrl());

        // Reflection reaches call without naming the bridge's type; the same lookup is repeated in
        // each test because each builds its own page.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // A sync call answers with a JSON string whose "data" holds the result: true for the
        // signed-in user, and false for a scheme the app has no route for.
        assertEquals(true, JSON.parseObject((String) call.invoke(bridge, "dodo.isLoginedSync", "{}")).get("data"));
        assertEquals(false, JSON.parseObject((String) call.invoke(bridge, "dodo.canExecuteSchemeSync",
                "{\"data\":{\"scheme\":\"seldetia://nowhere\"}}")).get("data"));
        // Async calls also carry "_dscbstub", the name of the page's callback. The expandvotelist
        // scheme with islandId=7 opens IsWebGadgetActivity on a vote page whose url ends with that
        // island id.
        call.invoke(bridge, "dodo.executeScheme", "{\"data\":{\"scheme\":\"seldetia://expandvotelist?islandId=7\"},\"_dscbstub\":\"cb\"}");
        assertTrue(started(IsWebGadgetActivity.class).getStringExtra("extra_url").endsWith("/vote.html#/?islandId=7"));
        // closePage finishes the hosting activity rather than only leaving the page.
        call.invoke(bridge, "dodo.closePage", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkSharedToWeChatWithoutAPictureStillGoesOut() throws Exception {
        ScreenSteps.signIn("13900240002");
        // The list collects the requests sent to the WeChat API; it is taken before the share so
        // that the share's request lands in it.
        List<BaseReq> sent = IslandInviteDialogTest.wechatRequests();
        AppNavigator.getInstance().gotoWebPageByUrl(host(), "活动", "https://example.com/event.html");
        WebView web = (WebView) ((ViewGroup) next(WebPageActivity.class).findViewById(R.id.container)).getChildAt(0);

        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // Only a title and a url are passed, with no picture, and the share must still build a
        // request.
        call.invoke(bridge, "dodo.shareUrlToWXSession",
                "{\"data\":{\"title\":\"Spring fair\",\"url\":\"https://example.com/fair.html\"},\"_dscbstub\":\"cb\"}");
        // await keeps asking until the supplier gives a request, since the share need not go out
        // before call returns.
        SendMessageToWX.Req req = (SendMessageToWX.Req) await("the WeChat request", () -> sent.isEmpty() ? null : sent.get(0));
        assertEquals("Spring fair", req.message.title);
        assertEquals("https://example.com/fair.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
