/*
 * Checks the basic rows of a friend card: birthday, residence and job pickers, saving, and how
 * another user sees the rows. Pickers are opened by tapping their row on the basic edit screen;
 * the open dialog is found with shown, and its binding is read by reflection to set the wheels and
 * press confirm. Leaving the edit screen hands the edited card back, either as an event on
 * friend_card_edit_data_save or, when the card screen opened the editor, by submitting it to the
 * server. The card settings passed along decide which rows the screen offers.
 */
package com.seldetia.app.island.friends.detail;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiSuccessResponse;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.data.entity.island.friends.SocialCardConfig;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.island.friends.detail.dialog.BirthdaySelectDialog;
import com.seldetia.app.island.friends.detail.dialog.JobTradeSelectDialog;
import com.seldetia.app.island.friends.detail.dialog.PlaceSelectDialog;
import com.seldetia.app.island.friends.detail.entity.FriendDetailEditResult;
import com.seldetia.app.island.friends.detail.ui.FriendCardInfoBasic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.BirthdayDialogBinding;
import app.ui.binding.PlaceSelectDialogBinding;
import app.ui.binding.TradeSelectBinding;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A friend card's basic rows: each picker's choice is shown and handed back on leaving; a job is saved on the card; another user's card shows every row. */
@RunWith(RobolectricTestRunner.class)
public class FriendCardBasicDialogsTest {

    @Test
    public void birthdayAndPlacePickersSaveTheirChoice() throws Exception {
        // Birth and residence are switched on in the settings, so the screen offers those two
        // rows.
        FriendCardDetailEntity card = new FriendCardDetailEntity(31);
        SocialCardConfig config = new Gson().fromJson("{\"islandId\":31,\"birth\":1,\"residence\":1}", SocialCardConfig.class);
        List<Object> saved = new ArrayList<>();
        // The observer gathers every event posted on the save channel, so the handed-back card can
        // be read after leaving.
        LiveEventBus.get("friend_card_edit_data_save").observeForever(saved::add);
        AppNavigator.getInstance().gotoFriendCardBasicEdit(host(), card, config);
        FriendCardBasicEditActivity edit = next(FriendCardBasicEditActivity.class);

        tap(edit.findViewById(R.id.datePicker));
        BirthdayDialogBinding birthday = field(shown(edit, BirthdaySelectDialog.class), "binding");
        birthday.datePicker.setBirthday(new Triple<>(2000, 1, 2)); // the wheels turned to 2000-1-2
        tap(birthday.confirmText);
        // The residence row is opened and confirmed with whatever place the wheels start on.
        tap(edit.findViewById(R.id.p8));
        tap(((PlaceSelectDialogBinding) field(shown(edit, PlaceSelectDialog.class), "vb")).tvConfirm);
        // The birthday row shows the date in year-month-day form: 2000, 1, 2 becomes 2000年1月2日.
        assertNotNull(IslandSteps.text(edit.findViewById(R.id.datePicker), "2000年1月2日"));

        // Leaving the screen posts the edit result; idling the main looper lets the posted event
        // reach the observer before saved is read.
        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first saved event carries the card with both choices.
        FriendCardDetailEntity out = ((FriendDetailEditResult) saved.get(0)).getCardData();
        assertEquals(2000, out.getBirthYear());
        assertEquals(2, out.getBirthDay());
        // The place was confirmed without turning the wheels, so only a non-empty city is
        // asserted; the row must then show that same city.
        assertFalse(out.getResidenceCity().isEmpty());
        assertNotNull(IslandSteps.text(edit.findViewById(R.id.p8), out.getResidenceCity()));
    }

    @Test
    public void thePlacePickerTurnedToAnotherCityOfTheSameProvinceSavesThatCity() throws Exception {
        FriendCardDetailEntity card = new FriendCardDetailEntity(31);
        card.setResidenceProvince("广东省");
        card.setResidenceCity("深圳市");
        SocialCardConfig config = new Gson().fromJson("{\"islandId\":31,\"residence\":1}", SocialCardConfig.class);
        AppNavigator.getInstance().gotoFriendCardBasicEdit(host(), card, config);
        FriendCardBasicEditActivity edit = next(FriendCardBasicEditActivity.class);
        tap(edit.findViewById(R.id.p8));
        PlaceSelectDialogBinding place = field(shown(edit, PlaceSelectDialog.class), "vb");
        // The dialog opens on the province and city already stored on the card.
        assertEquals(new Pair<>("广东省", "深圳市"), place.vProvinceSelector.getPlace());
        place.vProvinceSelector.setPlace(new Pair<>("广东省", "佛山市")); // the wheels turned to 广东省 佛山市
        tap(place.tvConfirm);
        // The row now shows the city picked on the wheels, not the one the card came with.
        assertNotNull(IslandSteps.text(edit.findViewById(R.id.p8), "佛山市"));
    }

    @Test
    public void anIslandsBasicRowsShowAndAJobFromTheListIsSavedAndReopened() throws Exception {
        ScreenSteps.signIn("13965000011");
        // The island made here is expected to turn on the rows that are checked below.
        long islandId = IslandSteps.island("Isle Jobs").id;
        IslandSteps.card(islandId, "wx_jobs_01");
        AppNavigator.getInstance().gotoFriendCardDetailEditable(host(), islandId, true);
        // The card screen is built from its started intent with a controller, so the test can
        // destroy it later; setup runs it through to resumed.
        ActivityController<FriendCardDetailActivity> card = Robolectric.buildActivity(FriendCardDetailActivity.class,
                ScreenSteps.started(FriendCardDetailActivity.class)).setup();
        FriendCardInfoBasic basic = card.get().findViewById(R.id.basicInfo);
        // The rows can only be edited once the island's settings and the card data have both
        // loaded.
        await("the island's card settings", () -> basic.getConfig() != null && basic.getCardData() != null);
        tap(basic.getBinding().includedPanel.textView);
        FriendCardBasicEditActivity edit = next(FriendCardBasicEditActivity.class);
        // Birthday, residence, job and one more row must all be shown for this island.
        for (int row : new int[] {R.id.datePicker, R.id.p8, R.id.p7, R.id.p2}) assertTrue(edit.findViewById(row).isShown());

        tap(edit.findViewById(R.id.p7));
        TradeSelectBinding jobs = field(shown(edit, JobTradeSelectDialog.class), "binding");
        // await waits until the job list has loaded, since setting the wheels before that would
        // have nothing to pick from.
        await("the job list", () -> jobs.tradeSelect.getJobTradeEntity());
        jobs.tradeSelect.setJobTrade(new Pair<>("教育", "教师")); // the wheels turned to 教育 / 教师
        tap(jobs.confirmText);
        assertNotNull(IslandSteps.text(edit.findViewById(R.id.p7), "教师"));
        // Here leaving hands the result to the open card screen rather than to a test observer.
        edit.onBackPressed(); // the card screen submits the card
        // The constant comes first in the comparison so a job that is still null reads as not yet
        // saved.
        await("the submitted card", () -> "教师".equals(savedJob(islandId)));

        card.destroy(); // closed, as a card screen left open would submit any later edit result

        AppNavigator.getInstance().gotoFriendCardDetailEditable(host(), islandId, true);
        ActivityController<FriendCardDetailActivity> reopened = Robolectric.buildActivity(FriendCardDetailActivity.class,
                ScreenSteps.started(FriendCardDetailActivity.class)).setup();
        // A fresh card screen loads the card from the server, so the job shown proves it was
        // saved.
        await("the job on the reopened card", () -> IslandSteps.text(reopened.get().findViewById(R.id.basicInfo), "教师"));
        reopened.destroy();
    }

    @Test
    public void anotherUsersCardShowsAllItsBasicRows() throws Exception {
        ScreenSteps.signIn("13965000012");
        long islandId = IslandSteps.island("Isle Rows").id;
        // Birthday, residence, job and company are all set so that every row has something to
        // show.
        FriendCardDetailEntity card = new FriendCardDetailEntity(islandId);
        card.setBirthYear(1995);
        card.setBirthMonth(3);
        card.setBirthDay(8);
        card.setResidenceProvince("浙江");
        card.setResidenceCity("杭州");
        card.setJobPosition("教师");
        card.setCompany("二中");
        // Here toEditMap gets the row settings, where the other tests pass null.
        SocialCardConfig rows = new Gson().fromJson("{\"birth\":1,\"residence\":1,\"job\":1,\"company\":1}", SocialCardConfig.class);
        // The response is cast to a success, so a failed submit stops the test with a cast error.
        long cardId = ((FriendCardDetailEntityWrapper) ((ApiSuccessResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().socialCardSubmit(card.toEditMap(rows), c))).getData()).getCard().getId();
        // A second user joins the island and views the card as another user's.
        ScreenSteps.signIn("13965000013");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoFriendCardDetail(host(), islandId, cardId);
        FriendCardInfoBasic basic = next(FriendCardDetailActivity.class).findViewById(R.id.basicInfo);
        // March 8 falls in Pisces (February 19 to March 20), so the birthday row is expected to
        // show 双鱼.
        await("the card's rows", () -> IslandSteps.text(basic, "双鱼"));
        // Residence and job rows are checked only after the first row has appeared, so the card
        // has already loaded.
        assertNotNull(IslandSteps.text(basic, "现居 杭州"));
        // Job position and company are joined by a space in one row.
        assertNotNull(IslandSteps.text(basic, "教师 二中"));
    }

    /**
     * Reads the signed-in user's own card on the island from the server and returns its job
     * position.
     */
    private static String savedJob(long islandId) {
        try {
            return ((FriendCardDetailEntityWrapper) ((ApiSuccessResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> new FriendsCommonRepository().getSelfSocialCardDetail(islandId, c))).getData()).getCard().getJobPosition();
        } catch (InterruptedException e) {
            // The checked InterruptedException from runBlocking is rethrown unchecked, so savedJob
            // can be called from inside an await condition.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first added fragment of the type and fails at once if there is none; unlike a
     * wait, it expects the dialog to be open already after the tap.
     */
    private static Fragment shown(FriendCardBasicEditActivity edit, Class<? extends Fragment> type) {
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isAdded()) return f;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
