/*
 * Binds an already-inflated layout with a ConstraintLayout root and six required children, keeping
 * five of them as public fields. There is no inflate method, so callers inflate the layout and
 * pass its root to bind. bind looks each child up by ID in a fixed order and throws with the first
 * missing ID's resource name. Only when every child is found does it cast the root and call the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

/**
 * View binding for a layout with a text input, two images and two texts.
 */
public final class SearchBarBinding4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found by R.id.searchLayout beneath the root. It is a different ConstraintLayout from root,
     * even though both share the type.
     */
    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView voiceButton;

    /**
     * Private; bind supplies the children in lookup order. titleText and subtitleText share the
     * type TextView, so swapping them at the call would still compile.
     */
    private SearchBarBinding4(@NonNull ConstraintLayout root,
                              @NonNull ConstraintLayout searchLayout,
                              @NonNull EditText searchInput,
                              @NonNull ImageView clearButton,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull ImageView voiceButton) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.titleText = titleText;
        this.voiceButton = voiceButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The supplied view must be a ConstraintLayout whose descendants carry the six IDs below.
     */
    @NonNull
    public static SearchBarBinding4 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // For example, if only R.id.footerView is missing, the first four lookups pass, id is left
        // at R.id.footerView, and voiceButton is never searched.
        missingId: {
            id = R.id.searchLayout;
            ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // searchInput is filled from R.id.input2, clearButton from R.id.icon5 and titleText
            // from R.id.action2. The variable names differ from their IDs.
            id = R.id.input2;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.icon5;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.action2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // subtitleText, found by R.id.footerView, is required for bind to succeed even though
            // no field keeps it after construction.
            id = R.id.footerView;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.voiceButton;
            ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. A root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new SearchBarBinding4((ConstraintLayout) rootView, searchLayout, searchInput, clearButton,
                titleText, subtitleText, voiceButton);
        }
        // getResourceName turns the failed ID into its full name; it throws
        // Resources.NotFoundException itself for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
