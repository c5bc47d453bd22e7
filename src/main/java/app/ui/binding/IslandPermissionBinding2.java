/*
 * Binds the R.layout.is_activity_permission_overwrite layout, whose root is a TintLinearLayout, to
 * an image, an IslandPermissionView and a text view. bind requires four children to exist, in the
 * order R.id.AlIvImage, R.id.recyclerView7, R.id.labelThree, R.id.linearLayout4, and builds the
 * binding only when all are found. Otherwise it throws, naming the first missing ID. inflate
 * creates the tree and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.IslandPermissionView;

public final class IslandPermissionBinding2 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintImageView AlIvImage;

  @NonNull
  public final IslandPermissionView AlPermission;

  @NonNull
  public final TintTextView AlTxtTv;

  /**
   * The LinearLayout argument is not stored in a field; it only has to exist, which bind checks
   * before calling this.
   */
  private IslandPermissionBinding2(@NonNull TintLinearLayout tintLinearLayout, @NonNull TintImageView tintImageView, @NonNull IslandPermissionView islandPermissionView, @NonNull TintTextView tintTextView, @NonNull LinearLayout linearLayout) {
    this.rootView = tintLinearLayout;
    this.AlIvImage = tintImageView;
    this.AlPermission = islandPermissionView;
    this.AlTxtTv = tintTextView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static IslandPermissionBinding2 bind(@NonNull View view) {
    int i = R.id.AlIvImage;
    TintImageView tintImageView = (TintImageView) ViewBindings.findChildViewById(view, i);
    if (tintImageView != null) {
      i = R.id.recyclerView7;
      // The view at R.id.recyclerView7 is cast to IslandPermissionView. If the layout holds
      // another type there, the cast throws ClassCastException instead of the missing-view
      // exception.
      IslandPermissionView islandPermissionView = (IslandPermissionView) ViewBindings.findChildViewById(view, i);
      if (islandPermissionView != null) {
        i = R.id.labelThree;
        TintTextView tintTextView = (TintTextView) ViewBindings.findChildViewById(view, i);
        if (tintTextView != null) {
          i = R.id.linearLayout4;
          // Looks up R.id.linearLayout4 directly; that is the same value just stored in i, so a
          // miss still reports this ID.
          LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout4);
          if (linearLayout != null) {
            return new IslandPermissionBinding2((TintLinearLayout) view, tintImageView, islandPermissionView, tintTextView, linearLayout);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static IslandPermissionBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static IslandPermissionBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    View inflate = layoutInflater.inflate(R.layout.is_activity_permission_overwrite, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
