/*
 * Binds the is_activity_game_first_mark layout, rooted in a LinearLayout, to its list and footer
 * views. inflate builds the tree and passes the root to bind. bind checks three IDs in a fixed
 * order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class ListWithFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout footerLayout;

  private ListWithFooterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull TextView textView, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithFooterBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order recyclerView7, listWithFooterTextView, listWithFooterFooterLayout;
    // when several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.recyclerView7;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listWithFooterTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.listWithFooterFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListWithFooterBinding((LinearLayout) rootView, listView, textView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListWithFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly after
    // inflating with false.
    View root = inflater.inflate(R.layout.is_activity_game_first_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
