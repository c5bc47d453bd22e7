/*
 * Binds a view tree whose root is a TintLinearLayout containing a CommonMenuGroup and three
 * CommonMenuItem rows. bind is the only factory, so the caller must already have inflated the
 * tree. bind looks up group2, my, project and itemFive in that order and returns a binding
 * exposing my, project and wallet. If any id is not found, it throws a NullPointerException naming
 * the first one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final CommonMenuItem my;

  @NonNull
  public final CommonMenuItem project;

  @NonNull
  public final CommonMenuItem wallet;

  private MenuBinding(@NonNull TintLinearLayout rootView, @NonNull CommonMenuGroup group,
      @NonNull CommonMenuItem my, @NonNull CommonMenuItem project,
      @NonNull CommonMenuItem wallet) {
    this.rootView = rootView;
    this.my = my;
    this.project = project;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // group2 is checked first, so when both it and my are absent, the message names group2.
      id = R.id.group2;
      CommonMenuGroup group = ViewBindings.findChildViewById(rootView, R.id.group2);
      if (group == null) {
        break missingId;
      }

      id = R.id.my;
      CommonMenuItem my = ViewBindings.findChildViewById(rootView, R.id.my);
      if (my == null) {
        break missingId;
      }

      id = R.id.project;
      CommonMenuItem project = ViewBindings.findChildViewById(rootView, R.id.project);
      if (project == null) {
        break missingId;
      }

      id = R.id.itemFive;
      // The wallet field is filled from the view with id itemFive.
      CommonMenuItem wallet = ViewBindings.findChildViewById(rootView, R.id.itemFive);
      if (wallet == null) {
        break missingId;
      }

      return new MenuBinding((TintLinearLayout) rootView, group, my, project, wallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
