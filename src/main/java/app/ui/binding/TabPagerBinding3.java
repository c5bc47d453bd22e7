/*
 * Binds the is_activity_ban_management layout, rooted in a TintConstraintLayout, to a
 * CustomTabLayout and a ViewPager2. inflate builds the tree and calls bind. bind checks the tab
 * layout's ID before the pager's and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.layout.CustomTabLayout;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Looked up by R.id.tabLayout4; the pager is looked up by R.id.tabPager3Pager.
   */
  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding3(@NonNull TintConstraintLayout rootView,
      @NonNull CustomTabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabLayout4;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabPager3Pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a TintConstraintLayout root; if both children are found but the root is
      // another class, ClassCastException is thrown instead of the missing-view message.
      return new TabPagerBinding3((TintConstraintLayout) rootView, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.is_activity_ban_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
