/*
 * Binds a phone-number screen: a phone input view and two tinted text views under a tinted
 * constraint root. Either inflate overload builds the tree from the layout resource and passes it
 * to bind. bind checks the three children in order and returns the binding only when all are
 * present. Otherwise it throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.PhoneNumberInputView;

public final class PhoneInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintConstraintLayout root;

  @NonNull
  public final PhoneNumberInputView phoneInput;

  @NonNull
  public final TintTextView promptText;

  @NonNull
  public final TintTextView detailText;

  private PhoneInputBinding(@NonNull TintConstraintLayout root,
      @NonNull PhoneNumberInputView phoneInput, @NonNull TintTextView promptText,
      @NonNull TintTextView detailText) {
    this.root = root;
    this.phoneInput = phoneInput;
    this.promptText = promptText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and the inflater has no parent
    // from which to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false takes layout parameters from it without attaching.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_binding_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // The phone input is read from id phoneInput2, the prompt from tv_prompt and the detail text
      // from detailText2; these ids come from the R class imported above.
      id = R.id.phoneInput2;
      PhoneNumberInputView phoneInput = (PhoneNumberInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TintTextView promptText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.detailText2;
      TintTextView detailText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root must be a TintConstraintLayout, or this unchecked cast throws ClassCastException.
      return new PhoneInputBinding((TintConstraintLayout) rootView, phoneInput, promptText,
          detailText);
    }
    // This line is reached only through a break, with id holding the first id not found.
    // getResourceName turns that id into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
