/*
 * Binds an existing TintLinearLayout root that must hold a RecyclerView at rv_player and three
 * containers: title_container, main_container and control_container. bind checks them in that
 * order and keeps all four views. It throws a NullPointerException naming the first id it cannot
 * find, so no binding is built with a missing panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;

public final class TintThreePanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  /**
   * List found at R.id.rv_player; topPanel, middlePanel and bottomPanel come from title_container,
   * main_container and control_container.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TintLinearLayout topPanel;

  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final TintLinearLayout bottomPanel;

  private TintThreePanelBinding(@NonNull TintLinearLayout rootView,
      @NonNull RecyclerView listView, @NonNull TintLinearLayout topPanel,
      @NonNull LinearLayout middlePanel, @NonNull TintLinearLayout bottomPanel) {
    this.rootView = rootView;
    this.listView = listView;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TintThreePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, ahead of the three containers.
      id = R.id.rv_player;
      RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_container;
      TintLinearLayout topPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout middlePanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.control_container;
      TintLinearLayout bottomPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // The root must be a TintLinearLayout, or the cast throws.
      return new TintThreePanelBinding((TintLinearLayout) rootView, listView, topPanel, middlePanel,
          bottomPanel);
    }
    // Names whichever of the four ids was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
