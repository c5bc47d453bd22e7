/*
 * Binds is_activity_game_all_group, a RelativeLayout root containing a SmartRecyclerView and a
 * MySmartRefreshLayout, and exposes both. The inflate overloads funnel into bind, which finds the
 * list before the refresh layout, so when both are missing only recyclerView7 is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class SmartRefreshBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private SmartRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no container layout params and leaves it
    // detached, for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_game_all_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartRefreshBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The list and the refresh layout are each searched from the root independently. Binding
      // therefore does not depend on the list being nested inside the refresh layout.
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

      // The RelativeLayout cast runs only after both children are found. A root of another type
      // throws ClassCastException, not the missing-view error.
      return new SmartRefreshBinding((RelativeLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
