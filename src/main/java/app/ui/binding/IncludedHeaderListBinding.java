/*
 * Binds a TintConstraintLayout-rooted layout made of an included header and a RecyclerView. bind
 * finds the header view by id and wraps it with LinearItemBinding.bind, then finds the
 * RecyclerView. The result holds the nested binding, so callers reach the header's children
 * through includedHeader. A missing header or RecyclerView id ends in one NullPointerException
 * naming that id.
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

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;

public final class IncludedHeaderListBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final LinearItemBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludedHeaderListBinding(@NonNull TintConstraintLayout rootView,
      @NonNull LinearItemBinding includedHeader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_friend_card_desc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedHeaderListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.header;
      // The include is looked up as a plain View because its children are bound by the nested
      // binding, not here.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // An exception thrown inside LinearItemBinding.bind leaves this method directly, skipping
      // the missingId message below, and the recyclerView2 lookup is never reached.
      LinearItemBinding binding_includedHeader = LinearItemBinding.bind(includedHeader);

      id = R.id.recyclerView2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new IncludedHeaderListBinding((TintConstraintLayout) rootView,
          binding_includedHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
