/*
 * Inflates or binds a layout whose tint linear layout root holds a single permission view, which
 * is looked up by ID and exposed as a field. If that view is absent, bind throws with the name of
 * its ID.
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
import com.seldetia.app.island.ui.view.IslandPermissionView;

public final class IslandPermissionBinding3 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final IslandPermissionView permissionView;

  private IslandPermissionBinding3(@NonNull TintLinearLayout rootView,
      @NonNull IslandPermissionView permissionView) {
    this.rootView = rootView;
    this.permissionView = permissionView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandPermissionBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandPermissionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, which bind and
    // getRoot rely on, rather than the parent.
    View root = inflater.inflate(R.layout.activity_is_island_channel_identity_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandPermissionBinding3 bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported below.
    int id;
    missingId: {
      // The view under R.id.recyclerView7 must be a permission view; the assignment cast throws
      // ClassCastException for any other type.
      id = R.id.recyclerView7;
      IslandPermissionView permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      return new IslandPermissionBinding3((TintLinearLayout) rootView, permissionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
