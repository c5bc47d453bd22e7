/*
 * Binds the layout_titled_recycler layout, a MaxHeightRecyclerView and a title text under a
 * TintLinearLayout root. bind requires both children and throws naming the first one missing;
 * inflate builds the layout and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

/**
 * Binding for R.layout.layout_titled_recycler.
 */
public final class TitledRecyclerBinding  implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind supplies it by casting the given root.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final MaxHeightRecyclerView itemList;

    private TitledRecyclerBinding(@NonNull TintLinearLayout rootView,
            @NonNull MaxHeightRecyclerView itemList, @NonNull TintTextView titleText) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Both ids are required even though only the list is stored; the title must still be present
     * as a TintTextView.
     */
    @NonNull
    public static TitledRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so if the list is found but tvTitle is not, the exit
        // reports R.id.tvTitle.
        missingId: {
            id = R.id.item_list;
            MaxHeightRecyclerView itemList = (MaxHeightRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TintTextView titleText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A root that is not a TintLinearLayout throws ClassCastException here.
            return new TitledRecyclerBinding((TintLinearLayout) rootView, itemList, titleText);
        }
        // Only a failed lookup reaches this point; the NullPointerException message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitledRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here; attaching follows only when
        // the flag is true.
        View root = inflater.inflate(R.layout.layout_titled_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
