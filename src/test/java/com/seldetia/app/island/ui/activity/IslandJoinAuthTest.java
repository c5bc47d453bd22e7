/*
 * Robolectric tests of join verification as both sides see it. The owner sets a way to verify, on
 * a join-auth screen or through the client, and another account then opens the island's link and
 * meets the question dialog or quiz. Settings screens are read through their private binding
 * fields, and the saved result is read back with getJoinVerifyMethod. The joiner's outcome is
 * checked by the isMember flag of islandInfo, by toasts, and by the owner's notification list.
 * quiz stores a question bank and switches the island to join type 6. asked waits for the
 * IslandQuestionVerifyDialog and returns its binding.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.view;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.param.JoinIslandExtParams;
import com.seldetia.app.data.entity.island.param.JoinIslandVerifyMethodParams;
import com.seldetia.app.data.entity.island.verify.AnswerEntity;
import com.seldetia.app.data.entity.island.verify.ConfigVOEntity;
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity;
import com.seldetia.app.data.entity.island.verify.IsQuestionListEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.activity.msg.IsNotificationListActivity;
import com.seldetia.app.island.ui.activity.verify.IsQuestionBanActivity;
import com.seldetia.app.island.ui.dialog.IslandQuestionVerifyDialog;
import com.seldetia.app.island.ui.fragment.IsAnswerFragment;
import com.seldetia.app.island.ui.view.QuestionPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.LoadingStateBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.ViewPagerBinding;
import app.ui.binding.WheelDialogBinding;

/** Join verification: the owner sets a question whose right answer joins, a form the owner reviews, or a quiz whose score the joiner is shown. */
@RunWith(RobolectricTestRunner.class)
public class IslandJoinAuthTest {

    @Test
    public void ownerSetsACustomQuestionWhoseRightAnswerAloneJoins() throws Exception {
        signIn("13912000201");
        IslandEntity island = IslandSteps.island("Cove");
        AppNavigator.getInstance().gotoIsIslandManage(host(), island.id, null);
        IsIslandManageActivity manage = next(IsIslandManageActivity.class);
        // eighthCard opens the join-auth screen and is clicked only once visible.
        View joinCard = manage.findViewById(R.id.eighthCard);
        await("the owner's cards", () -> joinCard.getVisibility() == View.VISIBLE);
        tap(joinCard);
        IsIslandJoinAuthActivity auth = next(IsIslandJoinAuthActivity.class);
        ScrollFormBinding form = field(auth, "vb");
        // configVO holds the island's current setting once the screen has loaded it; the form is
        // edited only after that.
        await("the current setting", () -> field(auth, "configVO") != null);

        // item3 picks the custom question, whose question and answer inputs sit in item4.
        tap(form.item3);
        view(form.item4.questionOne, EditText.class).setText("岛上最高的树？");
        // The save action comes from IslandRolesTest.action; a question without an answer is
        // refused with 请设置答案！ and the screen stays open.
        tap(IslandRolesTest.action(auth));
        assertEquals("请设置答案！", ShadowToast.getTextOfLatestToast());
        view(form.item4.questionTwo, EditText.class).setText("椰子树");
        Thread.sleep(510); // the save button ignores taps within 500 ms of the last
        tap(IslandRolesTest.action(auth));

        await("the screen to close", auth::isFinishing);
        // Join type 5 is what the screen saves for a custom question, with the question and the
        // answer as the first config entry.
        ConfigVOEntity saved = client().getJoinVerifyMethod(island.id).blockingFirst().getConfigVO();
        assertEquals(5, saved.getJoinType());
        assertEquals("岛上最高的树？", saved.getConfigList().get(0).getQuestion());
        assertEquals("椰子树", saved.getConfigList().get(0).getAnswer());

        // Reopening the screen checks that the saved setting is shown back in the inputs.
        AppNavigator.getInstance().gotoIsIslandJoinAuth(host(), island.id);
        IsIslandJoinAuthActivity again = next(IsIslandJoinAuthActivity.class);
        ScrollFormBinding shown = field(again, "vb");
        await("the saved question shown", () -> "岛上最高的树？".equals(view(shown.item4.questionOne, EditText.class).getText().toString()));
        assertEquals("椰子树", view(shown.item4.questionTwo, EditText.class).getText().toString());

        signIn("13912000206");
        IslandHomeActivity page = IslandSteps.joinByLink("https://site.example/s/" + island.id);
        LoadingStateBinding asked = asked(page);
        view(asked.container, EditText.class).setText("松树");
        tap(IslandSteps.text(asked.getRoot(), "提交"));
        // A wrong answer is refused with 答案错误 and does not make the joiner a member.
        await("the refusal", () -> "答案错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(client().islandInfo(island.id).blockingFirst().isMember);
        view(asked.container, EditText.class).setText("椰子树");
        tap(IslandSteps.text(asked.getRoot(), "提交"));
        // The right answer closes the dialog, and isMember then holds without any review by the
        // owner.
        await("the dialog closed", () -> ScreenSteps.shown(page.getSupportFragmentManager(), IslandQuestionVerifyDialog.class) == null);
        assertTrue(client().islandInfo(island.id).blockingFirst().isMember);
    }

    @Test
    public void aJoinersAnswerWaitsForTheOwnerWhoLetsHimIn() throws Exception {
        String owner = signIn("13912000202").accountInfo.nickName;
        IslandEntity island = IslandSteps.island("Lagoon");
        // Sets a question through the client; here the joiner's answer goes to the owner for
        // review rather than being checked.
        IslandSteps.joinQuestion(island.id, "岛上最高的树？");
        String joiner = signIn("13912000203").accountInfo.nickName;
        IslandHomeActivity page = IslandSteps.joinByLink("https://site.example/s/" + island.id);
        LoadingStateBinding asked = asked(page);
        // The question is shown as the action button's text.
        assertEquals("岛上最高的树？", asked.actionButton.getText().toString());
        assertFalse("no loading while the question is asked", asked.loadingIndicator.isShown());
        view(asked.container, EditText.class).setText("椰子树");
        tap(IslandSteps.text(asked.getRoot(), "提交"));
        // The answer is sent as an application, answered with 等待管理员审核.
        await("the application sent", () -> "等待管理员审核".equals(ShadowToast.getTextOfLatestToast()));

        signIn("13912000202");
        AppNavigator.getInstance().gotoIsNotificationList(host());
        View applies = next(IsNotificationListActivity.class).getWindow().getDecorView();
        // The row is found by the text joiner's nickname + " 申请加入" + island title; its tv_reason
        // shows the answer given.
        View row = IslandSteps.row(await("the application", () -> IslandSteps.text(applies, joiner + " 申请加入Lagoon")));
        assertEquals("椰子树", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
        tap(row.findViewById(R.id.btn_accept));
        // After btn_accept the row reads 已由, the owner's nickname, then 同意.
        await("the approval", () -> IslandSteps.text(applies, "已由 " + owner + " 同意"));
        signIn("13912000203");
        // Membership is read while the joiner is signed in, since isMember is read for the
        // signed-in account.
        assertTrue(client().islandInfo(island.id).blockingFirst().isMember);
    }

    @Test
    public void aJoinersQuizShowsItsFailAndThenItsPass() throws Exception {
        signIn("13912000204");
        IslandEntity island = IslandSteps.island("Atoll");
        quiz(island.id, "岛上最高的树？");
        AppNavigator.getInstance().gotoIsQuestionBan(host(), island.id); // the owner's bank: question and options as wide as the screen
        IsQuestionBanActivity bank = next(IsQuestionBanActivity.class);
        // The content view's width is the screen width that both fields are measured against.
        int width = bank.findViewById(android.R.id.content).getWidth();
        // The question input must span the whole width, and the first option input more than half
        // of it.
        assertEquals(width, await("the question", () -> bank.findViewById(R.id.et_question_content)).getWidth());
        assertTrue(view(bank.findViewById(R.id.answer_list), EditText.class).getWidth() > width / 2);
        View add = bank.findViewById(R.id.historyContainer); // 新增加一项, laid out to be tapped, adds a question
        // tap's boolean result is checked along with a laid-out height; afterwards the bank holds
        // the stored question plus one new one.
        assertTrue(add.getHeight() > 0 && tap(add));
        assertEquals(2, bank.getAdapter().getData().size());
        signIn("13912000205");
        IslandHomeActivity page = IslandSteps.joinByLink("https://site.example/s/" + island.id);
        // The quiz is the first child of the dialog's container, a QuestionPagerView whose binding
        // holds the result header.
        ViewPagerBinding quiz = ((QuestionPagerView) asked(page).container.getChildAt(0)).getVb();
        IsAnswerFragment question = await("the question", () -> ScreenSteps.shown(page.getSupportFragmentManager(), IsAnswerFragment.class));
        // itemTwo is a wrong option, so the score is 0 against the 1 needed.
        tap(question.vb.itemTwo);
        await("the fail", () -> "未通过测试".equals(quiz.headerInclude.secondText.getText().toString()));
        assertEquals("你答对了0道题，答对1道题合格", quiz.headerInclude.firstText.getText().toString());
        tap(quiz.headerInclude.cancelText); // 再答一次
        // itemOne is 椰子树, the right option, so the retry passes and joins the island.
        tap(question.vb.itemOne);
        await("the pass", () -> "通过测试".equals(quiz.headerInclude.secondText.getText().toString()));
        assertTrue(client().islandInfo(island.id).blockingFirst().isMember);
    }

    @Test
    public void aQuizsSettingsReadTheBanksQuestionsAndOfferThemAsThePassMark() throws Exception {
        signIn("13912000207");
        IslandEntity island = IslandSteps.island("Reef");
        // Two questions, so the bank count reads 2道 and the pass-mark wheel offers two choices.
        quiz(island.id, "岛上最高的树？", "岛上最多的树？");

        AppNavigator.getInstance().gotoIsIslandJoinAuth(host(), island.id);
        IsIslandJoinAuthActivity auth = next(IsIslandJoinAuthActivity.class);
        ScrollFormBinding form = field(auth, "vb");
        await("the saved quiz read", () -> field(auth, "configVO") != null);
        assertEquals("2道", form.jump2.getRightTextContent());
        tap(form.jump3); // 合格题数: a wheel of 1 to the bank's 2
        // The wheel is reached through two private fields, the dialog passNumDialog and then its
        // binding.
        WheelDialogBinding wheel = field(field(auth, "passNumDialog"), "binding");
        assertEquals(2, wheel.wheelView.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theOlderJoinSettingsCheckOnlyThePickedWayAndAskTheQuestionForVerification() throws Exception {
        signIn("13912000208");
        IslandEntity island = IslandSteps.island("Sandbar");
        AppCompatActivity from = host();
        // The old screen is started with a plain Intent carrying the island id under is_island_id,
        // not through the navigator.
        from.startActivity(new Intent(from, IsIslandJoinAuthActivityOld.class).putExtra("is_island_id", island.id));
        ScrollFormBinding form = field(next(IsIslandJoinAuthActivityOld.class), "binding");
        RecyclerView ways = form.jilu;
        // A new island starts at 允许任何人加入, the only checked row.
        await("the current way, anyone may join", () -> List.of("允许任何人加入").equals(checked(ways)));
        // The verification row shows its question view even while it is not the checked way.
        assertTrue("verification asks its question", IslandSteps.row(IslandSteps.text(ways, "需要验证后加入")).findViewById(R.id.question).isShown());
        form.getRoot().scrollTo(0, ways.getTop()); // the list sits below the screen's first rows
        touch(IslandSteps.row(IslandSteps.text(ways, "回答问题后加入")));
        // Touching another row moves the check to that row alone.
        assertEquals(List.of("回答问题后加入"), checked(ways));
    }

    /** The labels of the rows whose box is checked. */
    private static List<String> checked(RecyclerView ways) {
        // A row counts as checked when its box drawable was created from ico_avatar_select; only
        // rows currently attached as children are read.
        List<String> on = new ArrayList<>();
        for (int i = 0; i < ways.getChildCount(); i++) {
            View row = ways.getChildAt(i);
            ImageView box = row.findViewById(R.id.checkbox);
            if (shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.ico_avatar_select) {
                on.add(((TextView) row.findViewById(R.id.desc)).getText().toString());
            }
        }
        return on;
    }

    /** The owner's quiz (join type 6, one right to pass): a bank of these questions, each with 椰子树 the right one of four trees. */
    private static void quiz(long islandId, String... questions) {
        // The same four options are shared by every question in the bank.
        List<AnswerEntity> options = List.of(new AnswerEntity("椰子树", true), new AnswerEntity("松树", false),
                new AnswerEntity("竹子", false), new AnswerEntity("柳树", false));
        List<IsItemQuestionEntity> bank = new ArrayList<>();
        for (String q : questions) bank.add(new IsItemQuestionEntity(options, q));
        client().saveJoinIslandQuestionBank(islandId, new IsQuestionListEntity(bank)).blockingFirst();
        // The bank is saved first; then the island's verify method is set to join type 6 with
        // these extra parameters and an empty list.
        client().islandJoinVerifyMethod(islandId, new JoinIslandVerifyMethodParams(islandId, new JoinIslandExtParams(0, 1, 1), 6, List.of())).blockingFirst();
    }

    /**
     * Waits for the verify dialog fragment to be shown, then reads its private binding field.
     */
    private static LoadingStateBinding asked(IslandHomeActivity page) throws InterruptedException {
        return field(await("the question", () -> ScreenSteps.shown(page.getSupportFragmentManager(), IslandQuestionVerifyDialog.class)), "binding");
    }
}
