/*
 * Binds a panel whose header and footer are included layouts with their own binding classes,
 * alongside a frame section and a list. inflate creates the tree detached and attaches it manually
 * if asked. bind resolves the header, then the footer, wrapping each in its nested binding, and
 * then finds the frame and the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    private final TintConstraintLayout rootView;

    /**
     * Holds the nested binding for the header include rather than the raw view; the header's own
     * views are reached through it.
     */
    @NonNull
    public final LinearItemBinding header;

    @NonNull
    public final SingleLinearLayoutBinding footer;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerPanelBinding(@NonNull TintConstraintLayout rootView,
            @NonNull LinearItemBinding header, @NonNull SingleLinearLayoutBinding footer,
            @NonNull FrameLayout panelSection, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_friend_card_supplement_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.header;
            // Only the include's root is found here. Its inner views are bound by
            // LinearItemBinding.bind right after, before the footer is even looked up.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates straight out of this method, because
            // it lies outside the break-and-throw path and would not name R.id.header.
            LinearItemBinding bindingHeader = LinearItemBinding.bind(header);

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            SingleLinearLayoutBinding bindingFooter = SingleLinearLayoutBinding.bind(footer);

            id = R.id.layoutPendentLabel;
            FrameLayout panelSection = ViewBindings.findChildViewById(rootView, id);
            if (panelSection == null) {
                break missingId;
            }

            id = R.id.listView5;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a TintConstraintLayout. The cast runs only after both nested
            // bindings and both direct lookups have succeeded.
            return new RecyclerPanelBinding((TintConstraintLayout) rootView, bindingHeader,
                    bindingFooter, panelSection, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
