/*
 * Binds the item_html_content layout, a LinearLayout holding one HtmlTextView. The inflate
 * overloads create the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.view.HtmlTextView;

/**
 * VIEW BINDING —— item_html_content 布局。
 */
public final class HtmlContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HtmlTextView contentText;

    private HtmlContentBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @NonNull
    public static HtmlContentBinding bind(@NonNull View view) {
        // Throws a NullPointerException naming content_text if no such child exists, so
        // contentText is never null once bind returns.
        int id = R.id.content_text;
        HtmlTextView contentText = (HtmlTextView) ViewBindings.findChildViewById(view, id);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new HtmlContentBinding((LinearLayout) view, contentText);
    }

    @NonNull
    public static HtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HtmlContentBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing false keeps the layout root as the returned view. When attachToParent is true,
        // the addView call below needs a non-null parent.
        View view = inflater.inflate(R.layout.item_html_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
