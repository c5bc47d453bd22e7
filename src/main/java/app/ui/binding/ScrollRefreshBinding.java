/*
 * Binds an already-inflated layout whose root is itself a smart refresh layout, holding side
 * frames, a touch-listening linear layout, a nested scroll view and two tint text views. bind
 * checks seven children by ID in a fixed order, then reuses the root as the refresh layout, so
 * that view is never looked up. Callers inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.custom.TouchListerLinearlayout;

public final class ScrollRefreshBinding implements ViewBinding {
  @NonNull
  private final MySmartRefreshLayout rootView;

  @NonNull
  public final TouchListerLinearlayout touchLayout;

  @NonNull
  public final TintTextView textFirst;

  @NonNull
  public final TintTextView textSecond;

  /**
   * Always the same object as the root, because bind fills it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private ScrollRefreshBinding(@NonNull MySmartRefreshLayout rootView,
      @NonNull TintFrameLayout layoutLeft, @NonNull TintFrameLayout layoutRight,
      @NonNull TouchListerLinearlayout touchLayout, @NonNull NestedScrollView scrollContent,
      @NonNull TintTextView textFirst, @NonNull TintTextView textSecond,
      @NonNull TintFrameLayout layoutBottom, @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.touchLayout = touchLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MySmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollRefreshBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.layoutLeft;
      TintFrameLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      TintFrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // The view under R.id.menuLayout must be a TouchListerLinearlayout; another type throws
      // ClassCastException instead of reaching the error path.
      id = R.id.menuLayout;
      TouchListerLinearlayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TintTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TintTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      TintFrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so no lookup or null check is needed; a root of
      // another type throws ClassCastException here.
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) rootView;

      // The root is passed twice, once as rootView and once as refreshLayout, so getRoot and
      // refreshLayout return the same view.
      return new ScrollRefreshBinding((MySmartRefreshLayout) rootView, layoutLeft, layoutRight,
          touchLayout, scrollContent, textFirst, textSecond, layoutBottom, refreshLayout);
    }
    // If layoutLeft is absent, id is still R.id.layoutLeft here, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
