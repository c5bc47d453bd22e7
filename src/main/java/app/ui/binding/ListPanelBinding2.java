/*
 * Binds a LinearLayout-rooted layout to typed references. bind() finds a RecyclerView, a TextView
 * and an included sub-layout under the given root, wraps the sub-layout in an ImageGridBinding,
 * and builds the holder through the private constructor. There is no inflate method here, so
 * callers must already have the view tree and pass in its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class ListPanelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageGridBinding imageGrid;

  private ListPanelBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView emptyText, @NonNull ImageGridBinding imageGrid) {
    this.rootView = rootView;
    this.list = list;
    this.emptyText = emptyText;
    this.imageGrid = imageGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always holds the id being tried. When a break leaves
      // the labeled block, the error therefore names exactly the view that was missing.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.image_grid;
      View imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding. Anything ImageGridBinding.bind throws
      // propagates out of this method unchanged.
      ImageGridBinding binding_imageGrid = ImageGridBinding.bind(imageGrid);

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException, even after every child was found.
      return new ListPanelBinding2((LinearLayout) rootView, list, emptyText, binding_imageGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
