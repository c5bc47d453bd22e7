/*
 * Checks that an inflated LinearLayout holds two text views and three nested LinearLayouts, then
 * exposes the root and one text view. inflate builds R.layout.is_activity_channel_invite and
 * passes it to bind. bind resolves five child ids in order and throws with the name of the first
 * one that is not found. References are set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Resolved from R.id.tintText2; the only child view this binding exposes.
     */
    @NonNull
    public final TextView titleText;

    private TitleRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull TextView secondText, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout) {
        this.root = root;
        this.titleText = titleText;
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so a failure reports the right view; if
        // R.id.firstLayout4 is absent, the message names it and the last two lookups never run.
        int id = R.id.tintText2;

        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.secondText4;

            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = R.id.firstLayout4;

                LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
                if (firstLayout != null) {
                    id = R.id.secondLayout4;

                    LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
                    if (secondLayout != null) {
                        id = R.id.thirdLayout2;

                        LinearLayout thirdLayout = ViewBindings.findChildViewById(view, id);
                        // bind returns only when all five children resolve; the root is cast to
                        // LinearLayout only at this point.
                        if (thirdLayout != null)
                            return new TitleRowBinding((LinearLayout) view, titleText, secondText,
                                firstLayout, secondLayout, thirdLayout);
                    }
                }
            }
        }
        // The message uses the full resource name of the last id tried, not the numeric value.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the root gets no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.is_activity_channel_invite, parent, false);
        // A true attachToParent requires a non-null parent; if bind then throws, the view is
        // already attached.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
