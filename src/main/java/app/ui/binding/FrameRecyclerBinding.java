/*
 * Inflates and binds a FrameLayout-rooted layout that must hold a RecyclerView and an empty-state
 * TextView. The root FrameLayout is exposed twice, through getRoot() and through transferRecycler.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class FrameRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startEmptyText;

  /**
   * Same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final FrameLayout transferRecycler;

  private FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView startEmptyText, @NonNull FrameLayout transferRecycler) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.startEmptyText = startEmptyText;
    this.transferRecycler = transferRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView yields the same tree as attaching directly, but
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.is_popup_island_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a failed lookup reports the right resource;
    // recyclerView7 is checked first, so when both views are missing only it is named.
    missingId: {
      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView7);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startEmptyText;
      TextView startEmptyText = ViewBindings.findChildViewById(rootView, R.id.startEmptyText);
      if (startEmptyText == null) {
        break missingId;
      }

      // Both FrameLayout casts apply to the same root view, which must be a FrameLayout or
      // ClassCastException is thrown.
      return new FrameRecyclerBinding((FrameLayout) rootView, recyclerView, startEmptyText,
          (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
