/*
 * Binds a LinearLayout row that holds one image view and six text views, exposing each through a
 * public final field. inflate builds R.layout.ac_header_hb_animal_table, either alone or with a
 * parent, and hands the tree to bind. bind fetches seven child ids in sequence and builds the
 * binding only if all of them resolve. The first id that finds nothing ends the search with an
 * exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class IconTextRowBinding implements ViewBinding {
    /**
     * Resolved from R.id.actionIcon2.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Resolved from R.id.extraText8.
     */
    @NonNull
    public final TextView extraText;

    /**
     * Resolved from R.id.footerText3.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Resolved from R.id.hintText.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    private final LinearLayout root;

    /**
     * Resolved from R.id.subText.
     */
    @NonNull
    public final TextView subText;

    /**
     * Resolved from R.id.level2, whose id does not match the field name.
     */
    @NonNull
    public final TextView unitText;

    /**
     * Resolved from R.id.valueText2.
     */
    @NonNull
    public final TextView valueText;

    private IconTextRowBinding(@NonNull LinearLayout root, @NonNull ImageView iconView,
            @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView subText,
            @NonNull TextView hintText, @NonNull TextView extraText, @NonNull TextView footerText) {
        this.root = root;
        this.iconView = iconView;
        this.valueText = valueText;
        this.unitText = unitText;
        this.subText = subText;
        this.hintText = hintText;
        this.extraText = extraText;
        this.footerText = footerText;
    }

    @NonNull
    public static IconTextRowBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the message below names the exact view that was
        // absent, for instance R.id.level2 when the third search returns null.
        int id = R.id.actionIcon2;

        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = R.id.valueText2;

            TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText != null) {
                id = R.id.level2;

                TextView unitText = ViewBindings.findChildViewById(view, id);
                if (unitText != null) {
                    id = R.id.subText;

                    TextView subText = ViewBindings.findChildViewById(view, id);
                    if (subText != null) {
                        id = R.id.hintText;

                        TextView hintText = ViewBindings.findChildViewById(view, id);
                        if (hintText != null) {
                            id = R.id.extraText8;

                            TextView extraText = ViewBindings.findChildViewById(view, id);
                            if (extraText != null) {
                                id = R.id.footerText3;

                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                // The root is cast to LinearLayout only at this point, after all
                                // seven children exist; a root of another type then fails with
                                // ClassCastException.
                                if (footerText != null)
                                    return new IconTextRowBinding((LinearLayout) view, iconView,
                                            valueText, unitText, subText, hintText, extraText,
                                            footerText);
                            }
                        }
                    }
                }
            }
        }
        // The resource name comes from the view's own Resources, so it resolves against the
        // package the layout was inflated from.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with a null parent, so no layout params are derived from a parent and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ac_header_hb_animal_table, parent, false);
        // Attaching requires a non-null parent; with a null one, addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind throws here, a view that was attached above stays in parent.
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
