/*
 * Binds an already inflated menu layout whose root is a TintLinearLayout, exposing two menu items
 * and a text view. The caller inflates the layout and passes the root to bind, since there is no
 * inflate method. bind looks up four child IDs in order and casts each to its expected type. Only
 * when all four are present does it build the binding, otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class MenuGroupBinding
    implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final CommonMenuItem host;

  @NonNull
  public final CommonMenuItem phone;

  @NonNull
  public final TintTextView sp3;

  /**
   * Receives the R.id.operationGroup view as well, but keeps only the three views exposed as
   * fields.
   */
  private MenuGroupBinding(@NonNull TintLinearLayout rootView, @NonNull CommonMenuItem host,
      @NonNull CommonMenuItem phone, @NonNull TintTextView sp3,
      @NonNull CommonMenuGroup starGroup) {
    this.rootView = rootView;
    this.host = host;
    this.phone = phone;
    this.sp3 = sp3;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break jumps past the return with id holding the failed ID; if R.id.phone is missing, host
    // was found and the message names phone.
    missingId: {
      id = R.id.host;
      CommonMenuItem host = (CommonMenuItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.phone;
      CommonMenuItem phone = (CommonMenuItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The sp3 field is filled from R.id.btnSend, so renaming that ID in the layout breaks
      // binding here.
      id = R.id.btnSend;
      TintTextView sp3 = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sp3 == null) {
        break missingId;
      }

      id = R.id.operationGroup;
      CommonMenuGroup starGroup = (CommonMenuGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (starGroup == null) {
        break missingId;
      }

      // The root is cast to TintLinearLayout only once all four lookups pass.
      return new MenuGroupBinding((TintLinearLayout) rootView, host, phone, sp3, starGroup);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
