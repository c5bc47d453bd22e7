/*
 * Binds an inflated view tree rooted in a TintLinearLayout to a header, a result list, a cancel
 * text, a search view and a plain View. The caller supplies the root. bind checks six IDs in a
 * fixed order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  /**
   * Looked up by R.id.bottomPanelLayout, not by an ID named after the field.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final HbTextSearchView searchView;

  /**
   * Typed only as View, so any view class under R.id.divider9 satisfies the lookup and no
   * ClassCastException can arise for it.
   */
  @NonNull
  public final View emptyView;

  private SearchResultsBinding(@NonNull TintLinearLayout rootView, @NonNull LinearLayout header,
      @NonNull RecyclerView resultList, @NonNull TextView cancelText,
      @NonNull LinearLayout tgNoti, @NonNull HbTextSearchView searchView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.header = header;
    this.resultList = resultList;
    this.cancelText = cancelText;
    this.searchView = searchView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // With several children absent only the first in order is named; if both recyclerView7 and
    // searchView are absent, the message names recyclerView7.
    missingId: {
      id = R.id.bottomPanelLayout;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // extraContainer must be present as a LinearLayout for bind to succeed.
      id = R.id.extraContainer;
      LinearLayout tgNoti = ViewBindings.findChildViewById(rootView, id);
      if (tgNoti == null) {
        break missingId;
      }

      // The view here must be a HbTextSearchView or a subclass; any other class throws
      // ClassCastException rather than the missing-view message.
      id = R.id.searchView;
      HbTextSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.divider9;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root cast requires a TintLinearLayout.
      return new SearchResultsBinding((TintLinearLayout) rootView, header, resultList, cancelText,
          tgNoti, searchView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
