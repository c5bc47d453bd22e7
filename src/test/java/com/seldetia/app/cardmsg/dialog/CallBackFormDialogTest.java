/*
 * Renders card-message JSON through CardRenderer into a fresh row on the host activity, then taps
 * the rendered ButtonItemView. Outcomes are read from the fragment manager, from private fields
 * via ScreenSteps.field, and from Robolectric's latest toast. The first test follows a button with
 * a form action into CallBackFormDialog and submits it. The second detaches and reattaches a
 * call_back button to show that its view-model observer follows attachment.
 */
package com.seldetia.app.cardmsg.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.blankj.utilcode.util.GsonUtils;
import cards.CardRenderer;
import com.seldetia.app.cardmsg.widget.ButtonItemView;
import com.seldetia.app.cardmsg.widget.FormQuestionItemView;
import com.seldetia.app.cardmsg.widget.FormQuestionListView;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.data.entity.channel.CardMessageEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel;
import com.seldetia.app.island.vo.ChannelCmtVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.ScrollContentBinding;

/** A bot card's buttons in a channel: the form opens, a blank answer is held back, a filled one is submitted; a button shown again still answers. */
@RunWith(RobolectricTestRunner.class)
public class CallBackFormDialogTest {

    @Test
    public void formAnswersAreSubmittedForTheCardsMessage() throws Exception {
        signIn("13945000061");
        // One button-group holding one button with click action form. The form has a single input
        // keyed nick, with minChar 2, maxChar 20 and one row.
        TintLinearLayout row = shown("报名岛", "活动", "{\"type\":\"card\",\"title\":\"活动\",\"components\":[{\"type\":\"button-group\","
                + "\"elements\":[{\"type\":\"button\",\"name\":\"报名\",\"interactCustomId\":\"signup\",\"click\":{\"action\":\"form\"},"
                + "\"form\":{\"title\":\"报名表\",\"elements\":[{\"key\":\"nick\",\"maxChar\":20,\"minChar\":2,\"rows\":1,"
                + "\"title\":\"昵称\",\"type\":\"input\"}]}}]}]}");
        AppCompatActivity activity = (AppCompatActivity) row.getContext();

        tap(IslandSteps.view(row, ButtonItemView.class));
        // Polls the activity's fragments for a CallBackFormDialog whose view exists, so the wait
        // ends only once the dialog has been created, not merely added.
        CallBackFormDialog form = await("the form", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CallBackFormDialog && f.getView() != null) return (CallBackFormDialog) f;
            }
            return null;
        });
        // vb is the dialog's view binding: tipView shows the form title, and tapping titleView is
        // how the test submits.
        ScrollContentBinding vb = field(form, "vb");
        assertEquals("报名表", vb.tipView.getText().toString());
        // The input is still empty, below nick's minimum of 2 characters, so the dialog stays
        // added.
        tap(vb.titleView);
        assertTrue("a blank answer keeps the form open", form.isAdded());
        ((FormQuestionItemView) ((FormQuestionListView) field(form, "formView")).getChildAt(0)).getVb().inputEdit.setText("阿明");
        // With two characters in the first question, the second submit goes through: the success
        // toast appears and the dialog is no longer added.
        tap(vb.titleView);
        await("the submission", () -> "已提交!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isAdded());
    }

    @Test
    public void aButtonTakenOffTheScreenIsLetGoAndAnswersWhenShownAgain() throws Exception {
        signIn("13945000062");
        // This button's action is call_back with value 1 and has no form, so a tap answers
        // directly with a toast.
        TintLinearLayout row = shown("签到岛", "大厅", "{\"type\":\"card\",\"title\":\"签到\",\"components\":[{\"type\":\"button-group\","
                + "\"elements\":[{\"type\":\"button\",\"name\":\"签到\",\"interactCustomId\":\"checkin\","
                + "\"click\":{\"action\":\"call_back\",\"value\":\"1\"}}]}]}");
        ButtonItemView button = IslandSteps.view(row, ButtonItemView.class);
        ViewGroup parent = (ViewGroup) button.getParent();

        parent.removeView(button); // the list rebuilt this card
        // The view model is read from the button. Once the button is detached, its response
        // LiveData has no observers, so the button observes only while attached.
        IsChannelViewModel removed = field(button, "viewModel");
        assertFalse("the activity holds the removed button no more", removed.getResponseStatusLiveData().hasObservers());
        parent.addView(button); // the same view shown again
        // After reattaching, the success toast proves the button observes again and receives the
        // answer.
        tap(button);
        await("the tap answered", () -> "点击成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The card of a message in a new channel, drawn in a row that is the host's whole content. */
    private static TintLinearLayout shown(String island, String channel, String cardJson) throws Exception {
        // Creates a new island, a channel and a card message in it; the message is wrapped as
        // ChannelCmtVO and passed to the renderer.
        ChannelCmtVO message = ChannelCmtVO.instOfCmt(IslandSteps.message(IslandSteps.channel(IslandSteps.island(island).id, 1, channel), "card"));
        AppCompatActivity activity = host();
        TintLinearLayout row = new TintLinearLayout(activity);
        // Making the row the content view attaches the rendered views to a window, so they can be
        // laid out and tapped.
        activity.setContentView(row);
        // Gson parses the JSON into CardMessageEntity; the first argument is a throwaway View.
        CardRenderer.renderComponents(new View(activity), row, GsonUtils.fromJson(cardJson, CardMessageEntity.class), activity,
                new MdTextHandler(activity), message);
        return row;
    }
}
