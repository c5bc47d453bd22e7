/*
 * Binds a LinearLayout row made of a divider, a text view and a title. It has only a bind entry
 * point, so the caller must already have an inflated view. bind first casts the root, then finds
 * three children in order, and throws with the first missing id's resource name. getRoot returns
 * that same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class LinearItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View dividerView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TintTextView titleText;

    /**
     * The ll parameter is the same object as rootLayout, because bind passes the cast root view
     * for both.
     */
    private LinearItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout ll,
            @NonNull View dividerView, @NonNull TextView textView, @NonNull TintTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.textView = textView;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearItemBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all the children exist.
        LinearLayout ll = (LinearLayout) view;
        int id;
        missingId: {
            // Children are required in this order: divider2, which may be any View type, then
            // descText2, then tvTitle.
            id = R.id.divider2;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.descText2;
                TextView tvUser = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvUser != null) {
                    id = R.id.tvTitle;
                    TintTextView tvTitle = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        // descText2's view becomes textView, and tvTitle becomes titleText.
                        return new LinearItemBinding((LinearLayout) view, ll, divider, tvUser, tvTitle);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // id still holds the lookup that returned null, so the message names the missing child.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
