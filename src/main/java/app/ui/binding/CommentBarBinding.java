package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * Binds the comment bar layout. All four looked-up views must be present under the root, and the
 * root must be a TintLinearLayout.
 */
public final class CommentBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    private CommentBarBinding(@NonNull TintLinearLayout rootView,
            @NonNull TextView fabuText, @NonNull TintTextView inputEditText,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout jumpComment) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root itself for bind; attaching is done below
        // only when asked.
        View root = inflater.inflate(2131558832, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentBarBinding bind(@NonNull View rootView) {
        // Reports the id of the first required view that is missing.
        int id;
        // Here the id is set only after a lookup fails, one break per level. Each literal appears
        // twice, once in the lookup and once in its break, and both copies must be changed
        // together or the message will name the wrong view.
        missingId: {
            TextView fabuText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364256);
            if (fabuText != null) {
                TintTextView inputEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364426);
                if (inputEditText != null) {
                    LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364781);
                    if (contentLayout != null) {
                        FrameLayout jumpComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364799);
                        if (jumpComment != null) {
                            return new CommentBarBinding((TintLinearLayout) rootView, fabuText,
                                    inputEditText, contentLayout, jumpComment);
                        }
                        id = 2131364799;
                        break missingId;
                    }
                    id = 2131364781;
                    break missingId;
                }
                id = 2131364426;
                break missingId;
            }
            // The first lookup failing needs no break: control simply leaves the block with id
            // set.
            id = 2131364256;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
