/*
 * Wraps the views of a card layout rooted in a TintConstraintLayout. inflate builds the tree from
 * one layout resource, optionally adds it to a parent, then delegates to bind. bind looks up nine
 * required views under the root in order and either throws on the first absent id or builds the
 * binding through the private constructor. Callers read views through the public final fields and
 * the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PostCardBinding implements ViewBinding {
    /**
     * Same view that bind received; getRoot returns it unchanged.
     */
    @NonNull
    private final TintConstraintLayout rootLayout;

    @NonNull
    public final MultiImageView coverImageLeft;

    @NonNull
    public final MultiImageView coverImageRight;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final FancyColorTextView nameLeft;

    @NonNull
    public final FancyColorTextView nameRight;

    @NonNull
    public final TintTextView footerText;

    /**
     * Only bind calls this, with every view already found non-null.
     */
    private PostCardBinding(@NonNull TintConstraintLayout rootLayout,
            @NonNull ShapeableImageView avatar,
            @NonNull TintImageView badge,
            @NonNull MultiImageView coverImageLeft,
            @NonNull MultiImageView coverImageRight,
            @NonNull TintTextView titleText,
            @NonNull FancyColorTextView nameLeft,
            @NonNull FancyColorTextView nameRight,
            @NonNull TintTextView footerText,
            @NonNull TintTextView extraText) {
        this.rootLayout = rootLayout;
        this.coverImageLeft = coverImageLeft;
        this.coverImageRight = coverImageRight;
        this.titleText = titleText;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PostCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets parent supply layout params while
        // the add stays under this method's control. If attachToParent is true, parent must not be
        // null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_light_on_multi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflation means a layout lacking any of the nine ids fails here
        // rather than later at first use.
        return bind(root);
    }

    @NonNull
    public static PostCardBinding bind(@NonNull View rootView) {
        // Keeps the last id tried so the throw can name it.
        int id;
        // Trace: if cardLabel is absent, avatar through titleText6 resolve, id is left at
        // cardLabel, the break skips the return, and the message names cardLabel.
        missingId: {
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.badge;
            TintImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.coverImageLeft;
            MultiImageView coverImageLeft = ViewBindings.findChildViewById(rootView, id);
            if (coverImageLeft == null) {
                break missingId;
            }

            id = R.id.coverImageRight;
            MultiImageView coverImageRight = ViewBindings.findChildViewById(rootView, id);
            if (coverImageRight == null) {
                break missingId;
            }

            id = R.id.titleText6;
            TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardLabel;
            // The field nameLeft is filled from the view with id cardLabel.
            FancyColorTextView nameLeft = ViewBindings.findChildViewById(rootView, id);
            if (nameLeft == null) {
                break missingId;
            }

            id = R.id.nameRight;
            FancyColorTextView nameRight = ViewBindings.findChildViewById(rootView, id);
            if (nameRight == null) {
                break missingId;
            }

            id = R.id.footerText;
            TintTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.extraText4;
            TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // The cast requires the root itself to be a TintConstraintLayout, or
            // ClassCastException is thrown.
            return new PostCardBinding((TintConstraintLayout) rootView, avatar, badge, coverImageLeft, coverImageRight, titleText, nameLeft, nameRight, footerText, extraText);
        }
        // Reached only by a break from the block above.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
