/*
 * Binds an editor layout to typed fields under a TintLinearLayout root: a nine-slot album view, a
 * text input, two selectable tags and two titles. Only bind is offered, so callers inflate the
 * layout themselves and pass its root in. bind looks up each child id in turn and throws a
 * NullPointerException naming the first one missing, so any instance it returns holds all six
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.NineAlbumView;

/**
 * VIEW BINDING —— 带九宫格图册的编辑布局。
 */
public final class AlbumEditorBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to TintLinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final TextView icTitle;

    @NonNull
    public final TintEditText inputEdit;

    @NonNull
    public final NineAlbumView ninePanel;

    @NonNull
    public final TintTextView selectTag1;

    @NonNull
    public final TintTextView selectTag2;

    @NonNull
    public final TintTextView tvTitle;

    /**
     * Reached only through bind, after every child has passed its null check.
     */
    private AlbumEditorBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull TextView icTitle,
            @NonNull TintEditText inputEdit,
            @NonNull NineAlbumView ninePanel,
            @NonNull TintTextView selectTag1,
            @NonNull TintTextView selectTag2,
            @NonNull TintTextView tvTitle
    ) {
        this.rootView = rootView;
        this.icTitle = icTitle;
        this.inputEdit = inputEdit;
        this.ninePanel = ninePanel;
        this.selectTag1 = selectTag1;
        this.selectTag2 = selectTag2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AlbumEditorBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, so when several ids are missing only the first one is
        // reported, here ic_title.
        int id = R.id.ic_title;
        TextView icTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (icTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.input_edit;
        TintEditText inputEdit = (TintEditText) ViewBindings.findChildViewById(view, id);
        if (inputEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.ninePanel;
        // The result is cast to NineAlbumView. If the layout declares another class under this id,
        // the cast throws ClassCastException before the null check runs.
        NineAlbumView ninePanel = (NineAlbumView) ViewBindings.findChildViewById(view, id);
        if (ninePanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.select_tag1;
        TintTextView selectTag1 = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (selectTag1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.select_tag2;
        TintTextView selectTag2 = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (selectTag2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // tvTitle and icTitle come from separate ids. icTitle is a plain TextView, while the other
        // text views here are tinted.
        id = R.id.tvTitle;
        TintTextView tvTitle = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast requires the passed view to be a TintLinearLayout; otherwise it throws
        // ClassCastException.
        return new AlbumEditorBinding(
                (TintLinearLayout) view,
                icTitle,
                inputEdit,
                ninePanel,
                selectTag1,
                selectTag2,
                tvTitle
        );
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
