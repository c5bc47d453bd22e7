/*
 * Binds a TintLinearLayout root that contains a RecyclerView and a CommonTabTitle. Only bind is
 * offered, so it must be given a root that is already inflated. The RecyclerView is exposed as
 * listView, and bind throws when either recyclerView3 or tabTitle3 is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonTabTitle;

public final class RecyclerTabBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private RecyclerTabBinding(@NonNull TintLinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull CommonTabTitle tabTitle) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTabBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView3;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Checked after recyclerView3, so if both are absent the error names recyclerView3.
      id = R.id.tabTitle3;
      CommonTabTitle tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // A root of any type other than TintLinearLayout fails this cast with ClassCastException.
      return new RecyclerTabBinding((TintLinearLayout) rootView, listView, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
