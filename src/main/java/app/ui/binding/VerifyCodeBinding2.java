/*
 * Wraps an already inflated constraint layout with a verification-code input and an error-hint
 * text. bind requires both children and throws a NullPointerException naming the first missing id.
 * Only the input view is exposed as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.VerifyCodeInputView;

public final class VerifyCodeBinding2 implements ViewBinding {

  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final VerifyCodeInputView verifyCodeInput;

  private VerifyCodeBinding2(@NonNull TintConstraintLayout rootView,
      @NonNull TextView tvErrorHint,
      @NonNull VerifyCodeInputView verifyCodeInput) {
    this.rootView = rootView;
    this.verifyCodeInput = verifyCodeInput;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error hint is looked up first, under countText6, so its absence is reported even if
      // the input is also missing.
      id = R.id.countText6;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.codeView;
      VerifyCodeInputView verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TintConstraintLayout.
      return new VerifyCodeBinding2((TintConstraintLayout) rootView,
          tvErrorHint, verifyCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
