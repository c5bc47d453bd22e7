/*
 * Binds a layout with four TintTextView fields inside a TintLinearLayout root. inflate builds the
 * tree from one layout resource, adds it to parent when asked, and calls bind. bind requires five
 * views under the root and throws naming the first missing id. Otherwise it builds the binding
 * through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TabsBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootLayout;

    @NonNull
    public final TintTextView optionOne;

    @NonNull
    public final TintTextView optionTwo;

    @NonNull
    public final TintTextView optionThree;

    @NonNull
    public final TintTextView optionFour;

    /**
     * Each argument is a view bind found, in bind's lookup order.
     */
    private TabsBinding(@NonNull TintLinearLayout rootLayout,
            @NonNull TintLinearLayout optionsContainer,
            @NonNull TintTextView optionOne,
            @NonNull TintTextView optionTwo,
            @NonNull TintTextView optionThree,
            @NonNull TintTextView optionFour) {
        this.rootLayout = rootLayout;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here; the add happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_channel_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first of five required lookups; if extraLayout2 is missing, no later id is
            // checked and the message names extraLayout2.
            id = R.id.extraLayout2;
            TintLinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }

            id = R.id.optionOne2;
            TintTextView optionOne = ViewBindings.findChildViewById(rootView, id);
            if (optionOne == null) {
                break missingId;
            }

            // optionTwo is filled from the view with id fifthText.
            id = R.id.fifthText;
            TintTextView optionTwo = ViewBindings.findChildViewById(rootView, id);
            if (optionTwo == null) {
                break missingId;
            }

            id = R.id.optionThree2;
            TintTextView optionThree = ViewBindings.findChildViewById(rootView, id);
            if (optionThree == null) {
                break missingId;
            }

            id = R.id.optionFour;
            TintTextView optionFour = ViewBindings.findChildViewById(rootView, id);
            if (optionFour == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a TintLinearLayout.
            return new TabsBinding((TintLinearLayout) rootView, optionsContainer, optionOne, optionTwo, optionThree, optionFour);
        }
        // Reached only after a break, with id still naming the view that was not found.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
