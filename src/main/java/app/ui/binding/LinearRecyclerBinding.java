/*
 * Binds the R.layout.is_activity_channel_notify_setting_mgr layout, a TintLinearLayout root
 * containing one RecyclerView exposed as rvRecycler. bind needs only that one child, so it uses
 * R.id.recyclerView7 directly instead of tracking the current ID. inflate creates the tree and
 * passes it to bind.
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

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

// class: LinearRecyclerBinding
public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  private LinearRecyclerBinding(@NonNull TintLinearLayout tintLinearLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = tintLinearLayout;
    this.rvRecycler = recyclerView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LinearRecyclerBinding bind(@NonNull View view) {
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView7);
    if (recyclerView != null) {
      // The root cast throws ClassCastException if the passed view is not a TintLinearLayout, even
      // when the RecyclerView is present.
      return new LinearRecyclerBinding((TintLinearLayout) view, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView7)));
  }

  @NonNull
  public static LinearRecyclerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Builds the tree without a parent and without attaching it.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LinearRecyclerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, reaches bind.
    View inflate = layoutInflater.inflate(R.layout.is_activity_channel_notify_setting_mgr, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
