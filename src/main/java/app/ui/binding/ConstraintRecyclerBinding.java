/*
 * Gives typed access to a list and two text views inside a layout whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind checks the three
 * child IDs in order and throws, naming the first one that is absent, so the fields are never null
 * once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class ConstraintRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView primaryText;

  /**
   * Filled from the tv_title ID.
   */
  @NonNull
  public final TextView secondaryText;

  private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.list = list;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.is_land_channel_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw below reports the view that was not found;
    // for example, if recyclerView8 and primaryText3 are found but tv_title is not, the message
    // names tv_title.
    int id;
    missingId: {
      id = R.id.recyclerView8;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.primaryText3;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, list, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
