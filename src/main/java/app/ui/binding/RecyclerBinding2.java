/*
 * Binds a layout whose TintLinearLayout root holds one required RecyclerView. Either inflate
 * overload builds R.layout.is_activity_channel_choice and passes it to bind. bind throws with the
 * resource name if recyclerView7 is absent.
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

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final TintLinearLayout root;

    private RecyclerBinding2(@NonNull TintLinearLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View rootView) {
        // With only one required view, no labeled block is needed. The id is fixed up front and
        // reused for both the lookup and the error message.
        int id = R.id.recyclerView7;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerBinding2((TintLinearLayout) rootView, recyclerView);
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the inflated root gets no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.is_activity_channel_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TintLinearLayout getRoot() {
        return root;
    }
}
