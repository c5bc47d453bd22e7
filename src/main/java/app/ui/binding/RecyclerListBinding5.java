/*
 * Creates a binding for the is_activity_channel_notify_setting layout, either by inflating it or
 * by wrapping a view inflated elsewhere. The inflate methods build the tree, optionally attach it,
 * and always end in bind. bind checks the only required child and casts the root to
 * TintLinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

// View binding for a layout holding a single RecyclerView
public final class RecyclerListBinding5 implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    /**
     * Filled from R.id.recyclerView7. No adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private; reached only from bind after the RecyclerView lookup has succeeded.
     */
    private RecyclerListBinding5(@NonNull TintLinearLayout root, @NonNull RecyclerView mineRv) {
        this.root = root;
        this.recyclerView = mineRv;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching leaves the inflated root unparented, and its layout
        // attributes are not resolved against any container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding5 inflateWithParent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the inflater returns this layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.is_activity_channel_notify_setting, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent when the flag is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding5 bind(@NonNull View rootView) {
        // A missing required child is reported by its resource name.
        int id;
        // With a single required child, id always holds R.id.recyclerView7 if the block is left by
        // the break.
        missingId: {
            id = R.id.recyclerView7;
            RecyclerView mineRv = ViewBindings.findChildViewById(rootView, id);
            if (mineRv == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a wrong root type fails with
            // ClassCastException rather than a missing-ID message.
            return new RecyclerListBinding5((TintLinearLayout) rootView, mineRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
