/*
 * Binds a list layout with a tint-aware LinearLayout root, holding a SmartRecyclerView and a
 * MySmartRefreshLayout that callers use directly. inflate creates the tree without attaching and
 * then calls bind, which checks both children in turn before building the binding.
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
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding4 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootLayout;

  @NonNull
  public final SmartRecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private RefreshListBinding4(@NonNull TintLinearLayout rootLayout,
      @NonNull SmartRecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; if attachToParent
    // is true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding4 bind(@NonNull View rootView) {
    // Lookups run in a fixed order with the recycler first, so if both views are missing the
    // message names the recycler's ID, because the block exits at the first failure.
    int id;
    missingId: {
      id = R.id.recyclerView7;
      SmartRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout3;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a TintLinearLayout.
      return new RefreshListBinding4((TintLinearLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
