/*
 * Inflates and binds a LinearLayout-rooted layout with a RecyclerView and a CustomTabLayoutOld tab
 * bar. Both are required and exposed as public final fields next to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.layout.CustomTabLayoutOld;

public final class TabRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTabLayoutOld tabLayout;

  private TabRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull CustomTabLayoutOld tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the XML root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.ac_activity_visit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Look-ups run list first, tabs second, with id set before each, so if both are missing the
    // exception names recyclerView7 and never reaches tabLayout4.
    missingId: {
      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView7);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout4;
      // The assignment casts the lookup result, so a view with ID tabLayout4 that is not a
      // CustomTabLayoutOld throws ClassCastException.
      CustomTabLayoutOld tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout4);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout or the cast throws.
      return new TabRecyclerBinding((LinearLayout) rootView, recyclerView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
