/*
 * Binds a toolbar layout whose root is itself a Toolbar, exposing it along with a back icon and a
 * title. bind has the caller supply an inflated root, casts it first, then requires four child
 * views by id. It throws with the resource name of the first child that is missing. rootToolbar
 * and toolbar end up as the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ToolbarBinding5 implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as toolbar.
   */
  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TintImageView backIcon;

  @NonNull
  public final TintTextView toolbarTitle;

  private ToolbarBinding5(@NonNull Toolbar rootToolbar, @NonNull Toolbar toolbar,
      @NonNull TintImageView backIcon, @NonNull ImageView menuImage, @NonNull TextView rightText,
      @NonNull TintTextView toolbarTitle) {
    this.rootToolbar = rootToolbar;
    this.toolbar = toolbar;
    this.backIcon = backIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static ToolbarBinding5 bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a Toolbar throws
      // ClassCastException rather than the missing-view exception.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.backIcon;
      TintImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // menuImage and rightText must both be present for bind to succeed.
      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TintTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootToolbar, so both Toolbar arguments are the same
      // view.
      return new ToolbarBinding5((Toolbar) rootView, toolbar, backIcon, menuImage, rightText,
          toolbarTitle);
    }
    // Reached only by a break, so id is the failed lookup; for example, a layout without
    // toolbar_title but with the other three views reports toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
