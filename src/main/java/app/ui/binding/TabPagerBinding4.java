/*
 * Binds a LinearLayout root that holds a RecyclerView, a TabLayout, two text views and a
 * ViewPager2, and keeps four of the five children as fields. bind checks the IDs in order and, at
 * the first absent view, throws a NullPointerException with that view's resource name. Otherwise
 * the constructor maps the found views onto fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the view found at R.id.headerTextView, which is passed in as the constructor's extraText
   * parameter.
   */
  @NonNull
  public final TintTextView subtitleText;

  /**
   * Holds the ViewPager2 at R.id.pager2, which arrives through a constructor parameter named
   * subtitleText.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The TintTextView at R.id.tvTitle arrives as titleText but is not stored; it only has to exist
   * for bind to succeed.
   */
  private TabPagerBinding4(@NonNull LinearLayout rootView, @NonNull RecyclerView gridView,
      @NonNull TabLayout tabLayout, @NonNull TintTextView extraText,
      @NonNull TintTextView titleText, @NonNull ViewPager2 subtitleText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.tabLayout = tabLayout;
    this.subtitleText = extraText;
    this.viewPager = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding4 bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.listView5;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tabPager4TabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pager2;
      ViewPager2 subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the passed view is a LinearLayout or a
      // subclass of it.
      return new TabPagerBinding4((LinearLayout) rootView, gridView, tabLayout, extraText,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
