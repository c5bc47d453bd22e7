/*
 * Wraps the widget_password_input_view layout, which has an edit text, an image view and a text
 * view under a TintConstraintLayout root. inflate creates the tree unattached, adds it to the
 * parent on request, and calls bind. bind resolves three IDs in order, throws through _missing at
 * the first one absent, and then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;

/** view binding object */
public final class SearchBarBinding6 implements ViewBinding {
    @NonNull @Override public TintConstraintLayout getRoot() { return rootView; }

    @NonNull private final TintConstraintLayout rootView;
    /**
     * etPublicBoxSearch comes from editText4 and tvSearchNumber from firstText6. Only
     * btClearKeyWord uses an ID that matches its field name.
     */
    @NonNull public final TintEditText etPublicBoxSearch;
    @NonNull public final TintImageView btClearKeyWord;
    @NonNull public final TextView tvSearchNumber;

    private SearchBarBinding6(@NonNull TintConstraintLayout rootView, @NonNull TintEditText etPublicBoxSearch,
                              @NonNull TintImageView btClearKeyWord, @NonNull TextView tvSearchNumber) {
        // All three fields are final and set only here.
        this.rootView = rootView; this.etPublicBoxSearch = etPublicBoxSearch; this.btClearKeyWord = btClearKeyWord; this.tvSearchNumber = tvSearchNumber;
    }

    @NonNull
    public static SearchBarBinding6 bind(@NonNull View v) {
        int id;
        // Each line sets id before searching, so a missing editText4 is reported by that name even
        // if the later IDs are also absent.
        id = R.id.editText4; TintEditText etPublicBoxSearch = ViewBindings.findChildViewById(v , id); if(etPublicBoxSearch == null) { return _missing(id, v); }
        id = R.id.btClearKeyWord; TintImageView btClearKeyWord = ViewBindings.findChildViewById(v , id); if(btClearKeyWord == null) { return _missing(id, v); }
        id = R.id.firstText6; TextView tvSearchNumber = ViewBindings.findChildViewById(v , id); if(tvSearchNumber == null) { return _missing(id, v); }
        return new SearchBarBinding6((TintConstraintLayout) v, etPublicBoxSearch, btClearKeyWord, tvSearchNumber);
    }

    /**
     * Unlike ConfirmDialogBinding, there is no overload without a parent, so callers always supply
     * p and attach.
     */
    @NonNull
    public static SearchBarBinding6 inflate(@NonNull LayoutInflater inf, @Nullable ViewGroup p, boolean attach) {
        // attachToRoot is false, so the returned view is the layout root that bind expects.
        // Attaching, when requested, happens on the next line.
        View v = inf.inflate(R.layout.widget_password_input_view, p, false);
        // p is dereferenced when attach is true, so that combination needs a non-null parent.
        if(attach) { p.addView(v);}
        return bind(v);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static SearchBarBinding6 _missing(int id, @NonNull View v) {
        // Builds the message from the ID's resource name and always throws.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
