/*
 * Binds a question panel layout whose ConstraintLayout root holds a jump view, a question list, a
 * single-question view and a hint text. Only bind is offered, so callers pass in the root of an
 * already inflated layout. bind checks each child id in turn and throws a NullPointerException
 * naming the first one missing. It then builds the binding, passing the root both as rootView and
 * as contentLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IsJoinIslandSingleQuestionView;
import com.seldetia.app.island.ui.view.IsQuestionJumpView;

/**
 * VIEW BINDING —— 岛屿问题面板。
 */
public final class IslandQuestionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final IsQuestionJumpView jumpView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IsJoinIslandSingleQuestionView questionView;

    /**
     * Parameter order differs from field order: jumpView comes before contentLayout here, so
     * arguments must follow this signature.
     */
    private IslandQuestionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IsQuestionJumpView jumpView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull IsJoinIslandSingleQuestionView questionView,
            @NonNull TintTextView tvAddAgeExpHint
    ) {
        this.rootView = rootView;
        this.jumpView = jumpView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.questionView = questionView;
    }

    @NonNull
    public static IslandQuestionBinding bind(@NonNull View view) {
        int id = R.id.jump_view;
        IsQuestionJumpView jumpView = (IsQuestionJumpView) ViewBindings.findChildViewById(view, id);
        if (jumpView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // 根布局本身也作为 contentLayout 传入
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        // rv_question is looked up only after jump_view, so a layout missing both reports
        // jump_view.
        id = R.id.rv_question;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.question_view;
        IsJoinIslandSingleQuestionView questionView = (IsJoinIslandSingleQuestionView) ViewBindings.findChildViewById(view, id);
        if (questionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The hint view is required as well; if it is absent, bind throws even when every other
        // view was found.
        id = R.id.tv_add_age_exp_hint;
        TintTextView tvAddAgeExpHint = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvAddAgeExpHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // contentLayout is passed twice, filling both the root slot and the contentLayout slot.
        return new IslandQuestionBinding(
                contentLayout,
                jumpView,
                contentLayout,
                recyclerView,
                questionView,
                tvAddAgeExpHint
        );
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
