/*
 * Binds an already inflated layout whose root is a ConstraintLayout holding two
 * IsJoinIslandSingleQuestionView children. Only bind is offered, so the caller supplies the view.
 * bind casts the root, finds both question views and builds the binding, throwing if either one is
 * absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.IsJoinIslandSingleQuestionView;

public final class IslandQuestionBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final IsJoinIslandSingleQuestionView questionOne;

    @NonNull
    public final IsJoinIslandSingleQuestionView questionTwo;

    private IslandQuestionBinding2(@NonNull ConstraintLayout titleText, @NonNull ConstraintLayout questionOne,
                                  @NonNull IsJoinIslandSingleQuestionView subtitleText,
                                  @NonNull IsJoinIslandSingleQuestionView questionTwo) {
        this.rootView = titleText;
        // contentLayout and rootView refer to the same object, because bind passes the cast root
        // for both.
        this.contentLayout = questionOne;
        // questionOne is the view found at R.id.subtitleText2, and questionTwo is the one found at
        // R.id.questionTwo.
        this.questionOne = subtitleText;
        this.questionTwo = questionTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IslandQuestionBinding2 bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when both children exist.
        ConstraintLayout titleText = (ConstraintLayout) view;

        int id = R.id.subtitleText2;
        missingId: {
            IsJoinIslandSingleQuestionView subtitleText = ViewBindings.findChildViewById(view,id);

            if ((subtitleText) == null) {
                break missingId;
            }

            id = R.id.questionTwo;
            IsJoinIslandSingleQuestionView questionTwo = ViewBindings.findChildViewById(view,id);

            if ((questionTwo) == null) {
                break missingId;
            }
            // The cast root is passed twice, once as the root and once as contentLayout.
            return new IslandQuestionBinding2(titleText, titleText, subtitleText, questionTwo);
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(message);
    }
}
