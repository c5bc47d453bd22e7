/*
 * Gives typed access to a TintConstraintLayout-rooted verification code layout. Either inflate()
 * overload builds the tree from a layout resource and passes its root to bind(). bind() finds a
 * code text, a prompt text, a title text and a VerifyCodeInputView, then returns a holder with
 * them as final fields. The one-argument overload simply delegates with no parent and no
 * attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.VerifyCodeInputView;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TintTextView tvPrompt;

  @NonNull
  public final TintTextView tvTitle;

  @NonNull
  public final VerifyCodeInputView viewCodeInput;

  private VerifyCodeBinding(@NonNull TintConstraintLayout rootView, @NonNull TextView tvCode,
      @NonNull TintTextView tvPrompt, @NonNull TintTextView tvTitle,
      @NonNull VerifyCodeInputView viewCodeInput) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
    this.viewCodeInput = viewCodeInput;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout_ attributes are not turned into layout params. The
   * container it is later added to decides its sizing.
   */
  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is always the inflated root. Attaching,
    // when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TintTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Must be a VerifyCodeInputView or a subclass; otherwise the assignment throws
      // ClassCastException.
      id = R.id.view_code_input;
      VerifyCodeInputView viewCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (viewCodeInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // TintConstraintLayout.
      return new VerifyCodeBinding((TintConstraintLayout) rootView, tvCode, tvPrompt, tvTitle,
          viewCodeInput);
    }
    // Only reached through a break, where id names the failed lookup. For example, it is tv_prompt
    // when tv_code exists but tv_prompt does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
