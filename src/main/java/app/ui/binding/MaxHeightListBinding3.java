/*
 * Holds typed references into a LinearLayout-rooted list selection layout. inflate() builds the
 * tree from a layout resource and passes the root to bind(). bind() finds a MaxHeightRecyclerView
 * and three TintTextViews by id and hands them to the private constructor. Nothing is cached
 * beyond the final fields, so each call produces a fresh holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class MaxHeightListBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView list;

  @NonNull
  public final TintTextView left;

  @NonNull
  public final TintTextView right;

  @NonNull
  public final TintTextView title;

  private MaxHeightListBinding3(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView list, @NonNull TintTextView left, @NonNull TintTextView right,
      @NonNull TintTextView title) {
    this.rootView = rootView;
    this.list = list;
    this.left = left;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxHeightListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without attaching. Attachment happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.dialog_card_list_selection, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxHeightListBinding3 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both tvLeft
      // and tvTitle absent, the message names tvLeft, because it is searched first.
      id = R.id.list;
      MaxHeightRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TintTextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TintTextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new MaxHeightListBinding3((LinearLayout) rootView, list, left, right, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
