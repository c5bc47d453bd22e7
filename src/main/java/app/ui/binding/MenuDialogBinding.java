/*
 * Binds dialog_bottom_menu, whose root is itself a CommonMenuGroup, to a TintView, an ImageView, a
 * LinearLayout, a RecyclerView and a cancel text. inflate produces the root, and bind looks up the
 * five children in order, then reuses the root as the constructor's CommonMenuGroup argument. Any
 * missing child stops binding with its resource name, so nothing is constructed partially.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;

public final class MenuDialogBinding implements ViewBinding {

  @NonNull
  private final CommonMenuGroup rootView;

  @NonNull
  public final TintView disableZoneLayout;

  @NonNull
  public final ImageView errorDialogIcon;

  @NonNull
  public final LinearLayout linearLayout731;

  @NonNull
  public final RecyclerView moreMenuList;

  @NonNull
  public final TextView tvCancel;

  private MenuDialogBinding(@NonNull CommonMenuGroup rootView,
      @NonNull CommonMenuGroup VideoPlayImageDialog, @NonNull TintView disableZoneLayout,
      @NonNull ImageView errorDialogIcon, @NonNull LinearLayout linearLayout731,
      @NonNull RecyclerView moreMenuList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.disableZoneLayout = disableZoneLayout;
    this.errorDialogIcon = errorDialogIcon;
    this.linearLayout731 = linearLayout731;
    this.moreMenuList = moreMenuList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CommonMenuGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists. Passing attachToParent true with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.disableZoneLayout;
      TintView disableZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableZoneLayout == null) {
        break missingId;
      }

      id = R.id.closeTag;
      // The errorDialogIcon field is filled from R.id.closeTag, and moreMenuList below from
      // R.id.recyclerView7.
      ImageView errorDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout731;
      LinearLayout linearLayout731 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout731 == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView moreMenuList = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as VideoPlayImageDialog. It is not
      // looked up by id, because findChildViewById searches only descendants and would never
      // return the root itself. A root that is not a CommonMenuGroup throws ClassCastException at
      // this cast.
      CommonMenuGroup VideoPlayImageDialog = (CommonMenuGroup) rootView;

      return new MenuDialogBinding((CommonMenuGroup) rootView, VideoPlayImageDialog,
          disableZoneLayout, errorDialogIcon, linearLayout731, moreMenuList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
