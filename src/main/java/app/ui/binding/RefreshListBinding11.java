/*
 * Binds R.layout.dialog_gifts_list, rooted in a LinearLayout, to two RecyclerViews, a title
 * TextView and a MySmartRefreshLayout. Only the three-argument inflate is offered, so callers
 * always pass a parent and an attach flag; it passes the inflated tree to bind. bind requires all
 * four children, checks them in a fixed order, and throws naming the first one absent. The lists
 * and the refresh layout are exposed as public final fields for callers to configure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding11 implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final RecyclerView firstList;

  @NonNull public final RecyclerView secondList;

  @NonNull public final MySmartRefreshLayout refreshLayout;

  /**
   * The parameters follow bind's lookup order, and the fields are assigned by name. firstList and
   * secondList share a type, so swapping them in bind would compile and silently exchange the two
   * lists.
   */
  private RefreshListBinding11(@NonNull LinearLayout root,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull TextView titleText, @NonNull MySmartRefreshLayout refreshLayout) {
    this.root = root;
    this.firstList = firstList;
    this.secondList = secondList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshListBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only provides layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_gifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding11 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is firstList, secondList, tv_title, refreshLayout3, so if, say, secondList and
    // refreshLayout3 are both absent, the message names secondList.
    missingId: {
      id = R.id.firstList;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is required like the others, so a layout without it fails bind even though no
      // public field holds it.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refreshLayout3;
      // The generic result is cast to MySmartRefreshLayout at this assignment. A view of another
      // class under this ID throws ClassCastException here.
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding11((LinearLayout) rootView, firstList, secondList, titleText,
          refreshLayout);
    }
    // id still holds the lookup that returned null. getResourceName turns it into the readable
    // "package:type/entry" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
