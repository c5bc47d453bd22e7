/*
 * Looks up the three icons, three tab rows and the pager under an already inflated
 * ConstraintLayout and keeps them as final references, so callers reach each child without their
 * own findViewById calls. The only entry is the static bind, which checks every required ID in a
 * fixed order and either returns a complete binding or throws, so no partly filled instance can
 * exist. No inflate method is offered here, so the caller must inflate the layout itself and pass
 * its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.seldetia.app.data.R;

public final class BannerTabBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final LinearLayout tabFirst;

  @NonNull
  public final LinearLayout tabSecond;

  @NonNull
  public final LinearLayout tabThird;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private so that bind is the single way in; it stores the references only after bind has
   * confirmed that each one is non-null.
   */
  private BannerTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull LinearLayout tabFirst, @NonNull LinearLayout tabSecond,
      @NonNull LinearLayout tabThird, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the root's descendants, not the root itself, for each ID. The first lookup that
   * returns null ends the search, so a layout lacking both icon_second and pager reports only
   * icon_second.
   */
  @NonNull
  public static BannerTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.icon_first;
      ImageView iconFirst = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.tab_first;
      LinearLayout tabFirst = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tab_second;
      LinearLayout tabSecond = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.tab_third;
      LinearLayout tabThird = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException even when every child exists.
      return new BannerTabBinding((ConstraintLayout) rootView, iconFirst, iconSecond, iconThird,
          tabFirst, tabSecond, tabThird, pager);
    }
    // getResourceName gives the full package:type/entry form, so the exception message points at
    // the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
