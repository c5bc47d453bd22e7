/*
 * Gives a fragment typed access to its root LinearLayout, a SmartRefreshLayout and a RecyclerView.
 * inflate builds the tree from fragment_dating_square and passes it to bind. bind finds
 * refreshLayout, then recyclerView, by id, and fails with the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding of R.layout.fragment_dating_square (frd): the views its code uses, looked up by id.
 */
public final class FragmentDatingSquareBinding implements ViewBinding {

  /**
   * Root of the inflated tree; getRoot returns it to the fragment.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * All three views are non-null by the time this runs, because bind checks each first.
   */
  private FragmentDatingSquareBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root keeps its own type; attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_dating_square, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block early, keeping in id the id of the view that was not
    // found.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root has another type throws
      // ClassCastException.
      return new FragmentDatingSquareBinding((LinearLayout) rootView, refreshLayout, recyclerView);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
