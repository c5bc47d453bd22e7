/*
 * Builds FormQuestionListView directly from two FormElementEntity inputs, which gives one
 * FormQuestionItemView child per element in order. The test drives it by typing into each item's
 * inputEdit and calling collectAnswers.
 */
package com.seldetia.app.cardmsg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.seldetia.app.data.entity.channel.FormElementEntity;
import com.seldetia.app.data.entity.channel.req.ReqFormData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The form of a bot card (CallBackFormDialog): answers are sent only when every question passes. */
@RunWith(RobolectricTestRunner.class)
public class FormQuestionListViewTest {

    @Test
    public void shortAnswersBlockTheFormAndFilledAnswersComeBackOncePerQuestion() {
        // The name question accepts two characters but not one, as the steps below show; the note
        // question is three rows.
        FormQuestionListView form = new FormQuestionListView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light), null,
                Arrays.asList(new FormElementEntity("name", 20, 2, null, 1, "Name", "input"),
                        new FormElementEntity("note", 100, 0, null, 3, "Note", "input")));
        FormQuestionItemView name = (FormQuestionItemView) form.getChildAt(0);
        FormQuestionItemView note = (FormQuestionItemView) form.getChildAt(1);

        name.getVb().inputEdit.setText("a");
        // One character in name fails the whole form: collectAnswers returns an empty list rather
        // than a partial one, and the item shows rightText.
        assertTrue(form.collectAnswers().isEmpty());
        assertEquals(View.VISIBLE, name.getVb().rightText.getVisibility());

        name.getVb().inputEdit.setText("ab");
        note.getVb().inputEdit.setText("hi");
        // Once the answer is long enough, rightText is hidden again.
        assertEquals(View.GONE, name.getVb().rightText.getVisibility());
        // collectAnswers is called twice: the second result still holds exactly one entry per
        // question, so calls do not pile up answers.
        form.collectAnswers();
        List<ReqFormData> answers = form.collectAnswers();
        assertEquals(Arrays.asList(new ReqFormData("name", "ab"), new ReqFormData("note", "hi")), answers);
    }
}
