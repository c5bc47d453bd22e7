/*
 * Binds the view_friend_card_basic layout. It holds an included panel at including_player and a
 * RecyclerView at listView. bind looks up the included panel first and binds it through
 * LinearItemBinding, then looks up the list. Both are kept on the instance with the
 * TintConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.data.R;

public final class RecyclerContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Nested binding for the included panel, built from the view found at R.id.including_player.
   */
  @NonNull
  public final LinearItemBinding includedPanel;

  @NonNull
  public final RecyclerView listView;

  private RecyclerContainerBinding(@NonNull TintConstraintLayout rootView,
      @NonNull LinearItemBinding includedPanel, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.includedPanel = includedPanel;
    this.listView = listView;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_friend_card_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.including_player;
      // Found as a plain View because it is only handed on to LinearItemBinding.bind.
      View includedPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so a fault inside the included panel surfaces
      // from LinearItemBinding and not from the check below.
      LinearItemBinding includedPanelBinding
          = LinearItemBinding.bind(includedPanel);

      // Checked only after the included panel is bound.
      id = R.id.listView;
      RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a TintConstraintLayout, or this cast throws.
      return new RecyclerContainerBinding((TintConstraintLayout) rootView, includedPanelBinding,
          listView);
    }
    // Names the missing id, either including_player or listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
