/*
 * Binds the layout R.layout.dialog_simple_text. Its root is cast to TintFrameLayout, and its
 * single required child, under R.id.tv_title, becomes titleView. Both the layout and the id
 * resolve against the imported com.seldetia.app.data.R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TitleItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintFrameLayout rootView;

    @NonNull
    public final TintTextView titleView;

    private TitleItemBinding(@NonNull TintFrameLayout rootView,
            @NonNull TintTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public TintFrameLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only the three-argument inflate; pass null and false to inflate without a
     * container.
     */
    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root for bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleItemBinding bind(@NonNull View rootView) {
        // Reports the id of the required view that is missing.
        int id;
        missingId: {
            TintTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_title);
            // With a single lookup, id is set only on failure. A null title view breaks out to the
            // throw; otherwise the binding is built.
            if (titleView == null) {
                id = R.id.tv_title;
                break missingId;
            }

            // The cast comes after the lookup, so a missing title view is reported before a root
            // of the wrong class.
            return new TitleItemBinding((TintFrameLayout) rootView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
