/*
 * Binds the dialog_hand_raise_list layout. inflate creates the tree without attaching it,
 * optionally adds it to parent, and passes its root to bind. bind resolves a header layout, a
 * MaxHeightRecyclerView and two tinted text views by id. It returns the populated holder only when
 * every lookup succeeds; otherwise it throws a NullPointerException carrying the resource name of
 * the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class ListDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final TintLinearLayout header;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Filled from the view with id R.id.titleText6, not from an id named after cancel, so any edit
   * to the layout ids must keep this mapping.
   */
  @NonNull
  public final TintTextView cancelText;

  @NonNull
  public final TintTextView confirmText;

  private ListDialogBinding(@NonNull TintConstraintLayout rootView,
      @NonNull TintLinearLayout header, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull TintTextView cancelText, @NonNull TintTextView confirmText) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the inflated root; with true, LayoutInflater would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_hand_raise_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.header2;
      TintLinearLayout header = (TintLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText6;
      TintTextView cancelText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmText2;
      TintTextView confirmText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TintConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ListDialogBinding((TintConstraintLayout) rootView, header, recyclerView,
          cancelText, confirmText);
    }
    // getResourceName turns the int left in id into its package:type/name string; for example, a
    // missing R.id.recyclerView3 leaves id at that value, and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
