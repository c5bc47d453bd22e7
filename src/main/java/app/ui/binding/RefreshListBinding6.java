/*
 * Binds the ac_frag_handbook layout, whose LinearLayout root contains two RecyclerViews, a
 * MySmartRefreshLayout, an ImageView and text views for a title, popup info and a toast. Both
 * inflate overloads inflate the layout and pass the root to bind. bind requires all eight ids,
 * checked in a fixed order, and stops at the first absent one with a NullPointerException that
 * names it. Only when every lookup succeeds does it build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding6 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView logs;

  @NonNull
  public final TextView title;

  @NonNull
  public final MySmartRefreshLayout swipe;

  private RefreshListBinding6(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull RecyclerView list, @NonNull RecyclerView logs, @NonNull TextView popupInfo,
      @NonNull TextView title, @NonNull TextView toast, @NonNull RelativeLayout toastWrapper,
      @NonNull MySmartRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.logs = logs;
    this.title = title;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and attachToParent false, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent, while parent
    // still shapes its layout params. The addView below attaches the root only on request, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_frag_handbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding6 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.list2;
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list2);
      if (list == null) {
        break missingId;
      }

      id = R.id.findViewById32;
      // The logs list is the RecyclerView that carries id findViewById32, while list comes from
      // list2.
      RecyclerView logs = ViewBindings.findChildViewById(rootView, R.id.findViewById32);
      if (logs == null) {
        break missingId;
      }

      id = R.id.popupInfo;
      TextView popupInfo = ViewBindings.findChildViewById(rootView, R.id.popupInfo);
      if (popupInfo == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title4);
      if (title == null) {
        break missingId;
      }

      id = R.id.toast;
      TextView toast = ViewBindings.findChildViewById(rootView, R.id.toast);
      if (toast == null) {
        break missingId;
      }

      id = R.id.toastWrapper;
      RelativeLayout toastWrapper = ViewBindings.findChildViewById(rootView, R.id.toastWrapper);
      if (toastWrapper == null) {
        break missingId;
      }

      // swipe is looked up last, so a tree missing only refreshLayout3 passes all seven earlier
      // checks before failing with that id.
      id = R.id.refreshLayout3;
      MySmartRefreshLayout swipe = ViewBindings.findChildViewById(rootView, R.id.refreshLayout3);
      if (swipe == null) {
        break missingId;
      }

      return new RefreshListBinding6((LinearLayout) rootView, cover, list, logs, popupInfo, title,
          toast, toastWrapper, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
