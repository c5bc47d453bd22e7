/*
 * Signs in two users and opens a chat from the second to the first. It then opens the expression
 * panel and finds the visible EmojiListFragment nested inside ExpressionFragment. Tapping the
 * first emoji must insert it at the cursor, and the panel's close button must delete the one
 * character before the cursor.
 */
package com.seldetia.app.expression.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ui.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** The chat's emoji panel: a picked emoji goes into the input, the panel's delete key takes it out. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    @Test
    public void pickedEmojiIsTypedIntoTheChatInputAndDeletedAgain() throws Exception {
        // The first user only supplies a uid to chat with; the second stays signed in and opens
        // the chat.
        long other = signIn("13945000041").accountInfo.uid;
        signIn("13945000042");
        AppNavigator.getInstance().gotoChatByUid(host(), other, null);
        ChatActivity chat = next(ChatActivity.class);
        EditText input = (EditText) chat.findViewById(R.id.inputEdit);
        input.setText("好");
        input.setSelection(1); // the cursor after the typed word
        // Tapping iconImage62 is expected to bring up the expression panel that the lookup below
        // waits for.
        tap(chat.findViewById(R.id.iconImage62));

        // The grid lives in a child fragment of ExpressionFragment, so both levels of fragment
        // managers are searched. Only a visible EmojiListFragment counts, and null is returned
        // while none is found.
        EmojiListFragment emojis = await("the emoji grid", () -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof ExpressionFragment)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof EmojiListFragment && c.isVisible()) return (EmojiListFragment) c;
                }
            }
            return null;
        });
        RecyclerView grid = emojis.requireView().findViewById(R.id.rv_content);
        // The emoji is read from the first cell before the tap, so the expected input does not
        // depend on which emoji comes first.
        String emoji = ((TextView) grid.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        tap(grid.getChildAt(0));
        assertEquals("好" + emoji, input.getText().toString());
        // With the cursor after both characters, the delete key removes the second one and leaves
        // 好.
        input.setText("好吧");
        input.setSelection(2);
        tap(emojis.requireView().findViewById(R.id.btnClose));
        assertEquals("好", input.getText().toString());
    }
}
