/*
 * Binds the layout R.layout.is_channel_include_post_create, whose root is a TintLinearLayout, to
 * typed references for its two item views. inflate builds the view tree and passes its root to
 * bind. bind looks up three required child IDs in a fixed order. If all are found, it returns a
 * ChannelPostBinding holding the root and both items; otherwise it throws an exception that names
 * the first ID it could not find.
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
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IsChannelPostModelItemView;

public final class ChannelPostBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    /**
     * Resolved from R.id.firstItem and, like secondItem below (R.id.secondItem), set once in the
     * constructor, so it always refers to the same view instance for the life of the binding.
     */
    @NonNull
    public final IsChannelPostModelItemView firstItem;

    @NonNull
    public final IsChannelPostModelItemView secondItem;

    private ChannelPostBinding(@NonNull TintLinearLayout root, @NonNull IsChannelPostModelItemView firstItem,
            @NonNull IsChannelPostModelItemView secondItem, @NonNull TintTextView titleText) {
        this.root = root;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChannelPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root instead of
        // parent, while a non-null parent still supplies matching layout params; attaching is then
        // done by hand so bind always receives the layout root.
        View root = inflater.inflate(R.layout.is_channel_include_post_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelPostBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so when a lookup returns null, control leaves this
        // block with id still naming that view: if R.id.firstItem is found but R.id.secondItem is
        // not, the message names secondItem.
        missingId: {
            id = R.id.firstItem;
            IsChannelPostModelItemView firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem != null) {
                id = R.id.secondItem;
                IsChannelPostModelItemView secondItem = ViewBindings.findChildViewById(rootView, id);
                if (secondItem != null) {
                    id = R.id.tv_title;
                    TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // rootView must itself be a TintLinearLayout; any other view type fails
                        // this cast with ClassCastException, even after all three lookups succeed.
                        return new ChannelPostBinding((TintLinearLayout) rootView, firstItem, secondItem, titleText);
                    }
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
