/*
 * Wraps a TintRelativeLayout-rooted layout with an avatar, name, date, description and title,
 * checking seven descendant ids before returning. inflate creates the view detached, adds it to
 * parent when asked, then calls bind. bind stops at the first missing id and throws with that id's
 * resource name, so the constructor runs only when all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TitleContentItemBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TintTextView title;

  /**
   * root and layout receive the same object from bind, and only root is stored.
   */
  private TitleContentItemBinding(@NonNull TintRelativeLayout root,
      @NonNull TintRelativeLayout layout, @NonNull RoundedImageView avatar,
      @NonNull ImageView layoutAvatar, @NonNull TintRelativeLayout layoutContent,
      @NonNull TextView name, @NonNull TextView date, @NonNull TextView description,
      @NonNull TintTextView title) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.date = date;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_generate_picture_layout, parent, false);
    // parent must be non-null when attachToParent is true, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a TintRelativeLayout throws
      // ClassCastException instead of the missing-view message.
      TintRelativeLayout layout = (TintRelativeLayout) rootView;

      id = R.id.avatar5;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // layoutAvatar and layoutContent are required by bind even though no field exposes them; a
      // layout without either fails.
      id = R.id.avatarShape;
      ImageView layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      TintRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The name field is filled from tv_content and description from caption, so field names do
      // not match their ids.
      id = R.id.tv_content;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments are positional, and the three TextViews are adjacent, so swapping name, date
      // or description compiles but shows text in the wrong view.
      return new TitleContentItemBinding((TintRelativeLayout) rootView, layout, avatar, layoutAvatar, layoutContent, name, date, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
