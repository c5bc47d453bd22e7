/*
 * Wraps a FrameLayout root that has no bound children. bind rejects null, casts the view and
 * stores it so getRoot can return it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class EmptyFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private EmptyFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout __root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyFrameBinding bind(@NonNull View rootView) {
        // Null fails here with a message naming rootView. A view that is not a FrameLayout fails
        // the cast on the next line with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        FrameLayout __root = (FrameLayout) rootView;

        return new EmptyFrameBinding(__root, __root);
    }
}
