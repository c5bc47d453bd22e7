/*
 * Gives typed access to a DWebView, a divider, and cancel and confirm text views inside a
 * RelativeLayout dialog. inflate builds R.layout.dialog_webview and passes its root to bind. bind
 * checks six ids in order and throws a NullPointerException naming the first one absent.
 * dialog_root and browser_page must exist but are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

import wendu.dsbridge.DWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as a plain View, so any view class under R.id.divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TintTextView cancelButton;

    /**
     * Held as a plain TextView, while the cancel view is a TintTextView.
     */
    @NonNull
    public final TextView confirmText;

    @NonNull
    public final DWebView webView;

    /**
     * dialogRoot and browserPage are taken only so bind can demand them, and they are not stored.
     */
    private WebViewDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TintFrameLayout dialogRoot, @NonNull FrameLayout browserPage,
            @NonNull View divider, @NonNull TintTextView cancelButton,
            @NonNull TextView confirmText, @NonNull DWebView webView) {
        this.rootView = rootView;
        this.divider = divider;
        this.cancelButton = cancelButton;
        this.confirmText = confirmText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the missing view.
        // Example: if webview is absent, the first five views are found, id stays at R.id.webview,
        // and the message names that id.
        missingId: {
            id = R.id.dialog_root;
            TintFrameLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
            if (dialogRoot == null) {
                break missingId;
            }

            id = R.id.browser_page;
            FrameLayout browserPage = ViewBindings.findChildViewById(rootView, id);
            if (browserPage == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TintTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.webview;
            DWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new WebViewDialogBinding((RelativeLayout) rootView, dialogRoot, browserPage,
                    divider, cancelButton, confirmText, webView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the layout's root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent while
        // returning the root itself, which bind expects. attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.dialog_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
