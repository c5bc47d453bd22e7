/*
 * Binds an already inflated view tree whose tinted linear root holds one required list, found
 * under id recyclerView3. Only bind is offered, so the caller inflates the tree elsewhere.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class ListLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final RecyclerView list;

  private ListLayoutBinding(@NonNull TintLinearLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.recyclerView3;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast unchecked to TintLinearLayout; a root of another type throws
      // ClassCastException.
      return new ListLayoutBinding((TintLinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
