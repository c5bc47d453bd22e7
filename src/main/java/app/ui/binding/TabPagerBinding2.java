/*
 * Binds a tabbed pager screen rooted in a TintLinearLayout: a list, a TabLayout, a pager title, a
 * second title view and a ViewPager2. Only bind is provided, so the layout must be inflated
 * elsewhere. bind looks up five IDs in a fixed order and either returns a complete binding or
 * throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TabLayout tabs;

  /**
   * Backed by the pager_title ID, not tvTitle; the two are separate views and both must exist.
   */
  @NonNull
  public final TintTextView title;

  /**
   * This class only holds the reference; linking the pager to tabs is left to the caller.
   */
  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding2(@NonNull TintLinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TabLayout tabs, @NonNull TintTextView title, @NonNull TintTextView tvTitle,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.list = list;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager_title;
      TintTextView title = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Required for bind to succeed: a layout lacking tvTitle throws here even when pager_title
      // is present.
      id = R.id.tvTitle;
      TintTextView tvTitle = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast to TintLinearLayout fails with ClassCastException if the root is another kind of
      // view.
      return new TabPagerBinding2((TintLinearLayout) rootView, list, tabs, title, tvTitle, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
