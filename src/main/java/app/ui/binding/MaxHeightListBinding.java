/*
 * Binds a layout whose root is a TintLinearLayout and whose one required child is a
 * MaxHeightRecyclerView. inflate builds the layout and hands its root to bind, which either
 * returns a binding or throws with the name of the missing list ID.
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
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class MaxHeightListBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView list;

  private MaxHeightListBinding(@NonNull TintLinearLayout rootView,
      @NonNull MaxHeightRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxHeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.is_frag_channel_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxHeightListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView7;
      MaxHeightRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a TintLinearLayout.
      return new MaxHeightListBinding((TintLinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
