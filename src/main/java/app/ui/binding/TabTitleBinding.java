/*
 * Binds the tab_title layout, rooted in a TintLinearLayout with a header row, a sub-header row, a
 * list, a title text and a tab-title view. inflate delegates to inflateWithParent with a null
 * parent and no attachment. inflateWithParent inflates detached, adds the root to the parent when
 * asked and then calls bind. bind checks five IDs in order and throws, naming the first one that
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.CommonTabTitle;

public final class TabTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * Found through the tab_list ID, not a generic list ID, so any layout bound by this class must
   * use that name.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TintTextView titleText;

  /**
   * The binding only supplies this reference and does no configuration of the view.
   */
  @NonNull
  public final CommonTabTitle tabTitle;

  private TabTitleBinding(@NonNull TintLinearLayout rootView, @NonNull LinearLayout header,
      @NonNull LinearLayout subHeader, @NonNull RecyclerView list, @NonNull TintTextView titleText,
      @NonNull CommonTabTitle tabTitle) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.titleText = titleText;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TabTitleBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the root. The addView below handles attachment once.
    View root = inflater.inflate(R.layout.tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // sub_header is required: a layout without it stops bind here, and the error names
      // sub_header.
      id = R.id.sub_header;
      LinearLayout subHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text;
      TintTextView titleText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_title;
      CommonTabTitle tabTitle = (CommonTabTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Casting the root to TintLinearLayout throws ClassCastException if the layout's top view is
      // of another type.
      return new TabTitleBinding((TintLinearLayout) rootView, header, subHeader, list, titleText,
          tabTitle);
    }
    // If title_text were missing, id would hold R.id.title_text here, and tab_title would never
    // have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
