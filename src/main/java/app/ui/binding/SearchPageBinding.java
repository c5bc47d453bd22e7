/*
 * Binds the views of the is_activity_game_with_group layout, including an input field, a tab
 * layout, a refresh layout and two recycler lists, to typed final fields. inflate inflates that
 * layout and hands the root to bind, which resolves each required ID in turn and throws a
 * NullPointerException naming the first one not found. Only when every lookup succeeds does the
 * private constructor store the results.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.layout.CustomTabLayout;

/**
 * 搜索页面视图绑定类。
 */
public final class SearchPageBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to TintLinearLayout, so any other root class
   * fails with a ClassCastException.
   */
  @NonNull private final TintLinearLayout rootView;

  /**
   * Bound to R.id.searchInput3.
   */
  @NonNull public final EditText searchInput;

  @NonNull public final TintLinearLayout container;

  @NonNull public final LinearLayout header;

  /**
   * historyList comes from R.id.recyclerView7 and resultList from R.id.resultList; both are
   * SmartRecyclerView, so a mix-up between them would not be caught by the compiler.
   */
  @NonNull public final SmartRecyclerView historyList;

  @NonNull public final SmartRecyclerView resultList;

  @NonNull public final CustomTabLayout tabLayout;

  /**
   * cancelText comes from R.id.tv_cancel and panel from R.id.emptyContainer.
   */
  @NonNull public final TintTextView cancelText;

  @NonNull public final LinearLayout panel;

  @NonNull public final MySmartRefreshLayout refreshLayout;

  @NonNull public final HbTextSearchView searchView;

  /**
   * Declared as a plain View, so a view of any class under R.id.divider9 satisfies the lookup.
   */
  @NonNull public final View divider;

  /**
   * Parameters must arrive in bind's lookup order; several neighbours share LinearLayout or
   * SmartRecyclerView types, so a swap there would compile and bind the wrong view.
   */
  private SearchPageBinding(@NonNull TintLinearLayout rootView, @NonNull TextView titleText,
      @NonNull EditText searchInput, @NonNull TintLinearLayout container,
      @NonNull LinearLayout header, @NonNull SmartRecyclerView historyList,
      @NonNull SmartRecyclerView resultList, @NonNull CustomTabLayout tabLayout,
      @NonNull TintTextView cancelText, @NonNull LinearLayout panel,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull LinearLayout searchLayout,
      @NonNull HbTextSearchView searchView, @NonNull View divider) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.container = container;
    this.header = header;
    this.historyList = historyList;
    this.resultList = resultList;
    this.tabLayout = tabLayout;
    this.cancelText = cancelText;
    this.panel = panel;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPageBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks to the error path after it with id still set, while a
    // full pass returns from inside it.
    missingId: {
      // Looked up under R.id.emptyHint; as in every step here, id is assigned first so that a
      // missing view is reported by this ID.
      id = R.id.emptyHint;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchInput3;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.bottomPanelLayout;
      TintLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header4;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      SmartRecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.resultList;
      SmartRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tabLayout4;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TintTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.refreshLayout3;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.extraContainer;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      HbTextSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new SearchPageBinding((TintLinearLayout) rootView, titleText, searchInput, container,
          header, historyList, resultList, tabLayout, cancelText, panel, refreshLayout,
          searchLayout, searchView, divider);
    }
    // Example: if R.id.tabLayout4 is missing, the message ends with the resource name for
    // tabLayout4, of the form package:id/tabLayout4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root itself comes back; parent, if given,
    // only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.is_activity_game_with_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the root is added before bind runs,
      // so a failed lookup leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }
}
