/*
 * Binds or inflates R.layout.ac_activity_hb_item_list, whose root must be a LinearLayout, and
 * exposes a RecyclerView and a FrameLayout from it. inflate forwards to inflateWithParent with no
 * parent and no attach; inflateWithParent inflates and then calls bind, which resolves both ids
 * and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from the view with id R.id.bottomLayout5.
     */
    @NonNull
    public final FrameLayout contentFrame;

    private RecyclerBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView reslev,
            @NonNull FrameLayout rout_selected_file_content
    ) {
        this.rootView = rootView;
        this.recyclerView = reslev;
        this.contentFrame = rout_selected_file_content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View view) {
        int id = R.id.recyclerView7;
        RecyclerView reslev = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (reslev == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.bottomLayout5;
        FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (fl == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        return new RecyclerBinding((LinearLayout) view, reslev, fl);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's own layout_ attributes are not applied; use inflateWithParent to keep them.
        return inflateWithParent(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RecyclerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ac_activity_hb_item_list, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
