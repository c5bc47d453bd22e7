/*
 * Binds a layout rooted in a TintConstraintLayout to a nested LinearItemBinding for its header,
 * plus two text views. inflate builds the tree and calls bind. bind checks four IDs in order,
 * wraps the header in LinearItemBinding.bind as soon as it is found, and throws on the first ID
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class SearchPanelBinding3 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * A binding object over the view at R.id.header, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final LinearItemBinding searchBar;

  @NonNull
  public final TintTextView titleView;

  @NonNull
  public final TintTextView subtitleView;

  private SearchPanelBinding3(@NonNull TintConstraintLayout rootView,
      @NonNull LinearItemBinding searchBar, @NonNull TintTextView titleView,
      @NonNull TintTextView subtitleView, @NonNull TintLinearLayout tintLinearLayout) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding3 bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      View searchBar;
      id = R.id.header;
      // Only the header's presence is checked here. LinearItemBinding.bind runs before titleView
      // is searched, so anything it throws ends this method early.
      searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      LinearItemBinding bindingSearchBar = LinearItemBinding.bind(searchBar);

      id = R.id.searchPanel3TitleView;
      TintTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // subtitleView comes from R.id.profileHeader8FansText, so search for that ID rather than the
      // field name when editing the layout.
      id = R.id.profileHeader8FansText;
      TintTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // child24 must exist and be a TintLinearLayout for bind to succeed.
      id = R.id.child24;
      TintLinearLayout tintLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tintLinearLayout == null) {
        break missingId;
      }

      return new SearchPanelBinding3((TintConstraintLayout) rootView, bindingSearchBar, titleView,
          subtitleView, tintLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_friend_card_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
