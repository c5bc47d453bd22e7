/*
 * Exposes a dialog layout whose root is a FrameLayout holding an image and a confirm text. bind
 * needs both children, looked up in order, and throws with the first missing id's resource name.
 * inflate creates the layout detached, attaches it to the parent only on request, and then binds
 * it. The container field and getRoot both give the same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.data.R;

public final class ConfirmDialogBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TextView textView;

    /**
     * The iv and tvConfirm parameters are stored as imageView and textView; container and
     * rootLayout receive the same object from bind.
     */
    private ConfirmDialogBinding2(@NonNull FrameLayout rootLayout, @NonNull ImageView iv,
            @NonNull TextView tvConfirm, @NonNull FrameLayout container) {
        this.rootLayout = rootLayout;
        this.imageView = iv;
        this.textView = tvConfirm;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConfirmDialogBinding2 bind(@NonNull View view) {
        int id;
        missingId: {
            // Two children are required: icon5 first, then tv_confirm. The id of whichever lookup
            // returned null is still in id after the break.
            id = R.id.icon5;
            ImageView iv9 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (iv9 != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvConfirm != null) {
                    // container is the root view itself, not a separate child. Code that changes
                    // container changes the view that getRoot returns.
                    FrameLayout container = (FrameLayout) view;
                    return new ConfirmDialogBinding2((FrameLayout) view, iv9, tvConfirm, container);
                }
                break missingId;
            }
            break missingId;
        }
        // The message uses the resource name of the id that failed, so a layout edit that drops
        // tv_confirm is reported as that exact id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind receives its root and not the parent.
        View root = inflater.inflate(R.layout.dialog_app_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
