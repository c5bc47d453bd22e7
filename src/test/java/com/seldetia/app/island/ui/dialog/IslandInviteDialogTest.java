/*
 * Drives the invite sheet that the island menu's first item opens, for its WeChat share, its QQ
 * share and its invite to a recent contact. Each test joins the island to get the island and
 * member entities that updateData needs, opens the menu, and waits for the menu's inviteDialog to
 * be shown with its inviteInfo loaded. wechatRequests swaps ShareHelper's static SDK handle for a
 * recording proxy, so a WeChat share can be checked without the real SDK.
 */
package com.seldetia.app.island.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.seldetia.app.ScreenSteps.await;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import app.nav.AppNavigator;
import app.ui.binding.IslandSettingsBinding;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.ui.activity.chat.InteractMsgActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import share.ShareHelper;

/** The invite sheet (IslandInviteDialog) the island menu opens, sharing the island to WeChat through ShareHelper. */
@RunWith(RobolectricTestRunner.class)
public class IslandInviteDialogTest {

    @Test
    public void wechatShareHandsTheIslandLinkAndTitleToTheSdk() throws Exception {
        ScreenSteps.signIn("13924000031");
        IslandEntity island = IslandSteps.island("Harbour");
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(island.id, null).blockingFirst();
        // The proxy must be in place before the share is tapped, so the request goes into this
        // list.
        List<BaseReq> sent = wechatRequests();

        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        // These are the same arguments the other menu tests give an owner: all three flags true
        // and 0 last.
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        await("the menu", menu::isShow);
        menu.binding.menuItemFirst.performClick();
        // Waiting for inviteInfo as well as the shown sheet means the share rows are only tapped
        // once the sheet's invite data has arrived.
        IslandInviteDialog invite = await("the invite sheet", () -> {
            IslandInviteDialog d = ScreenSteps.field(menu, "inviteDialog");
            return d != null && d.isShow() && ScreenSteps.field(d, "inviteInfo") != null ? d : null;
        });
        // layoutFive is the WeChat share row. The test expects it to send one SendMessageToWX
        // request through the proxy.
        ScreenSteps.tap(((IslandSettingsBinding) ScreenSteps.field(invite, "binding")).layoutFive);

        SendMessageToWX.Req req = (SendMessageToWX.Req) await("the WeChat request", () -> sent.isEmpty() ? null : sent.get(0));
        // WXSceneSession sends to a WeChat chat, as opposed to the moments or favourites scenes.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.title, req.message.title.contains("Harbour"));
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(url, url.startsWith("http"));
    }

    @Test
    public void qqShareOnAPhoneWithoutQqSaysSo() throws Exception {
        ScreenSteps.signIn("13964000002");
        IslandEntity island = IslandSteps.island("Pier");
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(island.id, null).blockingFirst();

        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        await("the menu", menu::isShow);
        menu.binding.menuItemFirst.performClick();
        IslandInviteDialog invite = await("the invite sheet", () -> {
            IslandInviteDialog d = ScreenSteps.field(menu, "inviteDialog");
            return d != null && d.isShow() && ScreenSteps.field(d, "inviteInfo") != null ? d : null;
        });
        // Nothing installs a QQ package in this test, so the QQ row is expected only to show the
        // "未安装QQ" toast.
        ScreenSteps.tap(((IslandSettingsBinding) ScreenSteps.field(invite, "binding")).layoutFour);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecentContactInvitedFromTheSheetGetsTheInviteInInteractions() throws Exception {
        // Signs in as the friend first, only to learn his uid, then signs in as the inviter who
        // owns the island.
        long friend = ScreenSteps.signIn("13988000012").accountInfo.uid;
        ScreenSteps.signIn("13988000011");
        IslandEntity island = IslandSteps.island("Lagoon");
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(island.id, null).blockingFirst();
        // Following the friend is what lets him appear as a recent contact in the sheet, where his
        // name is looked up below.
        IslandSteps.client().addUserFollow(friend).blockingFirst();

        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        await("the menu", menu::isShow);
        menu.binding.menuItemFirst.performClick();
        IslandInviteDialog invite = await("the invite sheet", () -> {
            IslandInviteDialog d = ScreenSteps.field(menu, "inviteDialog");
            return d != null && d.isShow() && ScreenSteps.field(d, "inviteInfo") != null ? d : null;
        });
        View sheet = ((IslandSettingsBinding) ScreenSteps.field(invite, "binding")).getRoot();
        View contact = IslandSteps.row(await("the recent contact", () -> IslandSteps.text(sheet, "用户0012")));
        // Touches the "邀请" button in the friend's row, then waits for the "发送成功" toast as the sign
        // that the invite was sent.
        ScreenSteps.touch(IslandSteps.text(contact, "邀请"));
        await("发送成功", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Switches to the friend's account to check the receiving side in his interactions page.
        ScreenSteps.signIn("13988000012");
        AppNavigator.getInstance().gotoInteractMsg(ScreenSteps.host());
        View page = ScreenSteps.next(InteractMsgActivity.class).getWindow().getDecorView();
        View row = IslandSteps.row(await("the invite", () -> IslandSteps.text(page, "用户0011 邀请你加入")));
        // The invite row names the island in tv_did_content.
        assertEquals("Lagoon", ((TextView) row.findViewById(R.id.tv_did_content)).getText().toString());
    }

    /** On a phone with WeChat, what the app hands to the WeChat SDK, kept in place of ShareHelper's SDK handle. */
    public static List<BaseReq> wechatRequests() throws ReflectiveOperationException {
        List<BaseReq> sent = new ArrayList<>();
        // "api" is a static field, so set is given null as its target object.
        Field api = ShareHelper.class.getDeclaredField("api");
        api.setAccessible(true);
        // The proxy records the argument of every sendReq call. It answers true to methods
        // returning boolean, 0 to methods returning int, and null to anything else.
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.TRUE : r == int.class ? 0 : null;
        }));
        PackageInfo wechat = new PackageInfo(); // installed after ShareHelper registered with the SDK, which checks an installed WeChat's signature
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The list fills in later, as the app calls the proxy, so callers poll it with await.
        return sent;
    }
}
