/*
 * Binds a layout with a tinted linear root holding a list, a title and a panel. Both inflate
 * overloads lead to bind, which looks the three children up in order and throws, naming the first
 * id not found. The returned binding only refers to those views.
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
import com.seldetia.app.R;

public final class ListPanelBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TintTextView title;

  @NonNull
  public final LinearLayout panel;

  private ListPanelBinding3(@NonNull TintLinearLayout root, @NonNull RecyclerView list,
      @NonNull TintTextView title, @NonNull LinearLayout panel) {
    this.root = root;
    this.list = list;
    this.title = title;
    this.panel = panel;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and the inflater has no parent
    // from which to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false takes layout parameters from it without attaching.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.is_head_channel_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding3 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // The list is read from id historyPanelView, the title from title3 and the panel from
      // panel3.
      id = R.id.historyPanelView;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title3;
      TintTextView title = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.panel3;
      LinearLayout panel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // The root must be a TintLinearLayout, or this unchecked cast throws ClassCastException.
      return new ListPanelBinding3((TintLinearLayout) rootView, list, title, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
