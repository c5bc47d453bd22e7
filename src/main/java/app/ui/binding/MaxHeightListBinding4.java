/*
 * Binds the R.layout.dialog_poap_services layout from com.seldetia.app.data.R: a ConstraintLayout
 * root with a MaxHeightRecyclerView, exposed as rvList, and a title text view. bind requires both
 * children, checking R.id.recyclerView3 then R.id.tvTitle, and throws naming the first one absent.
 * inflate builds the tree and routes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class MaxHeightListBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  /**
   * The TintTextView argument is not kept, so callers reach only rvList, but bind still fails if
   * that view is missing.
   */
  private MaxHeightListBinding4(@NonNull ConstraintLayout constraintLayout, @NonNull MaxHeightRecyclerView maxHeightRecyclerView, @NonNull TintTextView tintTextView) {
    this.rootView = constraintLayout;
    this.rvList = maxHeightRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MaxHeightListBinding4 bind(@NonNull View view) {
    int i = R.id.recyclerView3;
    MaxHeightRecyclerView maxHeightRecyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(view, i);
    if (maxHeightRecyclerView != null) {
      i = R.id.tvTitle;
      TintTextView tintTextView = (TintTextView) ViewBindings.findChildViewById(view, i);
      if (tintTextView != null) {
        return new MaxHeightListBinding4((ConstraintLayout) view, maxHeightRecyclerView, tintTextView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static MaxHeightListBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // viewGroup must be non-null when attachToParent is true. With false, the view stays detached
    // but takes layout parameters from viewGroup when one is given.
    View inflate = layoutInflater.inflate(R.layout.dialog_poap_services, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
