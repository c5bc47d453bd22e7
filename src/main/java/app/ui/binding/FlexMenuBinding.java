/*
 * Binds header_red_packet_roles_group, a LinearLayout root with six required children, to typed
 * fields. Four of them, a CommonMenuGroup, a FlexboxLayout, a title text and a TintLinearLayout,
 * are exposed publicly. Both inflate overloads end in bind, which checks ids in order and
 * constructs the object only when every child is present. A missing child throws
 * NullPointerException naming its resource, and a root that is not a LinearLayout throws
 * ClassCastException at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.google.android.flexbox.FlexboxLayout;

public final class FlexMenuBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonMenuGroup VideoPlayImageDialog;

  @NonNull
  public final FlexboxLayout dialogTagLayout;

  @NonNull
  public final TintTextView tvTitle;

  @NonNull
  public final TintLinearLayout VideoPlayImageDialog1;

  private FlexMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorDialogIcon,
      @NonNull CommonMenuGroup VideoPlayImageDialog,
      @NonNull FlexboxLayout dialogTagLayout, @NonNull TintTextView tvEmpty,
      @NonNull TintTextView tvTitle, @NonNull TintLinearLayout VideoPlayImageDialog1) {
    this.rootView = rootView;
    this.VideoPlayImageDialog = VideoPlayImageDialog;
    this.dialogTagLayout = dialogTagLayout;
    this.tvTitle = tvTitle;
    this.VideoPlayImageDialog1 = VideoPlayImageDialog1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the inflated layout instead of parent, which bind
    // needs. Attaching by hand afterwards requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_red_packet_roles_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexMenuBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.errorDialogIcon;
      ImageView errorDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogIcon == null) {
        break missingId;
      }

      // VideoPlayImageDialog and VideoPlayImageDialog1 are separate ids, each looked up from the
      // root. If one id occurs twice, the first match found while walking the root's children in
      // order is taken.
      id = R.id.VideoPlayImageDialog;
      CommonMenuGroup VideoPlayImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayImageDialog == null) {
        break missingId;
      }

      id = R.id.dialogTagLayout;
      FlexboxLayout dialogTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TintTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.imageView12;
      // The public tvTitle field is filled from R.id.imageView12, not from an id named tvTitle.
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.VideoPlayImageDialog1;
      TintLinearLayout VideoPlayImageDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayImageDialog1 == null) {
        break missingId;
      }

      return new FlexMenuBinding((LinearLayout) rootView, errorDialogIcon, VideoPlayImageDialog,
          dialogTagLayout, tvEmpty, tvTitle, VideoPlayImageDialog1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
