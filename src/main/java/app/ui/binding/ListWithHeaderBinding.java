/*
 * Wraps a layout made of an included header card, an extra layout and a list under a
 * TintLinearLayout root. bind finds the header's root view, hands it to NftCardBinding.bind for
 * its own lookups, then requires the extra layout and the RecyclerView. Any absent child ends in a
 * NullPointerException naming its id; otherwise the holder is built with the nested header binding
 * and the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class ListWithHeaderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final NftCardBinding headerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    private ListWithHeaderBinding(@NonNull TintLinearLayout rootView, @NonNull NftCardBinding headerBinding,
            @NonNull LinearLayout extraLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithHeaderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            id = R.id.tlToolbar;
            View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The header's own views are resolved by NftCardBinding.bind at this point, before the
            // extra layout and list are looked up.
            NftCardBinding binding_headerBinding = NftCardBinding.bind(headerBinding);

            id = R.id.listWithHeaderExtraLayout;
            LinearLayout extraLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView8;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The unchecked cast requires the layout root to be a TintLinearLayout, or this line
            // throws ClassCastException instead of the missing-view error.
            return new ListWithHeaderBinding((TintLinearLayout) rootView, binding_headerBinding, extraLayout,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
