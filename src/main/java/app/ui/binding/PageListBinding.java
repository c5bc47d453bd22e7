/*
 * Inflates the is_activity_notification_list layout and binds its list, refresh layout, container
 * and toolbar image as typed fields. Both inflate overloads end in bind. bind looks up five child
 * IDs in a fixed order and hands the found views to the constructor in that same order. A missing
 * child ends binding with a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class PageListBinding
    implements androidx.viewbinding.ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to TintConstraintLayout after all five lookups
   * succeed.
   */
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView linList;

  @NonNull
  public final MySmartRefreshLayout refreshlayout;

  @NonNull
  public final TintImageView toolbarChat;

  /**
   * The parameters follow bind's lookup order, not the field order; the R.id.seventhLabel view is
   * passed in but is not kept.
   */
  private PageListBinding(@NonNull TintConstraintLayout rootView, @NonNull TintImageView toolbarChat,
      @NonNull RecyclerView linList, @NonNull TintTextView subtitle,
      @NonNull MySmartRefreshLayout refreshlayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.linList = linList;
    this.refreshlayout = refreshlayout;
    this.toolbarChat = toolbarChat;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, so bind starts
    // from the right view; attaching is done afterward by hand.
    View root = inflater.inflate(R.layout.is_activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // On a break, id still holds the failed ID; if R.id.refreshLayout3 is missing, the three
    // earlier lookups passed and the message names refreshLayout3.
    missingId: {
      id = R.id.toolIcon4;
      TintImageView toolbarChat = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView linList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linList == null) {
        break missingId;
      }

      id = R.id.seventhLabel;
      TintTextView subtitle = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The found view must be a MySmartRefreshLayout; any other type throws ClassCastException
      // instead of the missing-view error.
      id = R.id.refreshLayout3;
      MySmartRefreshLayout refreshlayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.container7;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Arguments follow the lookup order shown above; reordering them against the constructor's
      // parameters would put the wrong view in a field of the same type.
      return new PageListBinding((TintConstraintLayout) rootView, toolbarChat, linList, subtitle,
          refreshlayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
