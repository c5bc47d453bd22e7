/*
 * Binds dialog_is_channnel_user, a TintLinearLayout root holding one MaxHeightRecyclerView.
 * inflate hands the new root to bind, which either returns the wrapper with rcvContent set or
 * throws naming the rcvContent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class MaxHeightListBinding2 implements ViewBinding {

  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rcvContent;

  private MaxHeightListBinding2(@NonNull TintLinearLayout rootView,
      @NonNull MaxHeightRecyclerView rcvContent) {
    this.rootView = rootView;
    this.rcvContent = rcvContent;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxHeightListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers must always pass parent and attachToParent. parent may be null only when
    // attachToParent is false, because attaching calls parent.addView.
    View root = inflater.inflate(R.layout.dialog_is_channnel_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxHeightListBinding2 bind(@NonNull View rootView) {
    // A missing child is reported by its id.
    int id;
    missingId: {
      id = R.id.rcvContent;
      MaxHeightRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      // The TintLinearLayout cast happens only after rcvContent is found, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view message.
      return new MaxHeightListBinding2((TintLinearLayout) rootView, rcvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
