/*
 * Wraps an already inflated constraint layout that holds a RecyclerView and a refresh layout. bind
 * is the only way in: it looks up both children, then casts the root, and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding5 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private RefreshListBinding5(@NonNull TintConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding5 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the refresh layout, so when both are absent the message names
      // recyclerView3.
      id = R.id.recyclerView3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TintConstraintLayout.
      return new RefreshListBinding5((TintConstraintLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
