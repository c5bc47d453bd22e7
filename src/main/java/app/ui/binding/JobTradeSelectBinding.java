/*
 * Wraps a ConstraintLayout root that must hold a JobTradeSelectView and a title text, searched in
 * that order, and exposes the selector as a field. Only bind is offered, so the tree must be
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.JobTradeSelectView;

public final class JobTradeSelectBinding implements ViewBinding {
    /**
     * Fixed at bind time; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final JobTradeSelectView jobTradeSelectView;

    private JobTradeSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull JobTradeSelectView jobTradeSelectView,
            @NonNull TintTextView titleText) {
        this.rootView = rootView;
        this.jobTradeSelectView = jobTradeSelectView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobTradeSelectBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.jobTradeSelectView;
        // The result is assigned to the JobTradeSelectView type, so the layout must declare that
        // class or a subclass under this ID.
        JobTradeSelectView jobTradeSelectView = ViewBindings.findChildViewById(rootView, id);
        if (jobTradeSelectView != null) {
            id = R.id.tvTitle;
            TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new JobTradeSelectBinding(
                    (ConstraintLayout) rootView,
                    jobTradeSelectView,
                    titleText
                );
            }
        }
        // If jobTradeSelectView is absent, tvTitle is never searched and the message names
        // jobTradeSelectView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
