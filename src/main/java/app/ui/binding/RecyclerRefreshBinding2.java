/*
 * Inflates or binds a list layout whose tint constraint layout root holds a recycler view and a
 * smart refresh layout, and exposes both as fields. The single-argument inflate forwards to the
 * three-argument one, which inflates, optionally attaches and then calls bind. bind looks up the
 * two children in order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RecyclerRefreshBinding2 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private RecyclerRefreshBinding2(@NonNull TintConstraintLayout rootView,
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
  public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.is_activity_channel_top_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after the recycler view was found; if this lookup fails, the error names
      // R.id.refreshLayout.
      id = R.id.refreshLayout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RecyclerRefreshBinding2((TintConstraintLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
