package com.seldetia.app.island;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultClassifyEntity;
import com.seldetia.app.data.entity.island.param.JoinIslandExtParams;
import com.seldetia.app.data.entity.island.param.JoinIslandVerifyMethodParams;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.island.req.IslandChannelParams;
import com.seldetia.app.data.entity.island.verify.AnswerEntity;
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.island.repository.IsChannelRepository;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.controller.IsIslandHomeVC;
import com.seldetia.app.island.util.IslandLinkHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import app.nav.AppNavigator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Test support for the island parts: server set-up through the app's own client, and finding shown views. */
public final class IslandSteps {

    private IslandSteps() {
    }

    public static RestClient client() {
        return RestClient.getInstance(RuntimeEnvironment.getApplication());
    }

    /** An island created by the signed-in user. */
    public static IslandEntity island(String title) {
        return client().islandCreate(title, "about " + title, "", 1).blockingFirst().island;
    }

    /** A channel of the type (1 text, 4 posts) created on the island; returns its id. */
    public static long channel(long islandId, int type, String title) {
        IslandChannelParams p = new IslandChannelParams(0, islandId, 0);
        p.type = type;
        p.title = title;
        return client().islandChannelCreate(p).blockingFirst().channel.id;
    }

    /** A voice channel of the pattern (1 free, 2 mic order, 3 social) made as the create screen makes it; returns its id. */
    public static long voiceRoom(long islandId, int pattern, String title) throws InterruptedException {
        Map<String, String> p = Map.of("type", "2", "title", title, "voiceLimit", "0",
                "voicePattern", String.valueOf(pattern));
        ApiResponse<IslandChannelResultClassifyEntity> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new IsChannelRepository().channelCreateV5(islandId, p, c));
        return r.getData().channel.channel.id;
    }

    /**
     * The voice page of the channel, entered as the channel list enters it (the navigator hands it to
     * the live manager); the caller destroys it, as the live manager looks for an open page first.
     */
    public static ActivityController<IsChannelVoiceActivity> voicePage(long channelId) throws InterruptedException {
        Utils.init(RuntimeEnvironment.getApplication()); // its activity stack follows this application
        AppNavigator.getInstance().gotoChannelByResult(ScreenSteps.host(), client().islandChannelInfo(channelId).blockingFirst(),
                true, false, channelId, 0L);
        return Robolectric.buildActivity(IsChannelVoiceActivity.class, ScreenSteps.started(IsChannelVoiceActivity.class)).setup();
    }

    /** The signed-in user's friend card on the island, submitted as the card screens submit it. */
    public static void card(long islandId, String wechat) throws InterruptedException {
        FriendCardDetailEntity card = new FriendCardDetailEntity(islandId);
        card.setWechat(wechat);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new FriendsCommonRepository().socialCardSubmit(card.toEditMap(null), c));
    }

    /** A text message the signed-in user sends to the channel. */
    public static IslandChannelCmtEntity message(long channelId, String content) {
        return message(channelId, 1, content);
    }

    /** A message of the type (1 text, 1000 a system notice, as the server posts one) in the channel. */
    public static IslandChannelCmtEntity message(long channelId, int type, String content) {
        IslandChannelCmtParams p = new IslandChannelCmtParams();
        p.channelId = channelId;
        p.type = type;
        p.content = content;
        return client().islandChannelSendCmt(p).blockingFirst().message;
    }

    /** The first shown TextView under root whose text contains the given text. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** What takes a tap on the shown text: the text itself or the nearest parent with a click listener. */
    public static View owner(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The first view of the type under root. */
    public static <T extends View> T view(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = view(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The signed-in owner's join verification: a form whose one question joiners answer in text for the owner (join type 2). */
    public static void joinQuestion(long islandId, String question) {
        client().islandJoinVerifyMethod(islandId, new JoinIslandVerifyMethodParams(islandId, new JoinIslandExtParams(0, 1, 0), 2,
                List.of(new IsItemQuestionEntity(List.of(new AnswerEntity("1", true)), question)))).blockingFirst();
    }

    /** Opens an island link as a user taps it, and taps the join button of the island page it opens, by its label. */
    public static IslandHomeActivity joinByLink(String link) throws InterruptedException {
        IslandLinkHelper.handleLinkDefault(ScreenSteps.host(), link);
        IslandHomeActivity page = ScreenSteps.next(IslandHomeActivity.class);
        ScreenSteps.await("the island page", ((IsIslandHomeVC) ScreenSteps.field(page, "homeController"))::getIsland);
        ScreenSteps.tap(owner(page.getWindow().getDecorView(), "加入"));
        return page;
    }

    /** The list row holding the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
