/*
 * Binds an already inflated view tree whose root is a ConstraintLayout to a nested toolbar
 * binding, a FrameLayout and a ProgressBar. bind finds each by id and wraps the toolbar view in
 * its own ToolbarBinding5. It throws, naming the first missing id, if a view is absent. The
 * constructor is private, so every instance comes from bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the result of ToolbarBinding5.bind on the view with id llContainer, not that view
     * itself.
     */
    @NonNull
    public final ToolbarBinding5 includeToolbar;

    @NonNull
    private final ConstraintLayout root;

    private LoadingBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding5 toolbar,
            @NonNull FrameLayout content, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.includeToolbar = toolbar;
        this.content = content;
        this.progressBar = progressBar;
    }

    /**
     * The toolbar view is found and passed to ToolbarBinding5.bind before the content and progress
     * bar are checked. Anything that call throws therefore surfaces first, even when a later view
     * is also missing.
     */
    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            View toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, R.id.llContainer);
            if (toolbar == null) {
                id = R.id.llContainer;
                break missingId;
            }
            ToolbarBinding5 binding_toolbar = ToolbarBinding5.bind(toolbar);
            FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.frameContainer3);
            if (content == null) {
                id = R.id.frameContainer3;
                break missingId;
            }
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }
            return new LoadingBinding((ConstraintLayout) rootView, binding_toolbar, content,
                    progressBar);
        }
        // The message carries the full resource name for id; it ends in frameContainer3 when only
        // the content frame is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
