/*
 * Binds R.layout.is_activity_member_list, a LinearLayout holding one RecyclerView, to a typed
 * reference. Either inflate overload produces the view tree and hands it to bind. bind requires
 * the child R.id.recyclerView7 and throws an exception naming that ID when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class RecyclerListBinding4 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Resolved from R.id.recyclerView7 and set once by bind.
     */
    @NonNull
    public final RecyclerView list;

    private RecyclerListBinding4(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are generated for the root until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the LinearLayout root; attaching, when requested,
        // is done explicitly afterwards.
        View root = inflater.inflate(R.layout.is_activity_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding4 bind(@NonNull View rootView) {
        int id;
        // With a single lookup, R.id.recyclerView7 is the only ID that can appear in the
        // exception.
        missingId: {
            id = R.id.recyclerView7;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {

                // rootView must be a LinearLayout, or this cast throws ClassCastException.
                return new RecyclerListBinding4((LinearLayout) rootView, list);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
