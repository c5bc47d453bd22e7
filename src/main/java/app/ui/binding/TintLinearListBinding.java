/*
 * Binds an existing TintLinearLayout root that must hold a RecyclerView at rv_player. No inflate
 * method exists, so the caller supplies the view, and bind throws a NullPointerException naming
 * rv_player when it is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;

public final class TintLinearListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private TintLinearListBinding(@NonNull TintLinearLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only one lookup, so a missing view is always reported as rv_player.
   */
  @NonNull
  public static TintLinearListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_player;
      RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Casting the root to TintLinearLayout throws if the caller passed a view of another type.
      return new TintLinearListBinding((TintLinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
