/*
 * Binds a screen whose TintLinearLayout root contains a RecyclerView and a CommonMenuItem, and can
 * inflate that layout itself. bind requires both children, but the binding exposes only the
 * RecyclerView; the menu item is checked for presence and then dropped by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class MenuListBinding2 implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private MenuListBinding2(@NonNull TintLinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull CommonMenuItem textMenuItem) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuListBinding2 bind(@NonNull View rootView) {
    // If either lookup returns null, the break leaves id set to that view's ID, which
    // getResourceName below turns into the exception message.
    int id;
    missingId: {
      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reward;
      CommonMenuItem textMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (textMenuItem == null) {
        break missingId;
      }

      return new MenuListBinding2((TintLinearLayout) rootView, recyclerView, textMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached and added to parent only when attachToParent is true, before bind
    // checks its children.
    View root = inflater.inflate(R.layout.is_activity_island_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
