/*
 * Wraps a layout whose TintFrameLayout root holds a single DWebView. inflate builds it from one
 * layout resource and optionally adds it to parent. bind finds the web view under the root or
 * throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;

import com.seldetia.app.R;
import wendu.dsbridge.DWebView;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    private final TintFrameLayout rootLayout;

    @NonNull
    public final DWebView webView;

    private WebViewBinding(@NonNull TintFrameLayout rootLayout,
            @NonNull DWebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public TintFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, since the add is done by addView below.
        View root = inflater.inflate(R.layout.dialog_verify_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required view; when it is absent, id already holds webView3 for the
            // message.
            id = R.id.webView3;
            DWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a TintFrameLayout.
            return new WebViewBinding((TintFrameLayout) rootView, webView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
