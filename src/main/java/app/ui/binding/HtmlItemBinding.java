/*
 * Builds a binding over a TintLinearLayout-rooted layout with an icon, a label and an HtmlTextView
 * content area. Four descendant ids must exist, and the first missing one aborts bind with a
 * NullPointerException naming it. The one-argument inflate forwards with a null parent and no
 * attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.HtmlTextView;

public final class HtmlItemBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final TintImageView icon;

  @NonNull
  public final TintTextView label;

  @NonNull
  public final HtmlTextView content;

  private HtmlItemBinding(@NonNull TintLinearLayout root, @NonNull TintImageView icon,
      @NonNull TextView iconTitle, @NonNull TintTextView label, @NonNull HtmlTextView content) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.content = content;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HtmlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root has no LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon4;
      TintImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The view under chipOne is required even though no field exposes it, so removing it from
      // the layout breaks bind.
      id = R.id.chipOne;
      TextView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.label8;
      TintTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.content3;
      HtmlTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast needs a TintLinearLayout; any other root type throws here after all lookups
      // have passed.
      return new HtmlItemBinding((TintLinearLayout) rootView, icon, iconTitle, label, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
