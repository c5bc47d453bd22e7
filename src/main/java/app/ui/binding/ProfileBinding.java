/*
 * Binds an already inflated profile layout to typed references: a constraint container, a content
 * frame, two tinted text views and a view stub. bind is the only entry point. It looks up six
 * child ids in order and either builds the binding or throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TintTextView primaryText;

    @NonNull
    public final TintTextView secondaryText;

    /**
     * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy,
     * so this reference then points to a detached stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub stubView;

    private ProfileBinding(@NonNull TintLinearLayout rootView, @NonNull ConstraintLayout container,
            @NonNull FrameLayout contentFrame, @NonNull ImageView iconImage,
            @NonNull TintTextView primaryText, @NonNull TintTextView secondaryText,
            @NonNull ViewStub stubView) {
        this.rootView = rootView;
        this.container = container;
        this.contentFrame = contentFrame;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Six lookups run in order. A missing view breaks out of this block with id set to that
        // view's id, so later lookups are skipped and the exception below names it.
        missingId: {
            id = R.id.cardLayout2;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.container3;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.iconImage7;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.primaryText4;
            TintTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TintTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The stub must still be in the hierarchy when bind runs, so bind is expected to run
            // before stubView is inflated.
            id = R.id.stubView;
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            // The cast of the root to TintLinearLayout comes after all lookups, so a root of
            // another type throws ClassCastException, not the missing-view error.
            return new ProfileBinding((TintLinearLayout) rootView, container, contentFrame,
                    iconImage, primaryText, secondaryText, stubView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
