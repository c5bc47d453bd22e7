/*
 * Binds a TintLinearLayout that holds a title and a RecyclerView and exposes both. inflate builds
 * R.layout.dialog_owner_island_social_card and passes it to bind. bind looks up three child ids in
 * order and throws with the name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TitledListBinding implements ViewBinding {
    /**
     * Resolved from R.id.recyclerView3; this class configures nothing on it.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    private final TintLinearLayout root;

    /**
     * Resolved from R.id.labelText and typed as TextView; it is separate from the R.id.tvTitle
     * view that bind also requires.
     */
    @NonNull
    public final TextView titleText;

    private TitledListBinding(@NonNull TintLinearLayout root, @NonNull TextView titleText,
            @NonNull RecyclerView listView, @NonNull TintTextView titleView) {
        this.root = root;
        this.titleText = titleText;
        this.listView = listView;
    }

    @NonNull
    public static TitledListBinding bind(@NonNull View view) {
        // id moves forward with each lookup, so if R.id.recyclerView3 is missing the exception
        // names it and R.id.tvTitle is never searched.
        int id = R.id.labelText;

        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.recyclerView3;

            RecyclerView listView = ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                id = R.id.tvTitle;

                TintTextView titleView = ViewBindings.findChildViewById(view, id);
                // R.id.tvTitle must resolve to a TintTextView for bind to succeed, and only then
                // is the root cast to TintLinearLayout.
                if (titleView != null)
                    return new TitledListBinding(
                        (TintLinearLayout) view, titleText, listView, titleView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TitledListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching is handled on the next
        // line.
        View view = inflater.inflate(R.layout.dialog_owner_island_social_card, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public TintLinearLayout getRoot() {
        return root;
    }
}
