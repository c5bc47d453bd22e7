/*
 * Binds a layout with a tinted linear root, one text input, an inner panel and three text views.
 * inflate builds the view tree from its layout resource and passes it to bind. bind checks the
 * five children in order and throws, naming the first id missing, before any binding exists, so
 * every public field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class InputRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  /**
   * Read from the child with id emailField, whose name differs from this field's.
   */
  @NonNull
  public final TintEditText nameInput;

  /**
   * Same view class as the root but a separate child, found under id panel.
   */
  @NonNull
  public final TintLinearLayout panel;

  /**
   * Read from the child with id titleText6.
   */
  @NonNull
  public final TintTextView labelOne;

  @NonNull
  public final TintTextView labelTwo;

  /**
   * Read from the child with id actionText4.
   */
  @NonNull
  public final TintTextView labelThree;

  private InputRowBinding(@NonNull TintLinearLayout root, @NonNull TintEditText nameInput,
      @NonNull TintLinearLayout panel, @NonNull TintTextView labelOne,
      @NonNull TintTextView labelTwo, @NonNull TintTextView labelThree) {
    this.root = root;
    this.nameInput = nameInput;
    this.panel = panel;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying the parent with false takes layout parameters from it without attaching. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.is_admin_delete_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.emailField;
      TintEditText nameInput = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.panel;
      TintLinearLayout panel = (TintLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.titleText6;
      TintTextView labelOne = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TintTextView labelTwo = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.actionText4;
      TintTextView labelThree = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The root is cast unchecked to TintLinearLayout, so a root of any other type throws
      // ClassCastException.
      return new InputRowBinding((TintLinearLayout) rootView, nameInput, panel, labelOne, labelTwo,
          labelThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
