/*
 * Binds an already inflated view tree with a TintLinearLayout root holding a TintEditText and a
 * TintTextView. bind finds them by the ids editText and neutralText, in that order, and exposes
 * them as input and tvCancel. If either view is absent, it throws a NullPointerException naming
 * the first missing id; for example, it names editText when both are gone.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintEditText input;

  @NonNull
  public final TintTextView tvCancel;

  private SearchInputBinding(@NonNull TintLinearLayout rootView, @NonNull TintEditText input,
      @NonNull TintTextView tvCancel) {
    this.rootView = rootView;
    this.input = input;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      TintEditText input = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (input == null) {
        break missingId;
      }

      id = R.id.neutralText;
      TintTextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.neutralText);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView must itself be a TintLinearLayout, or this cast throws ClassCastException.
      return new SearchInputBinding((TintLinearLayout) rootView, input, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
