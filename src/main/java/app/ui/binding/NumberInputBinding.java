/*
 * Binds the ac_popup_market_line layout, whose root is a FrameLayout, and exposes its two
 * EditTexts, a NumberInput and an inner FrameLayout. inflate and inflateWithParent build the
 * hierarchy, and bind checks seven child ids in order, throwing an exception that names the first
 * one absent. The root view is passed to the constructor twice, once as the root and once as
 * maskFrame, so those two refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.NumberInput;

public final class NumberInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    /**
     * Holds the NumberInput found under R.id.inputDanmuRate.
     */
    @NonNull
    public final NumberInput llLiveTitle;

    /**
     * The FrameLayout found under R.id.contentFrame; it is a descendant of the root, not the root
     * itself.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * numberInput is the Button found under R.id.labelText, and maskFrame is the same object as
     * rootLayout.
     */
    private NumberInputBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull Button numberInput,
            @NonNull EditText firstInput,
            @NonNull EditText secondInput,
            @NonNull ImageView ivLiveSetting,
            @NonNull NumberInput llLiveTitle,
            @NonNull TextView tvTitle,
            @NonNull FrameLayout contentFrame,
            @NonNull FrameLayout maskFrame
    ) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.llLiveTitle = llLiveTitle;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * A form with no parent: the root gets no parent-derived layout params and is never attached.
     */
    @NonNull
    public static NumberInputBinding inflate(@NonNull final LayoutInflater inflater) {
        return NumberInputBinding.inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand only when asked; a missing child then
     * throws from bind after the root was already added to parent.
     */
    @NonNull
    public static NumberInputBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_popup_market_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return NumberInputBinding.bind(root);
    }

    @NonNull
    public static NumberInputBinding bind(@NonNull View rootView) {
        // viewId tracks the id of the current lookup. For example, if only R.id.caption is absent,
        // the error message names caption.
        int viewId = R.id.labelText;
        Button numberInput = (Button)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.labelText);
        if (numberInput != null) {
            viewId = R.id.firstInput;
            EditText firstInput = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.firstInput);
            if (firstInput != null) {
                viewId = R.id.secondInput;
                EditText secondInput = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondInput);
                if (secondInput != null) {
                    viewId = R.id.icon5;
                    ImageView ivLiveSetting = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon5);
                    if (ivLiveSetting != null) {
                        viewId = R.id.inputDanmuRate;
                        // The cast assumes the view under R.id.inputDanmuRate is a NumberInput;
                        // any other type throws ClassCastException.
                        NumberInput llLiveTitle = (NumberInput)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.inputDanmuRate);
                        if (llLiveTitle != null) {
                            viewId = R.id.caption;
                            TextView tvTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.caption);
                            if (tvTitle != null) {
                                viewId = R.id.contentFrame;
                                FrameLayout contentFrame = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contentFrame);
                                if (contentFrame != null) {
                                    // The root doubles as maskFrame; the cast throws
                                    // ClassCastException if the layout's root is not a
                                    // FrameLayout.
                                    FrameLayout maskFrame = (FrameLayout)rootView;
                                    return new NumberInputBinding(
                                            maskFrame, numberInput, firstInput, secondInput, ivLiveSetting, llLiveTitle, tvTitle, contentFrame, maskFrame
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
