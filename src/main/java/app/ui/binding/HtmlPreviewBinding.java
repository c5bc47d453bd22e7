/*
 * Wraps a RelativeLayout layout that shows HTML text in an HtmlTextView. bind requires an image
 * child and then the text child, and it throws with the resource name of the first id it cannot
 * find. Two inflate overloads are provided. The short one inflates without a parent, and the long
 * one can attach the result to a parent before binding. Only the text view and the root are
 * exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.HtmlTextView;

public final class HtmlPreviewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final HtmlTextView htmlText;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The found views arrive in bind's lookup order: the image first, then the HTML text view.
     */
    private HtmlPreviewBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iv,
            @NonNull HtmlTextView htmlText) {
        this.rootLayout = rootLayout;
        this.htmlText = htmlText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HtmlPreviewBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The image at avatarImage8 must exist for bind to succeed, even though the binding
            // exposes only htmlText. A missing image fails before the text view is checked.
            id = R.id.avatarImage8;
            ImageView iv9 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (iv9 != null) {
                id = R.id.text2;
                HtmlTextView webview = (HtmlTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (webview != null) {
                    // The root must be a RelativeLayout, and the view at text2 must be an
                    // HtmlTextView. Otherwise the casts throw ClassCastException.
                    return new HtmlPreviewBinding((RelativeLayout) view, iv9, webview);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HtmlPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's layout_ attributes are not applied until some later container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HtmlPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind works on the layout's root, not on the
        // parent.
        View root = inflater.inflate(R.layout.is_empty_game_detail_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
