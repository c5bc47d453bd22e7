/*
 * Wraps a ConstraintLayout-rooted row that has an avatar image and two text lines. inflate()
 * creates the tree from a layout resource and passes its root to bind(). bind() finds the three
 * child views by id and returns a holder that exposes them as final fields. Either path yields a
 * new instance, and holders share no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TintTextView title;

  @NonNull
  public final TintTextView subtitle;

  private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull TintTextView title, @NonNull TintTextView subtitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the new row itself. parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.poap_detail_common_attr, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      // Must be a ShapeableImageView or a subclass. A plain ImageView under this id throws
      // ClassCastException on assignment.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TintTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the top element is a ConstraintLayout.
      return new ProfileItemBinding((ConstraintLayout) rootView, avatar, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
