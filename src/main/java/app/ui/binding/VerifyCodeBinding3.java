/*
 * Binds a verification-code screen rooted at a TintConstraintLayout: a message text, a tinted tips
 * text and a VerifyCodeInputView. bind looks them up in that order and builds the binding when all
 * three exist; otherwise it throws, naming the first missing id. The caller inflates the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.VerifyCodeInputView;

public final class VerifyCodeBinding3 implements ViewBinding {
    @NonNull
    public final VerifyCodeInputView codeView;

    @NonNull
    public final TextView msgView;

    /**
     * Bound from the id countText6.
     */
    @NonNull
    public final TintTextView tipsView;

    private VerifyCodeBinding3(@NonNull TintConstraintLayout rootView,
            @NonNull TextView msgView, @NonNull TintTextView tipsView, @NonNull VerifyCodeInputView codeView) {
        this.rootView = rootView;
        this.msgView = msgView;
        this.tipsView = tipsView;
        this.codeView = codeView;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public static VerifyCodeBinding3 bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If countText6 is missing, id holds R.id.countText6
        // when the chain ends, and codeView is never searched.
        int id = R.id.msgView;
        TextView msgView = (TextView) ViewBindings.findChildViewById(rootView, R.id.msgView);
        if (msgView != null) {
            id = R.id.countText6;
            TintTextView tipsView = (TintTextView) ViewBindings.findChildViewById(rootView, R.id.countText6);
            if (tipsView != null) {
                id = R.id.codeView;
                VerifyCodeInputView codeView = (VerifyCodeInputView) ViewBindings.findChildViewById(rootView,
                        R.id.codeView);
                if (codeView != null) {
                    // The cast requires a TintConstraintLayout root; any other root type throws
                    // ClassCastException.
                    return new VerifyCodeBinding3((TintConstraintLayout) rootView, msgView, tipsView, codeView);
                }
            }
        }
        // Converts the failing id into its resource name so the exception says which view is
        // absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
