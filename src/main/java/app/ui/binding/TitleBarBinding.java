/*
 * Binds a title bar rooted at a LinearLayout, with a title text and left and right container
 * layouts. Either inflate overload builds the view from its layout and calls bind. bind requires
 * all three children and throws, naming the first one missing. Only the title text is exposed as a
 * field.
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

import com.seldetia.app.data.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final TextView titleView;

    private TitleBarBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleView, @NonNull LinearLayout leftContainerLayout,
            @NonNull LinearLayout rightContainerLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    /**
     * Delegates with no parent and no attachment, so the returned root is detached and lacks
     * parent-generated layout params.
     */
    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater, and the root is attached manually
     * afterwards. With attachToParent true, parent must be non-null.
     */
    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root;

        root = inflater.inflate(R.layout.is_activity_group_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // id follows the current lookup. If leftContainerLayout is missing, the chain exits with
        // id set to R.id.leftContainerLayout and rightContainerLayout is never searched.
        int id = R.id.tv_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (titleView != null) {
            id = R.id.leftContainerLayout;
            LinearLayout leftContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.leftContainerLayout);
            if (leftContainerLayout != null) {
                id = R.id.rightContainerLayout;
                LinearLayout rightContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        R.id.rightContainerLayout);
                if (rightContainerLayout != null) {
                    // The cast requires a LinearLayout root, otherwise ClassCastException is
                    // thrown.
                    return new TitleBarBinding((LinearLayout) rootView, titleView, leftContainerLayout,
                            rightContainerLayout);
                }
            }
        }
        // Reached only after a failed lookup; the message carries the missing child's full
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
