/*
 * Binds a frame layout that holds an avatar image and a title text. inflate builds the tree from a
 * layout resource, and bind finds both children by id. bind throws a NullPointerException with the
 * missing id's resource name when either child is absent. The root must be a TintFrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class IslandAvatarBinding implements ViewBinding {

  @NonNull
  private final TintFrameLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final IslandTextView title;

  private IslandAvatarBinding(@NonNull TintFrameLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull IslandTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. The root is attached by hand when
    // attachToParent is true, and parent must be non-null for that.
    View root = inflater.inflate(R.layout.tag_flow_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up first, so if both children are absent the message names avatar4.
      id = R.id.avatar4;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title2;
      IslandTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IslandAvatarBinding((TintFrameLayout) rootView, avatar, title);
    }
    // Reached only after a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
