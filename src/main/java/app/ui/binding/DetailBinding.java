/*
 * Holds the views of the detail layout: an included header exposed as its own binding, an image, a
 * gallery list, a title, content text, an action label and a footer row. inflate delegates to
 * inflateWithParent with no parent. inflateWithParent inflates detached, adds the root to a parent
 * only when asked, then calls bind. bind checks nine IDs in a fixed order and builds the header
 * sub-binding as soon as its view is found. It then either returns a full binding or throws,
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.IslandTextView;

public final class DetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  /**
   * A sub-binding created from the detail_header view, not a view itself; reach the header's
   * children through it.
   */
  @NonNull
  public final IslandCardBinding toolbar;

  @NonNull
  public final TintImageView image;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final TextView title;

  @NonNull
  public final IslandTextView content;

  @NonNull
  public final TintTextView action;

  @NonNull
  public final LinearLayout footer;

  /**
   * Private; bind calls it only after every argument has passed its null check.
   */
  private DetailBinding(@NonNull TintLinearLayout rootView, @NonNull IslandCardBinding toolbar,
      @NonNull TintImageView image, @NonNull RecyclerView gallery, @NonNull TextView title,
      @NonNull IslandTextView content, @NonNull TintTextView action, @NonNull LinearLayout footer,
      @NonNull LinearLayout contentFooter, @NonNull TintImageView imageFooter) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.image = image;
    this.gallery = gallery;
    this.title = title;
    this.content = content;
    this.action = action;
    this.footer = footer;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root. With no parent the inflater has no parent to take layout params
   * from, and nothing is attached.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachment is requested, it happens through the
    // addView below, so the root is never added twice.
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.detail_header;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The sub-binding is built before the remaining lookups run. If a later ID turns out to be
      // missing, it is dropped along with the exception.
      IslandCardBinding toolbar = IslandCardBinding.bind(header);

      id = R.id.image;
      TintImageView image = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView gallery = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IslandTextView content = (IslandTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.action;
      TintTextView action = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.content_footer;
      LinearLayout contentFooter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFooter == null) {
        break missingId;
      }

      id = R.id.image_footer;
      TintImageView imageFooter = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFooter == null) {
        break missingId;
      }

      // Casting the root to TintLinearLayout throws ClassCastException if the layout's top view is
      // of another type.
      return new DetailBinding((TintLinearLayout) rootView, toolbar, image, gallery, title, content,
          action, footer, contentFooter, imageFooter);
    }
    // For example, if rv_gallery is absent, id still holds R.id.rv_gallery here and the message
    // ends with that ID's full resource name. The five lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
