/*
 * Builds the answer editor directly with a context and feeds it answer entities. One test taps the
 * second option and checks that the correct flags and the selection change so only that answer is
 * correct. It also checks that typing in the option's field writes back into the entity. The other
 * test sets an empty list after a one-item list and checks the child count stays at one.
 */
package com.seldetia.app.island.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.seldetia.app.data.entity.island.verify.AnswerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The answer editor of a join question (IsIslandJoinAuthActivity's question list). */
@RunWith(RobolectricTestRunner.class)
public class IsAnswerListViewTest {

    @Test
    public void tappingAnOptionMakesItTheOnlyCorrectAnswerAndTypingIsKept() {
        IsAnswerListView view = new IsAnswerListView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));
        List<AnswerEntity> answers = Arrays.asList(new AnswerEntity("yes", true), new AnswerEntity("no", false));
        view.setData(answers);

        // Each answer is a child view in list order, so index 1 is the second answer, labeled B.
        IsItemQuestionBanAnswerView second = (IsItemQuestionBanAnswerView) view.getChildAt(1);
        assertEquals("B", second.getTvOption().getText().toString());
        second.getTvOption().performClick();
        // The first answer started out correct and the tap clears it, so the entities the view was
        // given are edited in place.
        assertFalse(answers.get(0).getCorrect());
        assertTrue(answers.get(1).getCorrect());
        assertTrue(second.getTvOption().isSelected());

        second.getEditText().setText("maybe");
        // The text change reaches the entity without any save call.
        assertEquals("maybe", answers.get(1).getContent());
    }

    @Test
    public void anEmptyListKeepsTheOptionsShown() {
        IsAnswerListView view = new IsAnswerListView(RuntimeEnvironment.getApplication());
        view.setData(Arrays.asList(new AnswerEntity("a", false)));
        view.setData(Arrays.<AnswerEntity>asList());
        // The count stays at 1 because the empty list does not remove the existing option view.
        assertEquals(1, view.getChildCount());
    }
}
