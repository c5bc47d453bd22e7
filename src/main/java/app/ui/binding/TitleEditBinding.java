/*
 * Binds an already inflated LinearLayout row that holds one edit field and three text labels, all
 * tint widgets. bind checks the ids editText, headerTextView, neutralText and tvTitle in that
 * order and throws naming the first one absent. Otherwise it builds the binding through the
 * private constructor, so every public field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TitleEditBinding implements ViewBinding {
    @NonNull
    public final TintEditText editText;

    /**
     * Filled from the view with id headerTextView, while valueText comes from neutralText. Field
     * names and ids differ, so bind is where to check which view is which.
     */
    @NonNull
    public final TintTextView labelText;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView valueText;

    @NonNull
    private final LinearLayout root;

    /**
     * Parameter order differs from field declaration order, and three neighbouring parameters are
     * TintTextViews. A reordered call would compile and silently swap the labels.
     */
    private TitleEditBinding(@NonNull LinearLayout root, @NonNull TintEditText editText,
            @NonNull TintTextView labelText, @NonNull TintTextView valueText,
            @NonNull TintTextView titleText) {
        this.root = root;
        this.editText = editText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.titleText = titleText;
    }

    @NonNull
    public static TitleEditBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            TintEditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
            if (editText == null) {
                id = R.id.editText;
                break missingId;
            }
            TintTextView labelText = ViewBindings.findChildViewById(rootView, R.id.headerTextView);
            if (labelText == null) {
                id = R.id.headerTextView;
                break missingId;
            }
            TintTextView valueText = ViewBindings.findChildViewById(rootView, R.id.neutralText);
            if (valueText == null) {
                id = R.id.neutralText;
                break missingId;
            }
            // This id comes from the R class of com.seldetia.app.data rather than a literal. The
            // layout's view must carry that same id, and the lookup and the error message both use
            // it.
            TintTextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (titleText == null) {
                id = R.id.tvTitle;
                break missingId;
            }
            // A root that is not a LinearLayout or a subclass fails this cast, after all four
            // lookups have succeeded.
            return new TitleEditBinding((LinearLayout) rootView, editText, labelText, valueText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
