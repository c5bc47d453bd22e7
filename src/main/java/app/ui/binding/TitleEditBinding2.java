/*
 * Binds an already inflated form layout with a ConstraintLayout root. bind finds the edit field,
 * the label and the title by ID, in that order, and throws a NullPointerException naming the first
 * one absent; otherwise it returns a binding whose three fields are non-null. No inflate method is
 * offered, so the view tree must be built by the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TitleEditBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintEditText editText;

  @NonNull
  public final TintTextView textLabel;

  @NonNull
  public final TintTextView titleView;

  private TitleEditBinding2(@NonNull ConstraintLayout rootView, @NonNull TintEditText editText,
      @NonNull TintTextView textLabel, @NonNull TintTextView titleView) {
    this.rootView = rootView;
    this.editText = editText;
    this.textLabel = textLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleEditBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.editText;
      TintEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TintTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The field titleView comes from R.id.tvTitle, so renaming that ID in the layout breaks this
      // lookup.
      id = R.id.tvTitle;
      TintTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last; a root of another type throws ClassCastException
      // here.
      return new TitleEditBinding2((ConstraintLayout) rootView, editText, textLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
