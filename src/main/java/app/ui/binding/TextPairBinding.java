/*
 * Binds a layout holding two tint-aware text views under a tint-aware constraint root; both views
 * are required and exposed to callers. inflate builds the tree and delegates to bind.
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
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootLayout;

  @NonNull
  public final TintTextView firstText;

  @NonNull
  public final TintTextView secondText;

  private TextPairBinding(@NonNull TintConstraintLayout rootLayout,
      @NonNull TintTextView firstText, @NonNull TintTextView secondText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand; a null parent with attachToParent
    // true throws at addView, while with false the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.post_sort_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // If firstText is missing, the block exits before secondText is looked up, so the exception
    // names only firstText's ID even when both are absent.
    int id;
    missingId: {
      id = R.id.firstText;
      TintTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TintTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a TintConstraintLayout.
      return new TextPairBinding((TintConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
