/*
 * Binds the is_popup_island_qrcode layout, a FrameLayout root holding an icon, a CircleImageView
 * avatar, an avatarWrapper frame, a badge and text views for count, level and name. The inflate
 * overloads inflate the layout, optionally add it to a parent and hand the root to bind. bind
 * resolves seven child ids in order and throws a NullPointerException naming the first absent one.
 * rootContent is not looked up; it is the root cast to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout avatarWrapper;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView name;

  private UserItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull CircleImageView avatar, @NonNull ImageView badge, @NonNull TextView count,
      @NonNull TextView level, @NonNull TextView name, @NonNull FrameLayout avatarWrapper,
      @NonNull FrameLayout rootContent) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarWrapper = avatarWrapper;
    this.badge = badge;
    this.count = count;
    this.level = level;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params suited to parent but still
    // returns the inflated view itself. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.is_popup_island_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon5;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon5);
      if (icon == null) {
        break missingId;
      }

      id = R.id.avatar7;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar7);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge2;
      ImageView badge = ViewBindings.findChildViewById(rootView, R.id.badge2);
      if (badge == null) {
        break missingId;
      }

      id = R.id.foldText;
      // count is the TextView with id foldText and name is the one with id text2, so the field
      // names differ from the ids they come from.
      TextView count = ViewBindings.findChildViewById(rootView, R.id.foldText);
      if (count == null) {
        break missingId;
      }

      id = R.id.level2;
      TextView level = ViewBindings.findChildViewById(rootView, R.id.level2);
      if (level == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.text2);
      if (name == null) {
        break missingId;
      }

      // avatarWrapper is checked last, so a tree missing both avatar7 and avatarWrapper reports
      // avatar7.
      id = R.id.avatarWrapper;
      FrameLayout avatarWrapper = ViewBindings.findChildViewById(rootView, R.id.avatarWrapper);
      if (avatarWrapper == null) {
        break missingId;
      }

      FrameLayout rootContent = (FrameLayout) rootView;

      return new UserItemBinding((FrameLayout) rootView, icon, avatar, badge, count, level, name,
          avatarWrapper, rootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
