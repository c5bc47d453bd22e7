/*
 * Binds a layout whose root view is itself an EditText, so one view serves as both the root and
 * the editText field. inflate builds the view and passes it to bind, which only null-checks and
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.seldetia.app.R;

public final class EditTextBinding2 implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editText;

  private EditTextBinding2(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so passing attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.is_include_single_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding2 bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditText editText = (EditText) rootView;

    return new EditTextBinding2((EditText) rootView, editText);
  }
}
