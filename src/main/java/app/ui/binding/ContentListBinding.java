/*
 * Wraps the content_list layout. Its header and footer are included sub-layouts exposed as their
 * own bindings, while the list is held directly. Callers either inflate the layout through inflate
 * or pass an existing root to bind. Both paths end in bind, which checks each ID in order and
 * throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.data.R;

public final class ContentListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * A sub-binding over the included list_header view rather than a view itself; the header's
   * children are reached through it.
   */
  @NonNull
  public final LinearItemBinding header;

  @NonNull
  public final SingleLinearLayoutBinding footer;

  @NonNull
  public final RecyclerView list;

  private ContentListBinding(@NonNull TintConstraintLayout rootView,
      @NonNull LinearItemBinding header, @NonNull SingleLinearLayoutBinding footer,
      @NonNull FrameLayout empty, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.list = list;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater only so it can build layout params, and attachToRoot stays
   * false. Attaching is done by the separate addView when attachToParent is true, so the root is
   * added at most once. With attachToParent false the root comes back detached.
   */
  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.list_header;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding at once, before the footer is searched, so
      // any failure inside that nested bind surfaces ahead of the later checks here.
      LinearItemBinding headerBinding = LinearItemBinding.bind(header);

      id = R.id.list_footer;
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SingleLinearLayoutBinding footerBinding = SingleLinearLayoutBinding.bind(footer);

      id = R.id.empty;
      FrameLayout empty = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a TintConstraintLayout, or this cast throws ClassCastException after all
      // the lookups have passed.
      return new ContentListBinding((TintConstraintLayout) rootView, headerBinding, footerBinding,
          empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
