/*
 * Binds one inflated layout to typed references for an avatar image, a list and a caption. inflate
 * builds the view tree from its layout resource and hands it to bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The binding holds the views and never creates or changes them itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FancyColorTextView caption;

  private AvatarListBinding(@NonNull LinearLayout root, @NonNull RoundedImageView avatar,
      @NonNull RecyclerView list, @NonNull FancyColorTextView caption) {
    this.root = root;
    this.avatar = avatar;
    this.list = list;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from the parent
    // without attaching the view. Attaching happens on the next line, and only when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.is_popup_island_member_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    // The order of the lookups decides which id the exception reports when several views are
    // absent: avatar5 is checked first and caption last.
    missingId: {
      id = R.id.avatar5;
      RoundedImageView avatar = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dialogTagLayout;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.caption;
      FancyColorTextView caption = (FancyColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a LinearLayout root; any other root type
      // throws ClassCastException here.
      return new AvatarListBinding((LinearLayout) rootView, avatar, list, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
