/*
 * Drives the bot-card form screen under Robolectric. A signed-in user creates an island, a channel
 * and a card message, builds a one-field form from JSON, and launches the screen with the form,
 * the card request and a custom id as intent extras. The test then types into the first visible
 * text field, taps confirm and waits on the view model's response status for a success. Last, it
 * checks that the card request held by the page carries the typed answer in its body.
 */
package com.seldetia.app.island.ui.activity.channel;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.touch;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiSuccessResponse;
import com.seldetia.app.data.entity.channel.FormEntity;
import com.seldetia.app.data.entity.channel.req.ReqCardMsg;
import com.seldetia.app.databinding.ActivityCallBackFormBinding;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Lazy;

/** A bot card's form on its own screen: the answer typed into the shown question is sent for the card's message. */
@RunWith(RobolectricTestRunner.class)
public class CallBackFormActivityTest {

    @Test
    public void theTypedAnswerIsSentForTheCardsMessage() throws Exception {
        ScreenSteps.signIn("13945111101");
        long islandId = IslandSteps.island("表单岛").id;
        long channelId = IslandSteps.channel(islandId, 1, "活动");
        ReqCardMsg msg = new ReqCardMsg();
        msg.setMsgId(String.valueOf(IslandSteps.message(channelId, "card").id));
        msg.setIslandId(String.valueOf(islandId));
        msg.setChannelId(String.valueOf(channelId));
        msg.setMsgType("1");
        // The form has a single input element limited to 2 to 20 characters, so the two-character
        // answer typed later sits at the lower bound.
        FormEntity form = GsonUtils.fromJson("{\"title\":\"报名表\",\"elements\":[{\"key\":\"nick\",\"maxChar\":20,\"minChar\":2,"
                + "\"rows\":1,\"title\":\"昵称\",\"type\":\"input\"}]}", FormEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallBackFormActivity.class)
                .putExtra("formEntity", form).putExtra("reqCardMsg", msg).putExtra("interactCustomId", "signup");
        CallBackFormActivity page = Robolectric.buildActivity(CallBackFormActivity.class, intent).setup().get();

        shownEdit(page.getWindow().getDecorView()).setText("阿明");
        touch(ActivityCallBackFormBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).tvConfirm);
        // The Kotlin property delegate is stored in the field viewModel$delegate, so the test
        // reads it reflectively and calls getValue to reach the view model instance the page uses.
        IsChannelViewModel viewModel = ((Lazy<IsChannelViewModel>) field(page, "viewModel$delegate")).getValue();
        await("the server's acceptance", () -> viewModel.getResponseStatusLiveData().getValue() instanceof ApiSuccessResponse);
        // Reads the page's own reqCardMsg field, the object the page filled in, and checks that
        // its body contains the typed answer.
        assertTrue(((ReqCardMsg) field(page, "reqCardMsg")).getBody().contains("阿明"));
    }

    /** The first shown text field under root, where the user types. */
    private static EditText shownEdit(View root) {
        // Searches depth-first in child order, so the first visible EditText wins; a field that
        // isn't shown is passed over, and null comes back when none is visible, which would make
        // the caller's setText throw.
        if (root instanceof EditText && root.isShown()) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = shownEdit(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
