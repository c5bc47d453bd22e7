/*
 * Runs the market's screens against a server shared by all tests. RestClient calls set up lines,
 * queues and comments, and taps on the activities check what they show. Each scenario signs in the
 * accounts it needs in turn, and RestClient calls act for the account signed in just before them,
 * so the sign-in order carries meaning. newLine creates a line for the current account; openLine
 * and openMarket start new screens; header, row and confirm reach a line screen's header, queue
 * rows and confirm dialogs through private fields.
 */
package com.seldetia.app.ac.ui.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.activity.AcCommentDetailActivity;
import com.seldetia.app.ac.ui.activity.AcMarketActivity;
import com.seldetia.app.ac.ui.activity.AcMarketLineActivity;
import com.seldetia.app.ac.ui.activity.AcMarketLineSettingActivity;
import com.seldetia.app.ac.ui.activity.AcMarketPublishActivity;
import com.seldetia.app.ac.ui.activity.AcVisitHistoryActivity;
import com.seldetia.app.ac.ui.dialog.NewThankDialog;
import com.seldetia.app.data.entity.ac.req.AcCommentParams;
import com.seldetia.app.data.entity.ac.req.AcStockPriceParams;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.ui.dialog.BottomOptionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.hb.adapter.AcCommentAdapter;
import app.nav.AppNavigator;
import app.ui.binding.FormBinding2;
import app.ui.binding.FormLayoutBinding;
import app.ui.binding.HbSearchBinding;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.IslandDetailBinding;
import app.ui.binding.RefreshListBinding2;
import app.ui.binding.SearchPanelBinding;
import app.ui.binding.SettingsFormBinding2;
import app.ui.binding.TabRecyclerBinding;

/** The market: publishing a line from it (or a private one), seeing it listed as one's own, its line room and its settings; joining another's line; its queue's calls, removals, trades and quits; pausing and deleting a line; a comment sent under a line and a comment's replies and its avatar; the list's sort tabs; a line's share button; a joiner's thank after a trade; the visit record of a trade on both sides; a comment deleted by its author. */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    @Test
    public void aPublishedLineIsListedAsMineAndOpensItsRoomAndSettings() throws Exception {
        long me = ScreenSteps.signIn("13944000001").accountInfo.uid;
        AppNavigator.getInstance().gotoAcMarket(ScreenSteps.host(), 10001L);
        AcMarketActivity market = next(AcMarketActivity.class);
        MarketFragment fragment = (MarketFragment) market.getSupportFragmentManager()
                .findFragmentByTag("AcMarketActivityFragmentTag");
        HbSearchBinding views = field(fragment, "binding");
        // The third corner image is the publish entry while the account has no line; once it has
        // one, this image is expected to be hidden.
        views.thirdImage.performClick();
        AcMarketPublishActivity publish = next(AcMarketPublishActivity.class);
        FormLayoutBinding form = field(publish, "binding");
        // Price and requirement text; the same requirement is later read back in the line's
        // settings.
        form.nameInput.setText("520");
        form.addressInput.setText("收大头菜");
        form.labelTwo.performClick();
        // Looks among all fragments for a SimpleDialog whose view exists, so a dialog that was
        // added but not yet created is not tapped.
        SimpleDialog confirm = await("the confirm dialog", () -> (SimpleDialog) publish.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SimpleDialog && f.getView() != null).findFirst().orElse(null));
        // valueText is the dialog's confirm view, the same one the confirm helper taps.
        InfoCardBinding2.bind(confirm.requireView()).valueText.performClick();
        await("the publish", publish::isFinishing);

        RecyclerView list = views.resultList;
        MarketFragment.StockPriceAdapter adapter = (MarketFragment.StockPriceAdapter) list.getAdapter();
        // the server is shared by the run's tests, so other tests' open lines may be listed beside his
        await("the line in the list", () -> adapter.getData().stream().anyMatch(s -> s.uid == me)
                && views.secondImage.getVisibility() == View.VISIBLE);
        // Once the account owns a line, it no longer sees the publish entry.
        assertEquals(View.GONE, views.thirdImage.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int mine = 0;
        while (adapter.getData().get(mine).uid != me) mine++;
        // The own row may lie below the first screen, so the list scrolls to it and is laid out
        // again before its holder is looked up.
        list.scrollToPosition(mine);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(mine).itemView.performClick();
        AcMarketLineActivity line = next(AcMarketLineActivity.class);
        IslandDetailBinding header = field(field(line, "headerHolder"), "headerBinding");
        // The owner's name shows the same last four digits as the signed-in number.
        await("the line's owner", () -> "用户0001".equals(header.dateText.getText().toString()));
        ScreenSteps.tap(line.findViewById(R.id.iv_setting));
        AcMarketLineSettingActivity setting = next(AcMarketLineSettingActivity.class);
        SettingsFormBinding2 form2 = field(setting, "binding");
        // The settings screen opened from the line shows the requirement entered at publish time.
        assertEquals("收大头菜", form2.secondInput.getText().toString());
        form2.secondInput.setText("收大头菜，速来");
        ScreenSteps.tap(form2.secondButton);
        await("the save", setting::isFinishing);
        assertEquals("收大头菜，速来", RestClient.getInstance(setting).marketStockPrice(adapter.getData().get(0).id)
                .blockingFirst().stockPrice.require);
    }

    @Test
    public void anotherPlayerJoinsTheLineAndBothSeeHimQueued() throws Exception {
        ScreenSteps.signIn("13944000002");
        long lineId = newLine();
        ScreenSteps.signIn("13944000003");
        AcMarketLineActivity line = openLine(lineId);
        IslandDetailBinding header = header(line);
        // The joiner first sees the join label; the same button reads as cancel once the joiner is
        // queued.
        await("the join button", () -> "点击排队".equals(header.cancelButton.getText().toString()));
        ScreenSteps.tap(header.cancelButton);
        // The join form lives in a dialog held by the screen's line actions, reached through three
        // private fields down to its root view.
        View form = field(field(field(line, "lineActions"), "newLineDialog"), "rootView");
        ((EditText) form.findViewById(R.id.firstInput)).setText("小B");
        ScreenSteps.tap(form.findViewById(R.id.riFwndPlusBtn));
        ScreenSteps.tap(form.findViewById(R.id.btn_confirm));
        await("the join", () -> "取消排队".equals(header.cancelButton.getText().toString()));
        HbSearchBinding market = openMarket();
        // The second corner image hides once the fragment has read this account's own lines, of
        // which it has none.
        await("my own lines read", () -> market.secondImage.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, market.firstImage.getVisibility()); // the shortcut to my place
        for (ImageView corner : new ImageView[]{market.firstImage, market.secondImage, market.thirdImage}) {
            assertNotNull(corner.getDrawable()); // a picture to see and touch
        }
        // The shortcut opens the line this account is queued in, which shows its place.
        touch(market.firstImage);
        IslandDetailBinding again = header(next(AcMarketLineActivity.class));
        // This account is the only joiner, so its place is 1.
        await("my place", () -> "我排在 1".equals(again.tagText.getText().toString()));

        // Back as the owner, a new line screen shows the queue as stored.
        ScreenSteps.signIn("13944000002");
        IslandDetailBinding owner = header(openLine(lineId));
        await("the queue", () -> "排队列表（1）".equals(owner.statusText.getText().toString()));
        // The footer counts everyone who ever joined, so it also reads 1 here.
        assertEquals("累计1人排队", owner.footerText.getText().toString());
        assertEquals("用户0003", ((TextView) row(owner, 0).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void theOwnerCallsRemovesAndEndsTradesAndAQuitterLeaves() throws Exception {
        ScreenSteps.signIn("13944000004");
        long lineId = newLine();
        // Three joiners are queued through RestClient, and the last of them stays signed in for
        // the quit below.
        for (String joiner : new String[]{"13944000005", "13944000006", "13944000007"}) {
            ScreenSteps.signIn(joiner);
            RestClient.getInstance(ScreenSteps.host()).marketCreateStockPriceRank(lineId, "", "小" + joiner, 0).blockingFirst();
        }
        AcMarketLineActivity line = openLine(lineId); // the last to join quits
        IslandDetailBinding quitter = header(line);
        await("my place", () -> "取消排队".equals(quitter.cancelButton.getText().toString()));
        // Quitting asks for confirmation; confirm waits for that dialog and taps its confirm view.
        ScreenSteps.tap(quitter.cancelButton);
        confirm(line);
        await("the quit", () -> "点击排队".equals(quitter.cancelButton.getText().toString()));

        ScreenSteps.signIn("13944000004"); // the owner calls the first with the password and removes the second
        AcMarketLineActivity mine = openLine(lineId);
        IslandDetailBinding owner = header(mine);
        // Two joiners remain after the quit.
        await("the queue", () -> "排队列表（2）".equals(owner.statusText.getText().toString()));
        // The first row's call button opens a password dialog, and the password typed here is the
        // one the called joiner later views.
        ScreenSteps.tap(row(owner, 0).findViewById(R.id.iv_delay));
        FormBinding2 psw = field(field(field(mine, "rankActions"), "pswDialog"), "binding");
        psw.editText.setText("8888");
        ScreenSteps.tap(psw.getRoot().findViewById(R.id.btn_confirm));
        // Once the joiner is called, the row no longer shows the call button.
        await("the call", () -> row(owner, 0).findViewById(R.id.iv_delay).getVisibility() == View.GONE);
        // Removing the second row also needs confirmation, and it leaves one joiner in the queue.
        ScreenSteps.tap(row(owner, 1).findViewById(R.id.iv_remove_rank));
        confirm(mine);
        await("the removal", () -> "排队列表（1）".equals(owner.statusText.getText().toString()));

        ScreenSteps.signIn("13944000005"); // the called one views the password
        AcMarketLineActivity called = openLine(lineId);
        IslandDetailBinding me = header(called);
        // A new screen for the called joiner shows the call prompt; viewing the password turns the
        // button into the end-trade label.
        await("my call", () -> "轮到你了，点击查看密码".equals(me.cancelButton.getText().toString()));
        ScreenSteps.tap(me.cancelButton);
        confirm(called);
        await("the password", () -> "完成交易".equals(me.cancelButton.getText().toString()));

        ScreenSteps.signIn("13944000004"); // the owner ends the trade
        // The owner's screen is opened again so that it shows the called joiner's change.
        mine = openLine(lineId);
        IslandDetailBinding ready = header(mine);
        await("the ready row", () -> "排队列表（1）".equals(ready.statusText.getText().toString()));
        ScreenSteps.tap(row(ready, 0).findViewById(R.id.iv_kick_rank));
        confirm(mine);
        // With the last row gone, the title shows no count.
        await("the trade", () -> "排队列表".equals(ready.statusText.getText().toString()));
        IslandDetailBinding after = header(openLine(lineId));
        // Worked count: three joined, one quit, one was removed and one traded, so none is queued
        // while the footer's running total stays at 3.
        await("the line kept empty", () -> "0人排队中".equals(after.priceText.getText().toString()));
        assertEquals("累计3人排队", after.footerText.getText().toString());
    }

    @Test
    public void theOwnerPausesHisLineAndDeletesIt() throws Exception {
        ScreenSteps.signIn("13944000008");
        long lineId = newLine();
        IslandDetailBinding owner = header(openLine(lineId));
        // The owner's confirm button toggles between pause and resume.
        await("the pause button", () -> "暂停排队".equals(owner.confirmButton.getText().toString()));
        touch(owner.confirmButton);
        await("the pause", () -> "恢复排队".equals(owner.confirmButton.getText().toString()));
        // Reopening must still show the pause, so it was stored and not only shown on the first
        // screen.
        AcMarketLineActivity line = openLine(lineId);
        IslandDetailBinding again = header(line);
        await("the line kept paused", () -> "恢复排队".equals(again.confirmButton.getText().toString()));
        touch(again.submitButton); // 修改密码 opens the line's settings
        AcMarketLineSettingActivity setting = next(AcMarketLineSettingActivity.class);
        ScreenSteps.tap(((SettingsFormBinding2) field(setting, "binding")).thirdButton);
        // Deleting asks for confirmation on the settings screen, which then closes.
        confirm(setting);
        await("the delete", setting::isFinishing);
        HbSearchBinding market = openMarket();
        await("no line of mine", () -> market.secondImage.getVisibility() == View.GONE);
        // The method reference evaluates openLine once, so a single new screen is opened and its
        // isFinishing is polled; a deleted line's screen is expected to close.
        await("the line gone", openLine(lineId)::isFinishing);
    }

    @Test
    public void aCommentsRepliesOpenItsPageWhereAReplyIsSent() throws Exception {
        ScreenSteps.signIn("13944000009");
        long lineId = newLine();
        ScreenSteps.signIn("13944000010");
        AcCommentParams p = new AcCommentParams();
        p.type = 1;
        p.relatedId = lineId;
        p.content = "还收吗";
        // The first comment's id becomes replyId, so the second comment sent with the same params
        // is a reply to it.
        p.replyId = RestClient.getInstance(ScreenSteps.host()).acComment(p).blockingFirst().comment.id;
        p.content = "我有两百个";
        RestClient.getInstance(ScreenSteps.host()).acComment(p).blockingFirst();
        RecyclerView list = ((RefreshListBinding2) field(openLine(lineId), "binding")).recyclerView;
        // Each poll scrolls 300 pixels further until the reply's text is found, because rows below
        // the screen have no views yet.
        TextView reply = await("the comment's reply", () -> {
            list.scrollBy(0, 300); // the comments lie below the line's header
            return IslandSteps.text(list, "我有两百个");
        });
        ScreenSteps.tap(IslandSteps.owner(reply, "我有两百个")); // the reply preview opens the comment's page
        AcCommentDetailActivity page = next(AcCommentDetailActivity.class);
        SearchPanelBinding views = field(page, "binding");
        await("the comment", () -> IslandSteps.text(views.searchResultList, "还收吗"));
        views.searchEditText.setText("还有一百个");
        ScreenSteps.tap(page.findViewById(R.id.btn_send));
        // The cleared input shows that the send went through, and both replies must be listed on
        // the comment's page.
        await("the reply sent, the earlier one still shown", () -> views.searchEditText.length() == 0
                && IslandSteps.text(views.searchResultList, "还有一百个") != null && IslandSteps.text(views.searchResultList, "我有两百个") != null);
    }

    @Test
    public void aCommentsAvatarOpensItsAuthorsProfile() throws Exception {
        ScreenSteps.signIn("13944000023");
        long lineId = newLine();
        // The commenter's uid, later expected on the profile intent.
        long author = ScreenSteps.signIn("13944000024").accountInfo.uid;
        AcCommentParams p = new AcCommentParams();
        p.type = 1;
        p.relatedId = lineId;
        p.content = "还收吗";
        RestClient.getInstance(ScreenSteps.host()).acComment(p).blockingFirst();
        RecyclerView list = ((RefreshListBinding2) field(openLine(lineId), "binding")).recyclerView;
        TextView comment = await("the comment", () -> {
            list.scrollBy(0, 300); // the comments lie below the line's header
            return IslandSteps.text(list, "还收吗");
        });
        touch(IslandSteps.view(list.findContainingViewHolder(comment).itemView, ImageView.class)); // the author's avatar
        // The default of 0 cannot match a real uid, so an intent without is_uid fails this check.
        assertEquals(author, ScreenSteps.started(IsUserProfileActivity.class).getLongExtra("is_uid", 0));
    }

    @Test
    public void aLineSetPrivateIsPublishedPrivate() throws Exception {
        ScreenSteps.signIn("13944000011");
        AppNavigator.getInstance().gotoAcMarketPublish(ScreenSteps.host(), 10001L, 0L);
        AcMarketPublishActivity publish = next(AcMarketPublishActivity.class);
        FormLayoutBinding form = field(publish, "binding");
        ScreenSteps.tap(publish.findViewById(R.id.select_panel)); // 私密
        assertEquals("私密发布", form.labelFive.getText().toString());
        form.nameInput.setText("520");
        form.addressInput.setText("收大头菜");
        ScreenSteps.tap(form.labelTwo);
        confirm(publish);
        await("the publish", publish::isFinishing);
        // The server's record of this account's line, read after publishing, must be flagged
        // private with 1.
        assertEquals(1, RestClient.getInstance(publish).marketMyStockPrice().blockingFirst().myStockPrice.isPrivate);
    }

    @Test
    public void aCommentTypedUnderALineIsSentByTouchingSend() throws Exception {
        ScreenSteps.signIn("13944000012");
        long lineId = newLine();
        ScreenSteps.signIn("13944000013");
        AcMarketLineActivity line = openLine(lineId);
        // Waits for the header to show the owner before typing, so the comment is sent from a
        // loaded screen.
        await("the line's owner", () -> header(line).dateText.length() > 0);
        RefreshListBinding2 page = field(line, "binding");
        page.editText.setText("还收吗");
        assertEquals("发送", page.confirmButton.getText().toString());
        touch(page.confirmButton);
        await("the comment sent", () -> page.editText.length() == 0);
        // A new line screen is opened, so the comment must have been stored to be listed there.
        RecyclerView again = ((RefreshListBinding2) field(openLine(lineId), "binding")).recyclerView;
        await("the comment listed", () -> {
            again.scrollBy(0, 300); // the comments lie below the line's header
            return IslandSteps.text(again, "还收吗");
        });
    }

    @Test
    public void theSortTabsListTheNewestTheHighestPriceOrTheShortestQueueFirst() throws Exception {
        ScreenSteps.signIn("13944000014");
        // Three lines made in the order 900, 100, 500, all with requirements that start with the
        // search word.
        long first = newLine(900, "排序甲");
        newLine(100, "排序乙");
        newLine(500, "排序丙");
        ScreenSteps.signIn("13944000015");
        // One joiner queues on the 900 line, the only line with a queue.
        RestClient.getInstance(ScreenSteps.host()).marketCreateStockPriceRank(first, "", "小戊", 0).blockingFirst();
        HbSearchBinding market = openMarket();
        // Waits for at least three lines before searching, so the list has loaded once.
        await("the lines", () -> prices(market).size() >= 3);
        market.searchView.getEtContent().setText("排序");
        // Searching for the shared prefix keeps other tests' lines out of the compared list.
        market.searchView.getEtContent().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Newest first reverses the creation order: 500 was made last and 900 first.
        await("the newest first", () -> prices(market).equals(List.of(500, 100, 900)));
        touch(IslandSteps.text(market.getRoot(), "价格最高"));
        await("the highest price first", () -> prices(market).equals(List.of(900, 500, 100)));
        touch(IslandSteps.text(market.getRoot(), "排队最少"));
        // The 900 line has one joiner and the others none, so it goes last.
        await("the shortest queue first", () -> prices(market).equals(List.of(100, 500, 900)));
    }

    @Test
    public void aCategoryTabListsItsLinesInTheSortItShowsAfterAnotherSortWasPicked() throws Exception {
        ScreenSteps.signIn("13987000006");
        newLine(900, "分类甲"); // lines for turnips (大头菜)
        newLine(100, "分类乙");
        newLine(500, "分类丙");
        HbSearchBinding market = openMarket();
        await("the lines", () -> prices(market).size() >= 3);
        market.searchView.getEtContent().setText("分类");
        market.searchView.getEtContent().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the newest first", () -> prices(market).equals(List.of(500, 100, 900)));
        touch(IslandSteps.text(market.getRoot(), "价格最高"));
        await("the highest price first", () -> prices(market).equals(List.of(900, 500, 100)));
        touch(IslandSteps.text(market.tabLayout, "大头菜")); // the tab shows 最新 picked again
        // After the price sort was picked, touching the category tab lists newest first again:
        // 500, 100, 900.
        await("the newest first in the tab", () -> prices(market).equals(List.of(500, 100, 900)));
    }

    @Test
    public void aLinesShareButtonOffersToForwardItToAChannel() throws Exception {
        ScreenSteps.signIn("13944000016");
        long lineId = newLine();
        ScreenSteps.signIn("13944000017");
        AcMarketLineActivity line = openLine(lineId);
        await("the line's owner", () -> header(line).dateText.length() > 0);
        touch(line.findViewById(R.id.iv_share));
        // The share button opens a dialog, and its forward option is found by its text in the
        // latest dialog's window.
        ScreenSteps.tap(IslandSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发到频道"));
        // The chooser is held by the header holder; the test only checks that it is shown.
        IslandChannelChooseDialog chooser = field(field(line, "headerHolder"), "channelDialog");
        await("the channel chooser", chooser::isShow);
    }

    @Test
    public void aJoinerWhoEndsTheTradeThanksTheOwnerFromTheSheet() throws Exception {
        ScreenSteps.signIn("13944000018");
        long lineId = newLine();
        ScreenSteps.signIn("13944000019");
        // The rank id names this joiner's place for the status calls below.
        long rankId = RestClient.getInstance(ScreenSteps.host()).marketCreateStockPriceRank(lineId, "", "小庚", 0).blockingFirst().stockPriceRank.id;
        ScreenSteps.signIn("13944000018"); // the owner calls him with the password, which he views
        // The status calls switch accounts between them, so each step is made by the account it
        // belongs to.
        RestClient.getInstance(ScreenSteps.host()).marketSetStockPriceRankStatus(lineId, 2, rankId, "8888").blockingFirst();
        ScreenSteps.signIn("13944000019");
        RestClient.getInstance(ScreenSteps.host()).marketSetStockPriceRankStatus(lineId, 3, rankId, "").blockingFirst();
        AcMarketLineActivity line = openLine(lineId);
        IslandDetailBinding me = header(line);
        // The button reads as end trade once the password has been viewed.
        await("the trade to end", () -> "完成交易".equals(me.cancelButton.getText().toString()));
        touch(me.cancelButton);
        confirm(line);
        NewThankDialog sheet = await("the thank sheet", () -> ScreenSteps.shown(line.getSupportFragmentManager(), NewThankDialog.class));
        TextView send = sheet.requireView().findViewById(R.id.tv_confirm);
        assertEquals("送出感谢", send.getText().toString());
        touch(send);
        // After the thank is sent, the same button changes to the private-message label.
        await("the thank sent", () -> "发送私信".equals(send.getText().toString()));
        IslandDetailBinding again = header(openLine(lineId));
        // A new line screen shows the owner's thank count, 1 after this single thank.
        await("the owner's thanks", () -> "1".equals(again.hintText.getText().toString()));
    }

    @Test
    public void theVisitRecordListsAFinishedTradesVisitOnBothSides() throws Exception {
        ScreenSteps.signIn("13987000001");
        long lineId = newLine();
        // The joiner's uid is passed to the visit log call below.
        long joiner = ScreenSteps.signIn("13987000002").accountInfo.uid;
        RestClient client = RestClient.getInstance(ScreenSteps.host());
        long rankId = client.marketCreateStockPriceRank(lineId, "", "小辛", 0).blockingFirst().stockPriceRank.id;
        client.marketSetStockPriceRankStatus(lineId, 4, rankId, "").blockingFirst(); // the joiner ends the trade
        client.acGetVisitLog(joiner, lineId).blockingFirst(); // the visit it left, as the thank sheet asks for it
        TabRecyclerBinding made = openVisits();
        // As the joiner, the default tab lists the line owner's name.
        await("the line's owner in 我上过谁的岛", () -> IslandSteps.text(made.recyclerView, "用户0001"));
        ScreenSteps.signIn("13987000001");
        TabRecyclerBinding had = openVisits();
        // The owner has to switch to the other tab to see the joiner.
        touch(IslandSteps.text(had.tabLayout, "谁上过我的岛"));
        await("the joiner in 谁上过我的岛", () -> IslandSteps.text(had.recyclerView, "用户0002"));
    }

    @Test
    public void aCommentDeletedFromItsMenuStaysGoneWhenTheLineIsOpenedAgain() throws Exception {
        ScreenSteps.signIn("13987000003");
        long lineId = newLine();
        ScreenSteps.signIn("13987000004");
        AcCommentParams p = new AcCommentParams();
        p.type = 1;
        p.relatedId = lineId;
        // Two comments by the same account; only the second one is deleted.
        for (String content : new String[]{"还收吗", "打错了"}) {
            p.content = content;
            RestClient.getInstance(ScreenSteps.host()).acComment(p).blockingFirst();
        }
        AcMarketLineActivity line = openLine(lineId);
        RecyclerView list = ((RefreshListBinding2) field(line, "binding")).recyclerView;
        // Touching the comment's text opens its options menu.
        touch(await("my comment", () -> {
            list.scrollBy(0, 300); // the comments lie below the line's header
            return IslandSteps.text(list, "打错了");
        }));
        BottomOptionsDialog menu = await("my comment's menu", () -> ScreenSteps.shown(line.getSupportFragmentManager(), BottomOptionsDialog.class));
        // The delete entry is touched through the row that holds its text.
        touch(IslandSteps.row(IslandSteps.text(menu.requireView(), "删除")));
        // The row must first leave the open list; the reopened screen then shows whether the
        // delete was stored.
        await("the row gone", () -> IslandSteps.text(list, "打错了") == null);
        AcMarketLineActivity reopened = openLine(lineId);
        RecyclerView again = ((RefreshListBinding2) field(reopened, "binding")).recyclerView;
        await("the comment kept", () -> {
            again.scrollBy(0, 300);
            return IslandSteps.text(again, "还收吗");
        });
        // The adapter's full data, not just the rows on screen, must hold only the kept comment.
        assertEquals(List.of("还收吗"), ((AcCommentAdapter) field(reopened, "commentAdapter")).getData().stream()
                .map(c -> c.content).collect(Collectors.toList()));
    }

    /**
     * Opens a new market, touches its history entry and returns the visit screen's binding, seen
     * as whichever account is signed in at the time.
     */
    private static TabRecyclerBinding openVisits() throws InterruptedException {
        touch(openMarket().getRoot().findViewById(R.id.history)); // 访客记录
        return field(next(AcVisitHistoryActivity.class), "binding");
    }

    /**
     * Maps the market adapter's lines to their prices in list order, so a sort shows up as an
     * ordered list such as 900, 500, 100.
     */
    private static List<Integer> prices(HbSearchBinding market) {
        return ((MarketFragment.StockPriceAdapter) market.resultList.getAdapter()).getData().stream().map(l -> l.price).collect(Collectors.toList());
    }

    /** The signed-in player's line for turnips, open for an hour. */
    private static long newLine() {
        return newLine(520, "收大头菜");
    }

    /**
     * Creates a line through RestClient for the signed-in account with the given price and
     * requirement, expiring one hour from now (3,600,000 ms), and returns its id.
     */
    private static long newLine(int price, String require) {
        AcStockPriceParams p = new AcStockPriceParams();
        p.price = price;
        p.require = require;
        p.expireTime = System.currentTimeMillis() + 3_600_000;
        return RestClient.getInstance(ScreenSteps.host()).marketCreateStockPrice(p).blockingFirst().stockPrice.id;
    }

    /**
     * Starts a new market screen and returns its fragment's binding, finding the fragment by the
     * same tag the publish test uses.
     */
    private static HbSearchBinding openMarket() throws InterruptedException {
        AppNavigator.getInstance().gotoAcMarket(ScreenSteps.host(), 10001L);
        return field(next(AcMarketActivity.class).getSupportFragmentManager().findFragmentByTag("AcMarketActivityFragmentTag"), "binding");
    }

    /**
     * Reads a line screen's header binding through two private fields: the header holder and its
     * binding.
     */
    private static IslandDetailBinding header(AcMarketLineActivity line) {
        return field(field(line, "headerHolder"), "headerBinding");
    }

    /**
     * Lays out the queue list so its holders exist, then returns the row at the given position; a
     * position past the queue gives a null holder.
     */
    private static View row(IslandDetailBinding owner, int position) {
        RecyclerView ranks = owner.secondaryList;
        ranks.measure(0, 0);
        ranks.layout(0, 0, 1080, 1920);
        return ranks.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until a SimpleDialog is shown on the given activity and taps its confirm view; the
     * quit, removal, end-trade, publish and delete steps go through it.
     */
    private static void confirm(FragmentActivity line) throws InterruptedException {
        SimpleDialog dialog = await("the confirm dialog", () -> ScreenSteps.shown(line.getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.tap(InfoCardBinding2.bind(dialog.requireView()).valueText);
    }

    /**
     * Navigates to the line and returns the newly started screen, so each call gives a new screen
     * rather than one opened earlier.
     */
    private static AcMarketLineActivity openLine(long lineId) throws InterruptedException {
        AppNavigator.getInstance().gotoAcMarketLine(ScreenSteps.host(), lineId);
        return next(AcMarketLineActivity.class);
    }
}
