package com.seldetia.app.island.friends.detail;

import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.SocialCardConfig;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.detail.dialog.BirthdaySelectDialog;
import com.seldetia.app.island.friends.detail.dialog.PlaceSelectDialog;
import com.seldetia.app.island.friends.detail.entity.FriendDetailEditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.BirthdayDialogBinding;
import app.ui.binding.PlaceSelectDialogBinding;
import kotlin.Triple;

/** A friend card's birthday and residence rows: each picker's choice is shown and handed back on leaving. */
@RunWith(RobolectricTestRunner.class)
public class FriendCardBasicDialogsTest {

    @Test
    public void birthdayAndPlacePickersSaveTheirChoice() throws Exception {
        FriendCardDetailEntity card = new FriendCardDetailEntity(31);
        SocialCardConfig config = new Gson().fromJson("{\"islandId\":31,\"birth\":1,\"residence\":1}", SocialCardConfig.class);
        List<Object> saved = new ArrayList<>();
        LiveEventBus.get("friend_card_edit_data_save").observeForever(saved::add);
        AppNavigator.getInstance().gotoFriendCardBasicEdit(host(), card, config);
        FriendCardBasicEditActivity edit = next(FriendCardBasicEditActivity.class);

        tap(edit.findViewById(R.id.datePicker));
        BirthdayDialogBinding birthday = field(shown(edit, BirthdaySelectDialog.class), "binding");
        birthday.datePicker.setBirthday(new Triple<>(2000, 1, 2)); // the wheels turned to 2000-1-2
        tap(birthday.confirmText);
        tap(edit.findViewById(R.id.p8));
        tap(((PlaceSelectDialogBinding) field(shown(edit, PlaceSelectDialog.class), "vb")).tvConfirm);
        assertNotNull(IslandSteps.text(edit.findViewById(R.id.datePicker), "2000年1月2日"));

        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        FriendCardDetailEntity out = ((FriendDetailEditResult) saved.get(0)).getCardData();
        assertEquals(2000, out.getBirthYear());
        assertEquals(2, out.getBirthDay());
        assertFalse(out.getResidenceCity().isEmpty());
        assertNotNull(IslandSteps.text(edit.findViewById(R.id.p8), out.getResidenceCity()));
    }

    private static Fragment shown(FriendCardBasicEditActivity edit, Class<? extends Fragment> type) {
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isAdded()) return f;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
