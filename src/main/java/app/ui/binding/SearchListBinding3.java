/*
 * Binds a LinearLayout-rooted layout with an ImageView, a RecyclerView and an HbTextSearchView.
 * The one-argument inflate passes a null parent to the three-argument one, which inflates and
 * calls bind. bind checks cover, recyclerView7 and searchView in that order and builds the binding
 * or throws naming the first missing id. Only searchView and recyclerView are exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;

public final class SearchListBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HbTextSearchView searchView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The ImageView named back is taken in but not kept, so callers cannot reach it through this
   * binding.
   */
  private SearchListBinding3(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recyclerView, @NonNull HbTextSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_channel_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding3 bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.cover;
      // The variable back is filled from id cover; bind throws if that view is absent even though
      // it is not exposed.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      HbTextSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order of back, recyclerView and searchView, which
      // differs from the field declaration order.
      return new SearchListBinding3((LinearLayout) rootView, back, recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
