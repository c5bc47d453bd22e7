/*
 * Gives typed access to a content LinearLayout and a label inside a TintLinearLayout row. inflate
 * builds R.layout.binding1 and passes the root to bind. bind requires iv_icon, layout_content and
 * tv_label in that order and throws a NullPointerException naming the first one absent. The icon
 * must exist but is not exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TintLinearBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TintTextView labelText;

    /**
     * iconImage is taken only so bind can demand it, and it is not stored.
     */
    private TintLinearBinding(@NonNull TintLinearLayout rootView, @NonNull TintImageView iconImage,
            @NonNull LinearLayout contentLayout, @NonNull TintTextView labelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TintLinearBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves it on the missing view. If iv_icon is
        // absent, layout_content and tv_label are never searched.
        missingId: {
            id = R.id.iv_icon;
            TintImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TintTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root must be a TintLinearLayout, or the cast throws ClassCastException.
            return new TintLinearBinding((TintLinearLayout) rootView, iconImage, contentLayout,
                    labelText);
        }
        // getResourceName turns the id left by the break into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the only inflate form; callers without a parent pass null and false.
     */
    @NonNull
    public static TintLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching sizes the root from the parent and still
        // returns it for bind. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.binding1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
