/*
 * Binds R.layout.dialog_share, whose root is a TintLinearLayout, to seven required child views
 * held in public final fields. inflate creates the view tree and passes it to bind. bind looks up
 * each child by ID in a fixed order and throws, naming the first absent one. Because the
 * constructor is private and bind checks every lookup for null, a binding only exists with all of
 * its fields set, and the fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull private final TintLinearLayout root;

  @NonNull public final LinearLayout firstLayout;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout secondLayout;

  @NonNull public final LinearLayout thirdLayout;

  @NonNull public final LinearLayout fourthLayout;

  @NonNull public final LinearLayout fifthLayout;

  @NonNull public final TintTextView cancelButton;

  /**
   * The parameter order differs from the field order: cancelButton comes second and titleText
   * fourth. Assignment goes by name. Five parameters share the LinearLayout type, so swapping two
   * of them in bind would still compile but would bind the wrong views.
   */
  private DialogActionBinding(@NonNull TintLinearLayout root, @NonNull LinearLayout firstLayout,
      @NonNull TintTextView cancelButton, @NonNull TextView titleText,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout) {
    this.root = root;
    this.firstLayout = firstLayout;
    this.titleText = titleText;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params. The view is added below
    // only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in this order, so when several IDs are absent the exception names the
    // earliest one. For example, if both tv_cancel and child24 are missing, it reports tv_cancel.
    missingId: {
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TintTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The view found under secondText2 is stored in the titleText field, so the field names do
      // not match the layout IDs.
      id = R.id.secondText2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondLayout3;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.child05;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.child24;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated root is not a TintLinearLayout.
      // This failure is separate from the missing-ID path below.
      return new DialogActionBinding((TintLinearLayout) rootView, firstLayout, cancelButton,
          titleText, secondLayout, thirdLayout, fourthLayout, fifthLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
