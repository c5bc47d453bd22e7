/*
 * Binds R.layout.is_channel_type_choice_list, whose TintLinearLayout root holds one required
 * RecyclerView. inflate creates the view without attaching, adds it to parent if asked, then
 * delegates to bind. bind returns the binding or throws naming recyclerView3.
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

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final TintLinearLayout root;

    private RecyclerListBinding(@NonNull TintLinearLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false yields the layout's own root with parent-based layout
        // parameters. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.is_channel_type_choice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView3;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout root is a TintLinearLayout and runs only after the list
        // lookup succeeds.
        return new RecyclerListBinding((TintLinearLayout) rootView, recyclerView);
    }

    @NonNull
    @Override
    public TintLinearLayout getRoot() {
        return root;
    }
}
