/*
 * Binds a view tree whose root is a TintToolbar with back, more and share images, a divider view
 * and a title text. bind is the only factory; it checks back2, backView2, iconImage52, divider2
 * and subTitleText in turn. It throws a NullPointerException naming the first of these that is
 * absent. The toolbar field is not a child lookup but the root itself, so it and getRoot() refer
 * to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.seldetia.app.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final TintToolbar rootView;

  @NonNull
  public final TintImageView back;

  @NonNull
  public final TintImageView more;

  @NonNull
  public final View shadow;

  @NonNull
  public final TintToolbar toolbar;

  @NonNull
  public final TintTextView toolbarTitle;

  private ToolbarBinding(@NonNull TintToolbar rootView, @NonNull TintImageView back,
      @NonNull TintImageView more, @NonNull TintImageView share, @NonNull View shadow,
      @NonNull TintToolbar toolbar, @NonNull TintTextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.more = more;
    this.shadow = shadow;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public TintToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back2;
      TintImageView back = ViewBindings.findChildViewById(rootView, R.id.back2);
      if (back == null) {
        break missingId;
      }

      id = R.id.backView2;
      // The more field comes from the view with id backView2.
      TintImageView more = ViewBindings.findChildViewById(rootView, R.id.backView2);
      if (more == null) {
        break missingId;
      }

      id = R.id.iconImage52;
      TintImageView share = ViewBindings.findChildViewById(rootView, R.id.iconImage52);
      if (share == null) {
        break missingId;
      }

      id = R.id.divider2;
      View shadow = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (shadow == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed, because the root is taken as the toolbar. A
      // root of another type throws ClassCastException rather than the missing-view error.
      TintToolbar toolbar = (TintToolbar) rootView;

      id = R.id.subTitleText;
      TintTextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.subTitleText);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((TintToolbar) rootView, back, more, share, shadow, toolbar,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
