/*
 * Wraps a toolbar layout that holds a search icon and an HbTextSearchView. bind casts the root to
 * TintToolbar first and exposes that one object both as the root and as the toolbar field. It then
 * requires the icon and the search view, throwing a NullPointerException with the first missing
 * id's resource name when either is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.seldetia.app.R;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;

public final class ToolbarSearchBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintToolbar rootView;

    @NonNull
    public final TintToolbar toolbar;

    @NonNull
    public final TintImageView searchIcon;

    @NonNull
    public final HbTextSearchView searchView;

    private ToolbarSearchBinding(@NonNull TintToolbar rootView, @NonNull TintToolbar toolbar,
            @NonNull TintImageView searchIcon, @NonNull HbTextSearchView searchView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchIcon = searchIcon;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public TintToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarSearchBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException and never reaches the missing-view message.
            TintToolbar toolbar = (TintToolbar) rootView;

            // The search icon is looked up under R.id.cover; renaming that id in the layout would
            // make every bind throw.
            id = R.id.cover;
            TintImageView searchIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.searchView;
            HbTextSearchView searchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root is passed twice, once as the root and once as toolbar, so both fields refer
            // to the same view.
            return new ToolbarSearchBinding((TintToolbar) rootView, toolbar, searchIcon, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
