/*
 * Binds a search screen rooted in a TintLinearLayout with a back icon, a RecyclerView, a title
 * TextView and a text search view. Both inflate overloads build R.layout.is_activity_game_search
 * and pass it to bind. bind checks the four ids in order and throws for the first one that is
 * absent. R here is the class imported from the data package, so every id and the layout constant
 * resolve through it.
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

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HbTextSearchView searchView;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final TintLinearLayout root;

    private SearchListBinding(@NonNull TintLinearLayout root, @NonNull TintImageView backIcon,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
            @NonNull HbTextSearchView searchView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.searchView = searchView;
    }

    /**
     * Checks run cover, recyclerView7, tv_title, searchView. The back icon is the view at id cover
     * and must be a TintImageView, or the assignment throws ClassCastException.
     */
    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            TintImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.cover);
            if (backIcon == null) {
                id = R.id.cover;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView7);
            if (recyclerView == null) {
                id = R.id.recyclerView7;
                break missingId;
            }
            // The title id comes from com.seldetia.app.data.R, while the others are literals. The
            // lookup and the error message use the same constant.
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText == null) {
                id = R.id.tv_title;
                break missingId;
            }
            HbTextSearchView searchView = ViewBindings.findChildViewById(rootView,
                    R.id.searchView);
            if (searchView == null) {
                id = R.id.searchView;
                break missingId;
            }
            // The cast to TintLinearLayout happens only once all four views have been found.
            return new SearchListBinding((TintLinearLayout) rootView, backIcon, recyclerView,
                    titleText, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching; the caller places the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout root. addView then attaches it when asked,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.is_activity_game_search, parent, false);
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
